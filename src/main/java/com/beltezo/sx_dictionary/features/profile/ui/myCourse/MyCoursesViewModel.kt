/*
 * Loads the current sub-account's courses page by page through the use case and exposes them as
 * one StateFlow of MyCoursesUiState. Construction and onRetry fetch page 0 and replace the list.
 * loadNextPage appends the following page, but only when more pages exist and no load is running.
 * Each load first marks loading and clears the error, then ends in a success or error state.
 */
package com.beltezo.sx_dictionary.features.profile.ui.myCourse

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.beltezo.sx_dictionary.core.utils.Resource
import com.beltezo.sx_dictionary.features.auth.domain.repository.AuthRepository
import com.beltezo.sx_dictionary.features.profile.domain.usecase.GetMyCoursesUseCase

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class MyCoursesViewModel @Inject constructor(
    private val getMyCoursesUseCase: GetMyCoursesUseCase,
    private val authRepository: AuthRepository // ✅ 注入认证仓库
) : ViewModel() {

    private val _uiState = MutableStateFlow(MyCoursesUiState())
    val uiState: StateFlow<MyCoursesUiState> = _uiState.asStateFlow()

    init {
        loadCourses(isInitialLoad = true)
    }

    fun onRetry() {
        loadCourses(isInitialLoad = true)
    }

    fun loadNextPage() {
        // Guards against asking for pages past the last one, or while an earlier load is still
        // marked as running.
        if (_uiState.value.canLoadMore && !_uiState.value.isLoading) {
            loadCourses(isInitialLoad = false)
        }
    }

    private fun loadCourses(isInitialLoad: Boolean) {
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true, error = null) }

            // A null sub-account id ends the load with a fixed error message, and no request is
            // made.
            val subUserId = authRepository.subUserId.value
            if (subUserId == null) {
                _uiState.update { it.copy(isLoading = false, error = "无法获取当前子账号信息") }
                return@launch
            }

            // Example: after page 2 has loaded, a next-page load requests page 3; initial loads
            // and retries always request page 0.
            val page = if (isInitialLoad) 0 else _uiState.value.currentPage + 1

            when (val result = getMyCoursesUseCase(subUserId.toString(), page)) {
                is Resource.Success -> {
                    // Null data yields an empty list. A next page is added onto the existing
                    // courses, while an initial load replaces them.
                    val newCourses = result.data?.content ?: emptyList()
                    // canLoadMore is false when data is null or its last flag is true; a null last
                    // flag leaves more pages available.
                    _uiState.update {
                        it.copy(
                            isLoading = false,
                            courses = if (isInitialLoad) newCourses else it.courses + newCourses,
                            canLoadMore = result.data != null && result.data.last != true,
                            currentPage = page
                        )
                    }
                }
                is Resource.Error -> {
                    // The existing courses and currentPage are kept, so a later loadNextPage asks
                    // for the same next page again.
                    _uiState.update { it.copy(isLoading = false, error = result.message) }
                }
                else -> {}
            }
        }
    }
}
