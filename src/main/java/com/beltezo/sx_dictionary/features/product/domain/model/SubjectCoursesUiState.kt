/*
 * Holds the state of a subject's course list; a fresh instance is loading, with a null subjectId,
 * an empty name and no sections.
 */
package com.beltezo.sx_dictionary.features.product.domain.model

data class SubjectCoursesUiState(
    val subjectId: String? = null,
    val subjectName: String = "",
    val isLoading: Boolean = true,
    val error: String? = null,
    val courseSections: List<CourseSection> = emptyList()
)
