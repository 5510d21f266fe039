/*
 * Passes a paged product query for one education stage straight to the repository.
 */
package com.beltezo.sx_dictionary.features.product.domain.usecase

import com.beltezo.sx_dictionary.core.utils.Resource
import com.beltezo.sx_dictionary.features.product.data.remote.dto.PageDto
import com.beltezo.sx_dictionary.features.product.domain.model.DisplayProductItem
import com.beltezo.sx_dictionary.features.product.domain.repository.ProductRepository

import javax.inject.Inject

// Domain Layer: UseCase for GetProductsByEducationStage
class GetProductsByEducationStageUseCase @Inject constructor(
    private val repository: ProductRepository
) {
    /**
     * Defaults apply only when callers omit the arguments: sort stays null and status becomes
     * "ACTIVE". Both are forwarded as given, so a caller that wants another status must pass it
     * explicitly.
     */
    suspend operator fun invoke(
        educationStageId: Int,
        page: Int,
        size: Int,
        sort: String? = null,
        status: String = "ACTIVE"
    ): Resource<PageDto<DisplayProductItem>> {
        return repository.getProductsByEducationStage(educationStageId, page, size, sort, status)
    }
}
