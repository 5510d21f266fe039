/*
 * Rejects non-positive product ids before delegating to prepareRegisteredPayment on the product
 * repository. For example, 0 or -1 returns an error without any repository call, and no other
 * check is made on the id.
 */
package com.beltezo.sx_dictionary.features.product.domain.usecase

import com.beltezo.sx_dictionary.core.utils.Resource
import com.beltezo.sx_dictionary.features.product.domain.model.PaymentInitiationParams
import com.beltezo.sx_dictionary.features.product.domain.repository.ProductRepository

import javax.inject.Inject

class PrepareRegisteredMembershipPaymentUseCase @Inject constructor(
    private val productRepository: ProductRepository
) {
    suspend operator fun invoke(productId: Long): Resource<PaymentInitiationParams> {
        // UseCase 只做最基础的校验
        if (productId <= 0) return Resource.Error("无效的产品选择")

        // 校验通过后，真正委托给数据仓库
        return productRepository.prepareRegisteredPayment(productId)
    }
}
