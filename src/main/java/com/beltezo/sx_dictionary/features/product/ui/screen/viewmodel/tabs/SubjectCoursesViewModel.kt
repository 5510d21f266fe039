/*
 * Holds the course list for one product tab as a single StateFlow that a screen observes.
 * loadCoursesForTab is the only entry point. It uses the stored subject id and error to decide
 * whether to refetch, marks the state as loading, asks the paginated products use case for the
 * tab's subject, and turns the result into either one course section or an error message. A tab
 * with no subject filter id skips the fetch and sets an error at once. Every write goes through
 * update on the private MutableStateFlow, and copy keeps each field it does not name.
 */
package com.beltezo.sx_dictionary.features.product.ui.screen.viewmodel.tabs

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.beltezo.sx_dictionary.core.utils.Resource
import com.beltezo.sx_dictionary.features.product.domain.model.CourseSection
import com.beltezo.sx_dictionary.features.product.domain.model.ProductTab
import com.beltezo.sx_dictionary.features.product.domain.model.SubjectCoursesUiState
import com.beltezo.sx_dictionary.features.product.domain.usecase.GetPaginatedProductsUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class SubjectCoursesViewModel @Inject constructor(
    private val getPaginatedProductsUseCase: GetPaginatedProductsUseCase
) : ViewModel() {

    /**
     * Only this ViewModel writes the state; the screen sees the read-only view below.
     */
    private val _uiState = MutableStateFlow(SubjectCoursesUiState())
    val uiState: StateFlow<SubjectCoursesUiState> = _uiState.asStateFlow()

    /**
     * Reloads when the subject differs from the one in state, or after an error (retry). Ids are compared as strings
     * because state stores subjectId as a String. When both the stored and new ids are null,
     * nothing is updated.
     */
    fun loadCoursesForTab(tab: ProductTab) {
        val subjectId = tab.subjectIdToFilter 
        val tabTitle = tab.title

        // 仅在科目变化时重新加载
        if (_uiState.value.subjectId != subjectId?.toString() || _uiState.value.error != null) {
            // A null id cannot be queried, so only the non-null path starts a coroutine; the else
            // branch writes its error synchronously.
            if (subjectId != null) {
                viewModelScope.launch {
                    // Storing the new subjectId here makes a repeat call for the same tab skip the
                    // reload while this fetch is still running.
                    _uiState.update {
                        it.copy(
                            isLoading = true,
                            error = null,
                            subjectId = subjectId.toString(), // 以 String 形式存储
                            subjectName = tabTitle
                        )
                    }

                    // Only the first page of up to 50 ACTIVE products is requested, so at most 50
                    // courses are shown; the unnamed nulls and the 1 are passed as they stand.
                    val tabCourseResult = getPaginatedProductsUseCase(
                        0, // page
                        50,// size
                        null,
                        null,
                        1,
                        subjectId,
                        "ACTIVE", // status
                        null
                    )

                    when (tabCourseResult) {
                        is Resource.Success -> {
                            // A success with null data or null content is treated the same as an
                            // empty list.
                            val products = tabCourseResult.data?.content ?: emptyList()
                            // All products go into one section titled from the tab name, so "Math"
                            // yields "全部Math课程". No products gives no sections at all rather than
                            // an empty titled section.
                            val sections = if (products.isNotEmpty()) {
                                listOf(CourseSection(title = "全部${tabTitle}课程", courses = products))
                            } else {
                                emptyList()
                            }
                            _uiState.update { 
                                it.copy(
                                    isLoading = false, 
                                    error = null,
                                    courseSections = sections
                                )
                            }
                        }
                        is Resource.Error -> {
                            // courseSections is left as it was, so sections from an earlier
                            // subject stay in state next to the error.
                            _uiState.update { 
                                // A null message from the use case falls back to a text built from
                                // the tab title.
                                it.copy(
                                    isLoading = false, 
                                    error = tabCourseResult.message ?: "加载${tabTitle}课程失败"
                                ) 
                            }
                        }
                        is Resource.Loading -> { /* 状态已设置 */ }
                    }
                }
            } else {
                // This sets an error, so the error check above passes on every later call, and
                // this branch runs again each time the same tab is loaded.
                _uiState.update { 
                    it.copy(
                        subjectId = null,
                        isLoading = false, 
                        subjectName = tabTitle,
                        error = "${tabTitle} 科目筛选ID未配置", 
                        courseSections = emptyList()) 
                }
            }
        }
    }
}
