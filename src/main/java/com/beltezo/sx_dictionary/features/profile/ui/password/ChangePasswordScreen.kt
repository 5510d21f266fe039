package com.beltezo.sx_dictionary.features.profile.ui.password

import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.beltezo.sx_dictionary.features.auth.ui.VerificationCodeInputRow
import com.beltezo.sx_dictionary.features.auth.ui.rememberCaptchaBitmap

/**
 * 修改密码：图形验证码 -> 短信验证码（发送到当前账号绑定的手机）-> 新密码。成功后提示并返回。
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChangePasswordScreen(
    navController: NavController,
    viewModel: ChangePasswordViewModel = hiltViewModel()
) {
    val uiState by viewModel.uiState.collectAsState()
    val snackbarHostState = remember { SnackbarHostState() }
    val context = LocalContext.current

    LaunchedEffect(Unit) { viewModel.fetchCaptcha() }

    LaunchedEffect(uiState.error) {
        uiState.error?.let {
            snackbarHostState.showSnackbar(it)
            viewModel.clearError()
        }
    }

    LaunchedEffect(uiState.isSuccess) {
        if (uiState.isSuccess) {
            Toast.makeText(context, "密码修改成功", Toast.LENGTH_SHORT).show()
            viewModel.successMessageShown()
            navController.popBackStack()
        }
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("修改密码") },
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回")
                    }
                }
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 24.dp, vertical = 16.dp)
        ) {
            OutlinedTextField(
                value = uiState.newPassword,
                onValueChange = viewModel::onNewPasswordChanged,
                modifier = Modifier.fillMaxWidth(),
                enabled = !uiState.isLoading,
                label = { Text("新密码") },
                placeholder = { Text("请输入不少于6位的新密码") },
                visualTransformation = PasswordVisualTransformation(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                singleLine = true
            )
            Spacer(modifier = Modifier.height(16.dp))
            OutlinedTextField(
                value = uiState.confirmPassword,
                onValueChange = viewModel::onConfirmPasswordChanged,
                modifier = Modifier.fillMaxWidth(),
                enabled = !uiState.isLoading,
                label = { Text("确认新密码") },
                placeholder = { Text("请再次输入新密码") },
                visualTransformation = PasswordVisualTransformation(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                singleLine = true
            )
            Spacer(modifier = Modifier.height(16.dp))

            // 图形验证码
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                OutlinedTextField(
                    value = uiState.userEnteredCaptcha,
                    onValueChange = viewModel::onCaptchaEntered,
                    modifier = Modifier.weight(1f),
                    enabled = !uiState.isLoading,
                    label = { Text("图形验证码") },
                    placeholder = { Text("请输入图中字符") },
                    singleLine = true
                )
                Spacer(modifier = Modifier.width(8.dp))
                val captchaBitmap = rememberCaptchaBitmap(uiState.captchaImg)
                if (captchaBitmap != null) {
                    Image(
                        bitmap = captchaBitmap,
                        contentDescription = "点击刷新",
                        modifier = Modifier
                            .height(50.dp)
                            .width(120.dp)
                            .clickable { viewModel.fetchCaptcha() }
                    )
                } else {
                    Box(
                        modifier = Modifier
                            .height(50.dp)
                            .width(120.dp)
                            .background(Color.LightGray),
                        contentAlignment = Alignment.Center
                    ) {
                        if (uiState.isCaptchaLoading) {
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

            VerificationCodeInputRow(
                code = uiState.verificationCode,
                onCodeChange = viewModel::onVerificationCodeChanged,
                onSendCodeClick = viewModel::sendVerificationCode,
                isSendingCode = uiState.isSendingCode,
                countdown = uiState.countdown,
                isSendCodeEnabled = uiState.countdown == 0 &&
                        !uiState.isSendingCode &&
                        uiState.userEnteredCaptcha.isNotBlank(),
                enabled = !uiState.isLoading
            )
            Text(
                text = "验证码将发送至当前账号绑定的手机号",
                fontSize = 12.sp,
                color = Color.Gray,
                modifier = Modifier.padding(top = 4.dp)
            )
            Spacer(modifier = Modifier.height(32.dp))

            Button(
                onClick = { viewModel.submitChangePassword() },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                enabled = !uiState.isLoading
            ) {
                if (uiState.isLoading) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(24.dp),
                        color = MaterialTheme.colorScheme.onPrimary,
                        strokeWidth = 2.dp
                    )
                } else {
                    Text("确认修改")
                }
            }
        }
    }
}
