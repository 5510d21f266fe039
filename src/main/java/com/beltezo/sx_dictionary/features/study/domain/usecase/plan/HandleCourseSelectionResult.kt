package com.beltezo.sx_dictionary.features.study.domain.usecase.plan

/**
 * Result wrapper for operations involving course selection handling.
 */
sealed class HandleCourseSelectionResult {
    /** Indicates the operation was successful. */
    object Success : HandleCourseSelectionResult()
    /** Indicates the operation failed with a specific error message. */
    data class Failure(val message: String) : HandleCourseSelectionResult()
}
