/*
 * Compose building blocks for a second verification step in sign-in, where the user confirms
 * either with an SMS code or with a password. TwoFactorAuthDialog shows a tab row that switches
 * between the two methods. Its SMS branch combines a captcha text field and image, decoded by
 * rememberDialogCaptchaBitmap, with VerificationCodeInputRow. The caller supplies the captcha
 * text, countdown and loading flags and receives changes through callbacks. The dialog itself
 * keeps only the tab index, the SMS code and the password, and hands them out through onSubmit.
 */
package com.beltezo.sx_dictionary.features.auth.ui

import android.graphics.BitmapFactory
import android.util.Base64
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Decodes a data-URL style captcha ("...,<base64>") into an ImageBitmap; null when absent or undecodable
@Composable
fun rememberDialogCaptchaBitmap(captchaImgUrl: String?): ImageBitmap? {
    return if (captchaImgUrl == null) null else {
        // Keying remember on the string means the base64 decode runs again only when the caller
        // supplies a new captcha, not on every recomposition.
        remember(captchaImgUrl) {
            try {
                // If there is no comma, substringAfter returns the whole string, so a bare base64
                // payload also works.
                val base64 = captchaImgUrl.substringAfter(",")
                val bytes = Base64.decode(base64, Base64.DEFAULT)
                // Bad base64 input throws from Base64.decode, and a null bitmap throws when it is
                // converted; the catch turns both cases into null.
                BitmapFactory.decodeByteArray(bytes, 0, bytes.size).asImageBitmap()
            } catch (e: Exception) { null }
        }
    }
}

@Composable
fun VerificationCodeInputRow(
    code: String,
    onCodeChange: (String) -> Unit,
    onSendCodeClick: () -> Unit,
    isSendingCode: Boolean,
    countdown: Int,
    isSendCodeEnabled: Boolean,
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) {
    // The text field takes the remaining width through weight(1f), while the button keeps its own
    // size on the right.
    Row(modifier = modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        OutlinedTextField(
            value = code,
            onValueChange = onCodeChange,
            modifier = Modifier.weight(1f),
            enabled = enabled,
            label = { Text("短信验证码") },
            placeholder = { Text("请输入验证码") },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            singleLine = true
        )
        Spacer(modifier = Modifier.width(8.dp))
        // The 56dp height makes the button match the height of the outlined text field beside it.
        Button(
            onClick = onSendCodeClick,
            modifier = Modifier.height(56.dp),
            enabled = isSendCodeEnabled && enabled
        ) {
            // The spinner takes priority over the countdown; for example, isSendingCode false and
            // countdown 42 shows "42s", and countdown 0 shows the send label again.
            if (isSendingCode) {
                // LocalContentColor makes the spinner use the button's content color, so it stays
                // visible on the button background.
                CircularProgressIndicator(modifier = Modifier.size(24.dp), color = LocalContentColor.current, strokeWidth = 2.dp)
            } else if (countdown > 0) {
                Text("${countdown}s")
            } else {
                Text("获取验证码")
            }
        }
    }
}

