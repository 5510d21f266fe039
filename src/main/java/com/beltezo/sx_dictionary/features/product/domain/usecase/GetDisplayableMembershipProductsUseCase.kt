/*
 * Fetches membership products for display by calling ProductRepository directly. It adds no
 * filtering, mapping or error handling of its own.
 */
package com.beltezo.sx_dictionary.features.product.domain.usecase

import com.beltezo.sx_dictionary.core.utils.Resource
import com.beltezo.sx_dictionary.features.product.domain.model.DisplayProduct
import com.beltezo.sx_dictionary.features.product.domain.repository.ProductRepository

import javax.inject.Inject

class GetDisplayableMembershipProductsUseCase @Inject constructor(
    private val productRepository: ProductRepository
) {
    suspend operator fun invoke(): Resource<List<DisplayProduct>> {
        return productRepository.getMembershipProductsForDisplay()
    }
}
