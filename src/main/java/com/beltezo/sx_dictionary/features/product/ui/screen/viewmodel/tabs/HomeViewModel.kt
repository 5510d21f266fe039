/*
 * Drives the home tab's state. When the ViewModel is created, and again on each retry, it sets a
 * loading flag, fetches a hot-product page and a system-course page concurrently through the
 * paginated-products use case, and folds both into one HomeUiState. Only this class writes the
 * private MutableStateFlow, and the UI reads its read-only view. A load either publishes both
 * lists with fixed banner data, or sets an error text and keeps the earlier lists and banners.
 */
package com.beltezo.sx_dictionary.features.product.ui.screen.viewmodel.tabs

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.beltezo.sx_dictionary.core.utils.Resource
import com.beltezo.sx_dictionary.features.product.domain.model.HomeUiState
import com.beltezo.sx_dictionary.features.product.domain.model.MbaEvalBannerData
import com.beltezo.sx_dictionary.features.product.domain.model.PromoBannerData
import com.beltezo.sx_dictionary.features.product.domain.usecase.GetPaginatedProductsUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class HomeViewModel @Inject constructor(
    private val getPaginatedProductsUseCase: GetPaginatedProductsUseCase
) : ViewModel() {

    /**
     * Every write goes through update with copy, so any field a copy doesn't name keeps its
     * previous value.
     */
    private val _uiState = MutableStateFlow(HomeUiState())
    val uiState: StateFlow<HomeUiState> = _uiState.asStateFlow()

    init {
        // Load initial data
        loadHomeScreenData()
    }

    /**
     * Each call launches a separate coroutine in viewModelScope. Two overlapping calls both write
     * the state, and whichever finishes last sets the final values.
     */
    private fun loadHomeScreenData() {
        viewModelScope.launch {
            // Clearing error here hides the previous message while the new load runs.
            _uiState.update { it.copy(isLoading = true, error = null) }
            try {
                // coroutineScope waits for both async children. If either one throws, the other is
                // cancelled and the exception reaches the catch below.
                coroutineScope {
                    val mockPromoBanner = PromoBannerData(
                        title = "春季特惠",
                        subtitle = "精选课程低至5折",
                        buttonText = "立刻查看",
                        discountTags = listOf("限时", "特价")
                    )
                    val mockMbaEvalBanner = MbaEvalBannerData(
                        title = "MBA评估",
                        subtitle = "联系客服免费获取专业评估报告及资料",
                        buttonText = "立即预约"
                    )

                    // Launch concurrent API calls
                    val hotProductsDeferred = async {
                        getPaginatedProductsUseCase(
                            page = 0,
                            size = 5,
                            tag = "hot",
                            status = "ACTIVE",
                            productTypeId = 1
                        )
                    }
                    // Both requests ask for page 0 of product type 1. They differ only in tag and
                    // size: 5 hot items and 10 system courses.
                    val systemCoursesDeferred = async {
                        getPaginatedProductsUseCase(
                            page = 0,
                            size = 10,
                            tag = "system",
                            status = "ACTIVE",
                            productTypeId = 1
                        )
                    }

                    // Await results
                    val hotProductsResult = hotProductsDeferred.await()
                    val systemCoursesResult = systemCoursesDeferred.await()

                    // Process results
                    val hotProducts = (hotProductsResult as? Resource.Success)?.data?.content ?: emptyList()
                    // A result that is not a Success, or a Success with null data, gives an empty
                    // list.
                    val systemCourses = (systemCoursesResult as? Resource.Success)?.data?.content ?: emptyList()
                    // An Error with a null message is dropped, so it never blocks the success
                    // branch.
                    val errors = listOf(hotProductsResult, systemCoursesResult).filterIsInstance<Resource.Error<*>>().mapNotNull { it.message }

                    // One failure is enough to publish nothing. If the hot call succeeds and the
                    // system call fails, the hot list is discarded and only the system message is
                    // shown.
                    if (errors.isNotEmpty()) {
                        _uiState.update {
                            it.copy(
                                isLoading = false,
                                error = errors.joinToString("\n")
                            )
                        }
                    } else {
                        _uiState.update {
                            it.copy(
                                isLoading = false,
                                error = null,
                                promoBanner = mockPromoBanner,
                                mbaEvalBanner = mockMbaEvalBanner,
                                hotCourses = hotProducts, // Assign hot products
                                systemCourses = systemCourses // Assign system courses
                            )
                        }
                    }
                }
            } catch (e: Exception) {
                // Runs when a call throws instead of returning an Error. The fallback text covers
                // an exception that has no localized message.
                _uiState.update {
                    it.copy(
                        isLoading = false,
                        error = e.localizedMessage ?: "An unexpected error occurred"
                    )
                }
            }
        }
    }

    fun onRetry() {
        // Reruns both requests, not only the one that failed.
        loadHomeScreenData()
    }
}
