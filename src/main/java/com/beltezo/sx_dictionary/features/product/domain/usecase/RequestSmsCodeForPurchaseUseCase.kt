/*
 * Forwards a phone number to ProductRepository.requestSmsCode and returns that Resource unchanged.
 * No validation happens here, so an empty or malformed number reaches the repository exactly as
 * given.
 */
package com.beltezo.sx_dictionary.features.product.domain.usecase

import com.beltezo.sx_dictionary.core.utils.Resource
import com.beltezo.sx_dictionary.features.product.domain.repository.ProductRepository

import javax.inject.Inject

class RequestSmsCodeForPurchaseUseCase @Inject constructor(
    private val productRepository: ProductRepository
) {
    /**
     * 为购买流程请求短信验证码。
     */
    suspend operator fun invoke(phoneNumber: String): Resource<Unit> {
        return productRepository.requestSmsCode(phoneNumber)
    }
}
