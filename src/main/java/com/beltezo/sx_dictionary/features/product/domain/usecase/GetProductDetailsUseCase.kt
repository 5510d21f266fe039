/*
 * Fetches the detail state for one product id by calling ProductRepository.getProductDetails and
 * returning its Resource unchanged.
 */
package com.beltezo.sx_dictionary.features.product.domain.usecase

import com.beltezo.sx_dictionary.core.utils.Resource
import com.beltezo.sx_dictionary.features.product.domain.model.ProductDetailUiState
import com.beltezo.sx_dictionary.features.product.domain.repository.ProductRepository

import javax.inject.Inject

class GetProductDetailsUseCase @Inject constructor(
    private val repository: ProductRepository
) {
    suspend operator fun invoke(productId: Long): Resource<ProductDetailUiState> {
        return repository.getProductDetails(productId)
    }
}
