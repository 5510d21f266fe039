/*
 * Function object that passes each verification code string to
 * RegisterViewModel.onVerificationCodeChanged.
 */
package com.beltezo.sx_dictionary.features.auth.ui

class VerificationCodeChangedRef(
    private val viewModel: RegisterViewModel
) : (String) -> Unit {
    override fun invoke(code: String) {
        viewModel.onVerificationCodeChanged(code)
    }
}
