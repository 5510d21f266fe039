/*
 * Parses a product id given as text and has the order repository prepare an order for it.
 */
package com.beltezo.sx_dictionary.features.product.domain.usecase

import com.beltezo.sx_dictionary.core.utils.Resource
import com.beltezo.sx_dictionary.features.product.data.remote.dto.AppPrepareOrderResponseDto
import com.beltezo.sx_dictionary.features.product.domain.repository.OrderRepository

import javax.inject.Inject

class PrepareAppOrderUseCase @Inject constructor(
    private val orderRepository: OrderRepository
) {
    suspend operator fun invoke(productId: String): Resource<AppPrepareOrderResponseDto> {
        // toLong throws NumberFormatException for non-numeric or out-of-range text instead of
        // returning an error Resource.
        return orderRepository.prepareOrderForPayment(productId.toLong())
    }
}
