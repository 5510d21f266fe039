/*
 * Forwards a request for one page of a product's reviews to the repository unchanged and returns
 * its Resource holding a PageDto of display items. No validation or paging arithmetic happens
 * here.
 */
package com.beltezo.sx_dictionary.features.product.domain.usecase

import com.beltezo.sx_dictionary.core.utils.Resource
import com.beltezo.sx_dictionary.features.product.data.remote.dto.PageDto
import com.beltezo.sx_dictionary.features.product.domain.model.DisplayReviewItem
import com.beltezo.sx_dictionary.features.product.domain.repository.ProductRepository

import javax.inject.Inject

class GetProductReviewsUseCase @Inject constructor(
    private val repository: ProductRepository
) {
    suspend operator fun invoke(productId: Long, page: Int, size: Int): Resource<PageDto<DisplayReviewItem>> {
        return repository.getProductReviews(productId, page, size)
    }
}
