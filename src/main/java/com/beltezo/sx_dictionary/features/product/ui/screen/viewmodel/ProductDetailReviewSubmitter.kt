/*
 * Submits one product review and reflects the outcome in the detail view model's shared UI state
 * and event flow. Each instance holds the fields of a single review. submit() first marks the
 * state as submitting and clears the old error and success flags, then calls the view model's use
 * case and branches on its Resource result. On success, the returned review is prepended to the
 * list and a toast is shown; on failure, the error message is stored and also shown as a toast.
 */
package com.beltezo.sx_dictionary.features.product.ui.screen.viewmodel

import android.util.Log
import com.beltezo.sx_dictionary.core.utils.Resource
import com.beltezo.sx_dictionary.features.product.domain.model.DisplayReviewItem
import com.beltezo.sx_dictionary.features.product.domain.model.ProductDetailUiState
import com.beltezo.sx_dictionary.features.product.domain.usecase.SubmitReviewUseCase
import kotlinx.coroutines.flow.update

class ProductDetailReviewSubmitter(
    private val viewModel: ProductDetailViewModel,
    private val currentProductId: Long,
    private val rating: Int,
    private val comment: String,
    private val isAnonymous: Boolean,
    private val images: List<String>
) {
    suspend fun submit() {
        Log.d("ProductDetailVM", "Submitting review for productId: $currentProductId")
        // Resetting both flags here means a retried submission never shows the previous attempt's
        // error or success while it is in flight.
        viewModel._uiState.update { it.copy(isSubmittingReview = true, submitReviewError = null, reviewSubmittedSuccessfully = false) }

        val params = SubmitReviewUseCase.Params(currentProductId, rating, comment, isAnonymous, images)
        when (val result = viewModel.submitReviewUseCase(params)) {
            is Resource.Success -> {
                Log.i("ProductDetailVM", "Review submitted successfully. New review: ${result.data}")
                viewModel._uiState.update { currentState ->
                    val submittedReview = result.data
                    val updatedReviews = if (submittedReview != null) {
                        // Create a new list that starts with the new review, followed by old reviews that are not the same.
                        val combined = listOf(submittedReview) + currentState.reviews
                        // Use distinctBy with a key of userId, date and comment to drop duplicates.
                        combined.distinctBy { it.userId + it.date + it.comment }
                    } else {
                        // If no review is returned, keep the old list.
                        currentState.reviews
                    }
                    currentState.copy(
                        isSubmittingReview = false,
                        reviewSubmittedSuccessfully = true,
                        reviews = updatedReviews
                    )
                }
                viewModel._eventFlow.emit(ProductDetailEvent.ShowToast("评价已提交，等待审核"))
            }
            is Resource.Error -> {
                Log.e("ProductDetailVM", "Error submitting review: ${result.message}")
                // The stored error falls back to a retry message, while the toast uses a shorter
                // fallback; each fallback applies only when the result message is null.
                viewModel._uiState.update { it.copy(isSubmittingReview = false, submitReviewError = result.message ?: "提交评价失败，请重试") }
                viewModel._eventFlow.emit(ProductDetailEvent.ShowToast(result.message ?: "提交评价失败"))
            }
            is Resource.Loading -> {
                Log.d("ProductDetailVM", "SubmitReviewUseCase is Loading...")
                // isSubmittingReview is already set to true above.
            }
        }
    }
}
