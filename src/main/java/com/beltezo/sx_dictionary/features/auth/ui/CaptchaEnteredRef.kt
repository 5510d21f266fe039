/*
 * Function object that passes each entered captcha string to RegisterViewModel.onCaptchaEntered.
 */
package com.beltezo.sx_dictionary.features.auth.ui

class CaptchaEnteredRef(
    private val viewModel: RegisterViewModel
) : (String) -> Unit {
    override fun invoke(captcha: String) {
        viewModel.onCaptchaEntered(captcha)
    }
}