@Composable
fun TwoFactorAuthDialog(
    title: String,
    message: String,
    isLoading: Boolean,
    onDismiss: () -> Unit,
    onSubmit: (String, String) -> Unit,
    countdown: Int,
    isSendingSms: Boolean,
    isSendCodeButtonEnabled: Boolean,
    onSendCodeClick: () -> Unit,
    captchaImg: String?,
    userEnteredCaptcha: String,
    onCaptchaCodeChange: (String) -> Unit,
    onCaptchaRefresh: () -> Unit,
    isCaptchaLoading: Boolean = false
) {
    // Index 0 is the SMS method and 1 is the password method. The index picks both the type string
    // and the value passed to onSubmit.
    var selectedTab by remember { mutableStateOf(0) }
    // These states are remembered without keys, so switching tabs keeps both values until the
    // dialog leaves composition.
    var smsCode by remember { mutableStateOf("") }
    var password by remember { mutableStateOf("") }

    // Tapping outside the dialog is ignored while isLoading is true, just as the cancel button is
    // disabled then.
    AlertDialog(
        onDismissRequest = { if (!isLoading) onDismiss() },
        confirmButton = {
            Button(
                onClick = { onSubmit(if (selectedTab == 0) "sms" else "password", if (selectedTab == 0) smsCode else password) },
                enabled = !isLoading && if (selectedTab == 0) smsCode.length == 6 else password.isNotBlank()
            ) {
                if (isLoading) CircularProgressIndicator(modifier = Modifier.size(24.dp), strokeWidth = 2.dp) else Text("确认")
            }
        },
        dismissButton = { TextButton(onClick = onDismiss, enabled = !isLoading) { Text("取消") } },
        title = { Text(title) },
        text = {
            Column(horizontalAlignment = Alignment.Start) {
                Text(message, style = MaterialTheme.typography.bodyMedium)
                Spacer(Modifier.height(16.dp))
                TabRow(selectedTabIndex = selectedTab) {
                    // Tabs are disabled during loading, so the method can't change while a
                    // submission is in flight.
                    Tab(selected = selectedTab == 0, onClick = { selectedTab = 0 }, enabled = !isLoading, text = { Text("短信验证") })
                    Tab(selected = selectedTab == 1, onClick = { selectedTab = 1 }, enabled = !isLoading, text = { Text("密码验证") })
                }
                Spacer(Modifier.height(16.dp))

                if (selectedTab == 0) { // SMS
                    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                        // The captcha text is hoisted, so the caller owns it and can clear it,
                        // unlike the local smsCode and password.
                        OutlinedTextField(
                            value = userEnteredCaptcha,
                            onValueChange = onCaptchaCodeChange,
                            modifier = Modifier.weight(1f),
                            enabled = !isLoading,
                            label = { Text("图形验证码") },
                            placeholder = { Text("请输入图形验证码") },
                            singleLine = true
                        )
                        Spacer(Modifier.width(8.dp))
                        // The captcha is decoded here, inside the SMS branch, so it is only done
                        // while that tab is shown.
                        val bitmap = rememberDialogCaptchaBitmap(captchaImg)
                        if (bitmap != null) {
                            // Tapping the captcha image asks the caller for a new captcha through
                            // onCaptchaRefresh.
                            Image(bitmap = bitmap, contentDescription = "刷新", modifier = Modifier.height(48.dp).width(100.dp).clickable { onCaptchaRefresh() })
                        } else {
                            // The grey placeholder is the same size as the image and is also
                            // tappable, so the user can retry when the captcha is missing or could
                            // not be decoded.
                            Box(modifier = Modifier.height(48.dp).width(100.dp).background(Color.LightGray).clickable { onCaptchaRefresh() }, contentAlignment = Alignment.Center) {
                                if (isCaptchaLoading) CircularProgressIndicator(modifier = Modifier.size(20.dp)) else Text("加载", fontSize = 10.sp)
                            }
                        }
                    }
                    Spacer(Modifier.height(12.dp))
                    // The SMS code is kept locally, while the send action, its progress and the
                    // countdown all come from the caller.
                    VerificationCodeInputRow(
                        code = smsCode,
                        onCodeChange = { smsCode = it },
                        onSendCodeClick = onSendCodeClick,
                        isSendingCode = isSendingSms,
                        countdown = countdown,
                        isSendCodeEnabled = isSendCodeButtonEnabled,
                        enabled = !isLoading
                    )
                } else { // Password
                    // The password field masks its input and uses the password keyboard type; the
                    // typed value is only read when the user submits.
                    OutlinedTextField(
                        value = password,
                        onValueChange = { password = it },
                        modifier = Modifier.fillMaxWidth(),
                        enabled = !isLoading,
                        label = { Text("密码") },
                        visualTransformation = PasswordVisualTransformation(),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                        singleLine = true
                    )
                }
            }
        }
    )
}
