/*
 * Submits a product review by passing the whole Params bundle to ProductRepository.submitReview
 * and returning its Resource. Rating is a bare Int, and comment, anonymity and images may be null.
 * Nothing here checks ranges or fills defaults, so those rules live in the repository or further
 * along.
 */
package com.beltezo.sx_dictionary.features.product.domain.usecase

import com.beltezo.sx_dictionary.core.utils.Resource
import com.beltezo.sx_dictionary.features.product.domain.model.DisplayReviewItem
import com.beltezo.sx_dictionary.features.product.domain.repository.ProductRepository

import javax.inject.Inject

class SubmitReviewUseCase @Inject constructor(
    private val repository: ProductRepository
) {
    /**
     * 提交评价所需的参数，按此顺序按位置构造。
     */
    data class Params(
        val productId: Long,
        val rating: Int,
        val comment: String?,
        val isAnonymous: Boolean?,
        val images: List<String>?
    )

    /**
     * 提交评价，返回服务端新建的评价。
     */
    suspend operator fun invoke(params: Params): Resource<DisplayReviewItem> {
        return repository.submitReview(params)
    }
}
