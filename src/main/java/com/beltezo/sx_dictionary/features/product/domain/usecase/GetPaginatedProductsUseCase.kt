/*
 * Fetches one page of products, with defaults so callers need only give page and size. The
 * optional filters default to null and status defaults to "ACTIVE".
 */
package com.beltezo.sx_dictionary.features.product.domain.usecase

import com.beltezo.sx_dictionary.core.utils.Resource
import com.beltezo.sx_dictionary.features.product.data.remote.dto.PageDto
import com.beltezo.sx_dictionary.features.product.domain.model.DisplayProductItem
import com.beltezo.sx_dictionary.features.product.domain.repository.ProductRepository

import javax.inject.Inject

class GetPaginatedProductsUseCase @Inject constructor(
    private val repository: ProductRepository
) {
    suspend operator fun invoke(
        page: Int,
        size: Int,
        sort: String? = null,
        searchKeyword: String? = null,
        productTypeId: Int? = null,
        subjectId: Int? = null,
        status: String = "ACTIVE",
        educationStageId: Int? = null,
        tag: String? = null
    ): Resource<PageDto<DisplayProductItem>> {
        // Arguments go in the repository's positional order, where status comes before subjectId,
        // unlike this method's own parameter list.
        return repository.getAllProducts(page, size, sort, searchKeyword, productTypeId, status, subjectId, educationStageId, tag)
    }
}
