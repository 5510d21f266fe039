/*
 * No-argument function object that calls RegisterViewModel.sendVerificationCode each time it is
 * invoked.
 */
package com.beltezo.sx_dictionary.features.auth.ui

class SendVerificationCodeRef(
    private val viewModel: RegisterViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.sendVerificationCode()
    }
}
