/*
 * Function object that passes each password string to RegisterViewModel.onPasswordChanged.
 */
package com.beltezo.sx_dictionary.features.auth.ui

class PasswordChangedRef(
    private val viewModel: RegisterViewModel
) : (String) -> Unit {
    override fun invoke(password: String) {
        viewModel.onPasswordChanged(password)
    }
}
