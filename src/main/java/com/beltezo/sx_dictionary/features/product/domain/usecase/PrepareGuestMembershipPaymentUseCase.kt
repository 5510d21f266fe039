/*
 * Checks a guest's product choice, phone number and SMS code locally, and only then delegates to
 * prepareGuestPayment on the product repository to obtain payment parameters.
 */
package com.beltezo.sx_dictionary.features.product.domain.usecase

import com.beltezo.sx_dictionary.core.utils.Resource
import com.beltezo.sx_dictionary.features.auth.domain.repository.AuthRepository
import com.beltezo.sx_dictionary.features.product.domain.model.PaymentInitiationParams
import com.beltezo.sx_dictionary.features.product.domain.repository.ProductRepository

import javax.inject.Inject

class PrepareGuestMembershipPaymentUseCase @Inject constructor(
    private val productRepository: ProductRepository,
    private val authRepository: AuthRepository
) {
    suspend operator fun invoke(productId: Long, phoneNumber: String, smsCode: String): Resource<PaymentInitiationParams> {
        // --- UseCase 内嵌的业务校验逻辑 ---
        if (productId <= 0) return Resource.Error("无效的产品选择")
        // Both format checks require every character to be a digit. For example, a 10-digit number
        // fails, and codes of 4, 5 or 6 digits pass while 1234567 fails.
        if (phoneNumber.length != 11 || !phoneNumber.all { it.isDigit() }) return Resource.Error("请输入有效的11位手机号码")
        if (smsCode.length !in 4..6 || !smsCode.all { it.isDigit() }) return Resource.Error("请输入有效的短信验证码")

        // --- 校验通过后，才真正委托给数据仓库 ---
        return productRepository.prepareGuestPayment(productId, phoneNumber, smsCode)
    }
}
