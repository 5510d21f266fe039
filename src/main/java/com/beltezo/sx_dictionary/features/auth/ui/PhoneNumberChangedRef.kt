/*
 * Function object that passes each typed phone number string to
 * RegisterViewModel.onPhoneNumberChanged.
 */
package com.beltezo.sx_dictionary.features.auth.ui

class PhoneNumberChangedRef(
    private val viewModel: RegisterViewModel
) : (String) -> Unit {
    override fun invoke(phoneNumber: String) {
        viewModel.onPhoneNumberChanged(phoneNumber)
    }
}
