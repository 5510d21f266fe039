/*
 * Immutable form state for adding a sub-account: seven text inputs that default to empty strings,
 * plus loading, error and submission-success flags.
 */
package com.beltezo.sx_dictionary.features.profile.domain.model

data class AddSubAccountUiState(
    val nickname: String = "",
    val grade: String = "",
    val isLoading: Boolean = false,
    val error: String? = null,
    val submissionSuccess: Boolean = false,
    val school: String = "",
    val city: String = "",
    val phone: String = "",
    val className: String = ""
)
