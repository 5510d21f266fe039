/*
 * Function object that passes each activation code string to
 * RegisterViewModel.onActivationCodeChanged.
 */
package com.beltezo.sx_dictionary.features.auth.ui

class ActivationCodeChangedRef(
    private val viewModel: RegisterViewModel
) : (String) -> Unit {
    override fun invoke(activationCode: String) {
        viewModel.onActivationCodeChanged(activationCode)
    }
}
