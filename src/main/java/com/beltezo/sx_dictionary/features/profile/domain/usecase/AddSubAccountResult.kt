/*
 * Result of adding a sub-account: Success carries the server response, and Failure carries a
 * user-facing message.
 */
package com.beltezo.sx_dictionary.features.profile.domain.usecase

import com.beltezo.sx_dictionary.features.profile.domain.model.SubAccountResponse

sealed class AddSubAccountResult {
    data class Success(val newSubAccount: SubAccountResponse) : AddSubAccountResult()
    data class Failure(val message: String) : AddSubAccountResult()
}
