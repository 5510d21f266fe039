/*
 * Renders an SMS registration form in a scrolling Compose column: phone number, image captcha, SMS
 * verification code with a send button, activation code, password, a submit button and a terms
 * checkbox with two tappable agreement links. Every field value and flag is read from the State
 * parameters, and every edit, tap or toggle goes to a RegisterViewModel handler, so what is shown
 * changes only when the view model updates those states. While uiState reports isLoading, the text
 * fields, code row, checkbox and submit button are disabled. The send-code and submit buttons work
 * out their enabled state from the current values on each recomposition.
 */
package com.beltezo.sx_dictionary.features.auth.ui

import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.beltezo.sx_dictionary.features.auth.data.remote.dto.RegisterUiState

/**
 * Each State is read through .value inside the body, so a change to any of them recomposes this
 * form. uiState carries the flags (isLoading, isCaptchaLoading, isSendingCode, canResendCode,
 * isTermsCheckedSms), the countdown, the typed captcha text and the captcha image data.
 */
@Composable
internal fun RegisterSMSScreenContent(
    paddingValues: PaddingValues,
    viewModel: RegisterViewModel,
    phoneNumber: State<String>,
    uiState: State<RegisterUiState>,
    verificationCode: State<String>,
    activationCode: State<String>,
    password: State<String>
) {
    // Remembered so the scroll position survives the recompositions that every keystroke triggers.
    val scrollState = rememberScrollState()

    // Modifier order matters here. padding(paddingValues) clears the host's bars, imePadding
    // shrinks the area while the keyboard is open, and verticalScroll keeps lower fields
    // reachable. The horizontal and top padding come after the scroll, so they apply to the
    // scrolled content rather than to the viewport.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)
            .imePadding()
            .verticalScroll(scrollState)
            .padding(horizontal = 32.dp)
            .padding(top = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Input Phone Number field
        OutlinedTextField(
            value = phoneNumber.value,
            onValueChange = viewModel::onPhoneNumberChanged,
            modifier = Modifier.fillMaxWidth(),
            enabled = !uiState.value.isLoading,
            label = { Text("手机号") },
            placeholder = { Text("请输入手机号") },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
            singleLine = true,
            colors = OutlinedTextFieldDefaults.colors(
                focusedBorderColor = MaterialTheme.colorScheme.primary,
                unfocusedBorderColor = Color.LightGray
            )
        )
        Spacer(modifier = Modifier.height(16.dp))

        // Captcha Input and Image
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Bound to uiState.userEnteredCaptcha rather than a separate State parameter.
            // weight(1f) gives it whatever width is left after the 8dp spacer and the 120dp
            // captcha area.
            OutlinedTextField(
                value = uiState.value.userEnteredCaptcha,
                onValueChange = viewModel::onCaptchaEntered,
                modifier = Modifier.weight(1f),
                enabled = !uiState.value.isLoading,
                label = { Text("图形验证码") },
                placeholder = { Text("请输入验证码") },
                singleLine = true
            )
            Spacer(modifier = Modifier.width(8.dp))
            // Converts uiState.captchaImg into a bitmap. When the result is null, the placeholder
            // box below is shown instead of an image.
            val captchaBitmap = rememberCaptchaBitmap(captchaImage = uiState.value.captchaImg)
            if (captchaBitmap != null) {
                // Tapping the image asks the view model for a new captcha. This click is not gated
                // by isLoading.
                Image(
                    bitmap = captchaBitmap,
                    contentDescription = "点击刷新",
                    modifier = Modifier
                        .height(50.dp)
                        .width(120.dp)
                        .padding(top = 8.dp)
                        .clickable { viewModel.fetchCaptcha() }
                )
            } else {
                // Keeps the same 50x120dp footprint as the image, so the captcha text field does
                // not change width when the image appears or disappears.
                Box(
                    modifier = Modifier
                        .height(50.dp)
                        .width(120.dp)
                        .padding(top = 8.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // Shows a spinner while a captcha request is in flight. Otherwise it shows
                    // tappable text that triggers the first or a retried fetch.
                    if (uiState.value.isCaptchaLoading) {
                        CircularProgressIndicator(modifier = Modifier.size(20.dp))
                    } else {
                        Text(
                            "点击加载",
                            modifier = Modifier.clickable { viewModel.fetchCaptcha() },
                            fontSize = 12.sp
                        )
                    }
                }
            }
        }
        Spacer(modifier = Modifier.height(16.dp))

        // Input Verification Code field with Send Button
        VerificationCodeInputRow(
            code = verificationCode.value,
            onCodeChange = viewModel::onVerificationCodeChanged,
            onSendCodeClick = viewModel::sendVerificationCode,
            isSendingCode = uiState.value.isSendingCode,
            countdown = uiState.value.countdown,
            isSendCodeEnabled = uiState.value.canResendCode && !uiState.value.isSendingCode && phoneNumber.value.length == 11 && uiState.value.userEnteredCaptcha.isNotEmpty() ,
            enabled = !uiState.value.isLoading
        )
        Spacer(modifier = Modifier.height(16.dp))

        // Input Activation Code field
        OutlinedTextField(
            value = activationCode.value,
            modifier = Modifier.fillMaxWidth(),
            label = { Text("激活码") },
            placeholder = { Text("请输入激活码") },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
            singleLine = true,
            colors = OutlinedTextFieldDefaults.colors(
                focusedBorderColor = MaterialTheme.colorScheme.primary,
                unfocusedBorderColor = Color.LightGray
            ),
            enabled = !uiState.value.isLoading,
            onValueChange = viewModel::onActivationCodeChanged
        )
        Spacer(modifier = Modifier.height(16.dp))

        // Input Password
        OutlinedTextField(
            value = password.value,
            onValueChange = viewModel::onPasswordChanged,
            modifier = Modifier.fillMaxWidth(),
            enabled = !uiState.value.isLoading,
            label = { Text("密码") },
            placeholder = { Text("请输入密码") },
            visualTransformation = PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
            singleLine = true,
            colors = OutlinedTextFieldDefaults.colors(
                focusedBorderColor = MaterialTheme.colorScheme.primary,
                unfocusedBorderColor = Color.LightGray
            )
        )
        Spacer(modifier = Modifier.height(32.dp))

        // 完成 Button
        val isSubmitEnabled = !uiState.value.isLoading &&
                uiState.value.isTermsCheckedSms &&
                phoneNumber.value.isNotBlank() &&
                verificationCode.value.length == 6 &&
                password.value.isNotBlank()

        // isSubmitEnabled requires no load in progress, the terms box checked, a non-blank phone,
        // a verification code of exactly 6 characters and a non-blank password. A 5-character code
        // keeps the button disabled, and a sixth character enables it when the rest hold. The
        // phone rule is looser here than the 11-character rule for sending, and the captcha and
        // activation code are not checked.
        Button(
            onClick = { viewModel.submitSmsRegistration() },
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp),
            enabled = isSubmitEnabled,
            shape = MaterialTheme.shapes.medium
        ) {
            // isSubmitEnabled already requires !isLoading, so while the spinner replaces the label
            // the button is also disabled.
            if (uiState.value.isLoading) {
                CircularProgressIndicator(modifier = Modifier.size(24.dp))
            } else {
                Text("完成")
            }
        }
        Spacer(Modifier.weight(1f))
        // Checkbox and text
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 32.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The checked state comes only from uiState.isTermsCheckedSms, and toggling just calls
            // the view model. The box therefore flips only after the view model updates that flag,
            // which submission also requires.
            Checkbox(
                checked = uiState.value.isTermsCheckedSms,
                onCheckedChange = { viewModel.onTermsCheckedSms(it) },
                enabled = !uiState.value.isLoading,
                colors = CheckboxDefaults.colors(
                    checkedColor = MaterialTheme.colorScheme.primary,
                    uncheckedColor = Color.Gray
                )
            )
            Spacer(Modifier.width(4.dp))

            // Each link span is wrapped in a tagged annotation, TERMS or PRIVACY, and coloured
            // with the theme primary. pop() closes each annotation so the connecting text between
            // the links carries no tag. The click handler checks only the tags and never reads the
            // annotation strings.
            val annotatedString = buildAnnotatedString {
                append("我已阅读并同意 ")
                pushStringAnnotation(tag = "TERMS", annotation = "terms_url")
                withStyle(style = SpanStyle(color = MaterialTheme.colorScheme.primary)) {
                    append("《用户服务协议》")
                }
                pop()
                append(" 和 ")
                pushStringAnnotation(tag = "PRIVACY", annotation = "privacy_url")
                withStyle(style = SpanStyle(color = MaterialTheme.colorScheme.primary)) {
                    append("《隐私政策》")
                }
                pop()
            }
            // onClick receives the character offset of the tap. Querying with start and end both
            // set to that offset returns only annotations covering that character. The two tagged
            // spans do not overlap, so at most one branch runs. A tap on the untagged text, such
            // as the leading phrase, matches neither and does nothing.
            ClickableText(
                text = annotatedString,
                style = MaterialTheme.typography.bodySmall.copy(lineHeight = 16.sp),
                onClick = { offset ->
                    annotatedString.getStringAnnotations(tag = "TERMS", start = offset, end = offset)
                        .firstOrNull()?.let {
                            // Logs the tap, then lets the view model decide what opening the
                            // service agreement means.
                            Log.d("RegisterScreen", "User Agreement clicked!")
                            viewModel.onTermsOfServiceClicked()
                        }
                    annotatedString.getStringAnnotations(tag = "PRIVACY", start = offset, end = offset)
                        .firstOrNull()?.let {
                            // Same pattern as the terms branch, routed to the privacy policy
                            // handler.
                            Log.d("RegisterScreen", "Privacy Policy clicked!")
                            viewModel.onPrivacyPolicyClicked()
                        }
                }
            )
        }
    }
}
