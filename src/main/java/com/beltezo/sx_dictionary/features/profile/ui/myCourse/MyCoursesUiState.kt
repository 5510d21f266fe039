/*
 * Paged course-list state; the defaults start in loading, and currentPage is the last successfully
 * loaded zero-based page.
 */
package com.beltezo.sx_dictionary.features.profile.ui.myCourse

import com.beltezo.sx_dictionary.features.product.domain.model.MyCourseItem

data class MyCoursesUiState(
    val isLoading: Boolean = true,
    val error: String? = null,
    val courses: List<MyCourseItem> = emptyList(),
    val canLoadMore: Boolean = false,
    val currentPage: Int = 0
)
