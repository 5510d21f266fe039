/*
 * Renders the body of the login screen inside a Scaffold's content area as a scrolling column that
 * switches between password login and SMS login. The data class holds State handles plus
 * navigation callbacks. invoke reads each State's value once at the start of composition, so
 * Compose recomposes when the view model updates them. Every edit or click is passed to a
 * LoginViewModel method rather than changing state here. After the form, state drives up to three
 * dialogs: a two-factor prompt when uiState carries a challenge, a sub-account picker when it
 * carries a list, and a create-account notice tied to the shared showCreateSubAccountDialog flag,
 * which this code both reads and clears.
 */
package com.beltezo.sx_dictionary.features.auth.ui

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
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
import androidx.compose.foundation.layout.PaddingValues
import com.beltezo.sx_dictionary.features.auth.data.remote.dto.LoginUiState

// 这个结构体持有所有需要的状态和回调，invoke 绘制 Scaffold 的内容区域 (PaddingValues) -> Unit
@OptIn(ExperimentalMaterial3Api::class)
internal data class LoginScreenFinalContent(
    // 持有 Composable 内部的状态 (使用 State<T> 类型)
    private val viewModel: LoginViewModel,
    private val loginMode: State<LoginMode>,
    private val identifier: State<String>,
    private val password: State<String>,
    private val uiState: State<LoginUiState>,
    private val verificationCode: State<String>,
    // 持有从上游传递下来的回调
    private val onNavigateToForgotPassword: () -> Unit,
    private val onNavigateToRegister: () -> Unit,
    private val showCreateSubAccountDialog: MutableState<Boolean>
) {

    // Scaffold 内容区域的函数体
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // These locals shadow the State fields with their current values, and reading .value here
        // subscribes this composable to changes. Code that needs the State object itself must
        // therefore reach it through this@LoginScreenFinalContent, as the tab row, labels and
        // submit button do.
        val identifier = identifier.value
        val password = password.value
        val loginMode = loginMode.value
        val uiState = uiState.value
        val verificationCode = verificationCode.value

        // Modifier order matters: the Scaffold's paddingValues are applied outside verticalScroll,
        // so the insets stay fixed while the form scrolls, and the 32/24 dp padding comes after
        // it, so it scrolls with the content.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .verticalScroll(rememberScrollState()) // 使用上游传入的 paddingValues
                .padding(horizontal = 32.dp, vertical = 24.dp), // 在内部补充其他方向的内边距
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            // The selected tab index is the enum ordinal, so the order of LoginMode constants has
            // to match the order of the tabs that LoginTabsContent emits.
            TabRow(selectedTabIndex = loginMode.ordinal, modifier = Modifier.fillMaxWidth()) {
                // Passes the State handle, not the shadowed value, so the tab content reads the
                // mode itself.
                LoginTabsContent(viewModel, this@LoginScreenFinalContent.loginMode)
            }
            Spacer(modifier = Modifier.height(32.dp))
            // The identifier field is shared by both modes; in SMS mode it switches to a phone
            // keyboard, and its label and placeholder come from the mode State.
            OutlinedTextField(
                value = identifier,
                onValueChange = viewModel::onIdentifierChanged,
                modifier = Modifier.fillMaxWidth(),
                label = { IdentifierLabel(this@LoginScreenFinalContent.loginMode) },
                placeholder = { IdentifierPlaceholder(this@LoginScreenFinalContent.loginMode) },
                keyboardOptions = KeyboardOptions(keyboardType = if (loginMode == LoginMode.SMS) KeyboardType.Phone else KeyboardType.Text),
                singleLine = true
            )
            Spacer(modifier = Modifier.height(16.dp))
            // Only the second input differs by mode: a masked password field for PASSWORD, and an
            // image captcha row plus the SMS code row for SMS.
            when (loginMode) {
                LoginMode.PASSWORD -> {
                    OutlinedTextField(
                        value = password,
                        onValueChange = viewModel::onPasswordChanged,
                        modifier = Modifier.fillMaxWidth(),
                        label = { Text("密码") },
                        visualTransformation = PasswordVisualTransformation(),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                        singleLine = true
                    )
                }
                LoginMode.SMS -> {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // This field shows and edits the image captcha text (userEnteredCaptcha);
                        // the VerificationCodeInputRow below gets the SMS code.
                        val enteredCaptcha = uiState.userEnteredCaptcha
                        // The captcha text is read from uiState rather than from a separate State,
                        // so each keystroke round-trips through onCaptchaEntered before it shows
                        // up here.
                        OutlinedTextField(
                            value = enteredCaptcha,
                            onValueChange = viewModel::onCaptchaEntered,
                            modifier = Modifier.weight(1f),
                            label = { Text("验证码") },
                            placeholder = { Text("输入图中字符") },
                            singleLine = true
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        // The captcha arrives as a Base64 string in uiState and is turned into a
                        // bitmap by rememberCaptchaBitmap; a null result falls through to the grey
                        // placeholder box.
                        val captchaImgBase64 = uiState.captchaImg
                        val isCaptchaLoading = uiState.isCaptchaLoading
                        val imageBitmap = rememberCaptchaBitmap(captchaImgBase64)
                        if (imageBitmap != null) {
                            // Image loaded successfully
                            Image(
                                bitmap = imageBitmap,
                                contentDescription = "点击刷新",
                                modifier = Modifier
                                    .height(50.dp)
                                    .width(120.dp)
                                    .clickable { viewModel.fetchCaptcha() }
                            )
                        } else {
                            // Loading or Error state
                            Box(
                                modifier = Modifier
                                    .height(50.dp)
                                    .width(120.dp)
                                    .background(Color.LightGray),
                                contentAlignment = Alignment.Center
                            ) {
                                // With no bitmap, a spinner shows while a fetch is in flight;
                                // otherwise a small text acts as the retry control and calls
                                // fetchCaptcha, which is the same call made by tapping a loaded
                                // image.
                                if (isCaptchaLoading) {
                                    CircularProgressIndicator(modifier = Modifier.size(20.dp))
                                } else {
                                    Text(
                                        text = "点击加载",
                                        fontSize = 12.sp,
                                        modifier = Modifier.clickable { viewModel.fetchCaptcha() }
                                    )
                                }
                            }
                        }
                    }
                    Spacer(modifier = Modifier.height(16.dp))
                    // The send button needs all four checks at once. For example, identifier
                    // "13800000000" (11 characters), captcha "ab" (2 characters), countdown 0 and
                    // no send in progress gives enabled. A 10-character identifier or a running
                    // countdown such as 45 turns it off. The whole row is disabled while a login
                    // is loading.
                    VerificationCodeInputRow(
                        code = verificationCode,
                        onCodeChange = viewModel::onVerificationCodeChanged,
                        onSendCodeClick = viewModel::sendLoginCode,
                        isSendingCode = uiState.isSendingLoginSms,
                        countdown = uiState.loginSmsCountdown,
                        isSendCodeEnabled = uiState.loginSmsCountdown == 0 &&
                                !uiState.isSendingLoginSms &&
                                identifier.length == 11 && // Simple phone validation
                                uiState.userEnteredCaptcha.length >= 2,
                        enabled = !uiState.isLoading
                    )
                }
            }
            Spacer(modifier = Modifier.height(32.dp))
            // Submitting requires that no request is in progress and that the agreement box is
            // ticked, so unchecking the terms disables login in both modes. The label gets the
            // uiState handle so it can react to loading on its own.
            Button(
                onClick = { viewModel.submitLogin() },
                modifier = Modifier.fillMaxWidth(),
                enabled = !uiState.isLoading && uiState.isTermsChecked,
                content = {
                    SubmitButtonLabel(this@LoginScreenFinalContent.uiState)
                }
            )
            Spacer(modifier = Modifier.height(16.dp))
            // The forgot-password and register buttons just invoke the callbacks passed in from
            // upstream; navigation is not handled here.
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                TextButton(onClick = onNavigateToForgotPassword) {
                    ForgotPasswordLabel()
                }
                TextButton(onClick = onNavigateToRegister) {
                    RegisterLabel()
                }
            }

            Spacer(modifier = Modifier.weight(1f))

            // --- Agreement Checkbox ---
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 16.dp), // Padding at the bottom
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // The checkbox only reports changes to the view model, and the checked state comes
                // back through uiState.isTermsChecked. It is locked while loading, so the submit
                // condition cannot change during a request.
                Checkbox(
                    checked = uiState.isTermsChecked,
                    onCheckedChange = { viewModel.onTermsCheckedChanged(it) },
                    colors = CheckboxDefaults.colors(
                        checkedColor = MaterialTheme.colorScheme.primary,
                        uncheckedColor = Color.Gray
                    ),
                    // Disable while loading
                    enabled = !uiState.isLoading
                )
                Spacer(modifier = Modifier.width(4.dp))

                // Use buildAnnotatedString for clickable text
                val annotatedText = buildAnnotatedString {
                    append("我已阅读并同意 ")
                    // Each pushStringAnnotation must be matched by the pop() after its styled
                    // text; otherwise the TERMS tag would also cover " 和 " and the privacy title.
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

                // Use ClickableText to handle clicks on annotations
                ClickableText(
                    text = annotatedText,
                    style = MaterialTheme.typography.bodySmall.copy(lineHeight = 16.sp),
                    onClick = { offset ->
                        // Check if the click position falls within the "TERMS" annotation
                        annotatedText.getStringAnnotations(tag = "TERMS", start = offset, end = offset)
                            .firstOrNull()?.let {
                                // getStringAnnotations with start and end both equal to the click
                                // offset returns only the annotations whose range contains that
                                // character. The TERMS and PRIVACY ranges do not overlap, so at
                                // most one of the two handlers fires, and clicks on the plain text
                                // fire neither. Only the tag is checked; the annotation value is
                                // not read.
                                Log.d("LoginScreen", "Terms clicked!")
                                viewModel.onTermsOfServiceClicked()
                            }
                        // Check if the click position falls within the "PRIVACY" annotation
                        annotatedText.getStringAnnotations(tag = "PRIVACY", start = offset, end = offset)
                            .firstOrNull()?.let {
                                Log.d("LoginScreen", "Privacy clicked!")
                                viewModel.onPrivacyPolicyClicked()
                            }
                    }
                )
            }
        }

        // 根据状态显示对话框
        uiState.twoFactorAuthChallenge?.let { challenge ->
            TwoFactorAuthDialog(
                title = "安全验证",
                message = challenge.message,
                isLoading = uiState.isLoading,
                onDismiss = viewModel::cancelTwoFactorAuth,
                onSubmit = { verificationType, code ->
                    viewModel.performTwoFactorLogin(
                        challenge.verificationId,
                        verificationType,
                        code
                    )
                },
                countdown = uiState.loginSmsCountdown,
                isSendingSms = uiState.isSendingLoginSms,
                isSendCodeButtonEnabled = uiState.loginSmsCountdown == 0 &&
                        !uiState.isSendingLoginSms &&
                        identifier.length == 11,
                onSendCodeClick = viewModel::sendLoginVerificationSms,
                captchaImg = uiState.captchaImg,
                userEnteredCaptcha = uiState.userEnteredCaptcha,
                onCaptchaCodeChange = viewModel::onCaptchaEntered,
                onCaptchaRefresh = viewModel::fetchCaptcha,
                isCaptchaLoading = uiState.isCaptchaLoading
            )
        }
        // Copying the value into a local allows a smart cast to non-null. The picker stays open as
        // long as the view model exposes a list, and dismissing it only asks the view model to
        // reset its selection flags.
        val subAccounts = uiState.subAccountsForSelection
        if (subAccounts != null) {
            SubAccountSelectionDialog(
                subAccounts = subAccounts,
                onDismiss = viewModel::resetSubAccountSelectionFlags,
                onSubAccountSelected = viewModel::onSubAccountSelected
            )
        }

        // Handle Create Account Dialog
        if (showCreateSubAccountDialog.value) {
            // All three exits (outside tap, confirm, cancel) do the same two steps: hide the
            // dialog locally, then reset the view model's sub-account flags so the flow can start
            // again.
            AlertDialog(
                onDismissRequest = {
                    showCreateSubAccountDialog.value = false
                    viewModel.resetSubAccountSelectionFlags()
                },
                confirmButton = {
                    Button(onClick = {
                        showCreateSubAccountDialog.value = false
                        viewModel.resetSubAccountSelectionFlags()
                    }) {
                        Text("好的，返回选择")
                    }
                },
                dismissButton = {
                    TextButton(onClick = {
                        showCreateSubAccountDialog.value = false
                        viewModel.resetSubAccountSelectionFlags()
                    }) {
                        Text("取消")
                    }
                },
                title = { Text("需要创建账号") },
                text = { Text("您还未去创建账号，请之后去页面或网站创建完毕后再登录") }
            )
        }
    }
}
