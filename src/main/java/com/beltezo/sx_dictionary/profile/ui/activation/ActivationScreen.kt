/*
 * Shows a screen where the user types an activation code, submits it and sees the result, with all
 * state kept in ActivationViewModel. Typing goes to onActivationCodeChanged and the button calls
 * submitCode; the screen reads back the typed code and a UI state holding a loading flag and
 * optional success and error messages. While loading, both the field and the button are disabled,
 * so the code can't change or be sent twice mid-request. After a success, a "完成" button calls
 * onClose, which is separate from the back arrow's navigateUp.
 */
package com.beltezo.sx_dictionary.profile.ui.activation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel

/**
 * 激活码页面：输入激活码并提交，显示激活成功或失败的消息。
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ActivationScreen(
    navigateUp: () -> Unit,
    onClose: () -> Unit,
    viewModel: ActivationViewModel = hiltViewModel()
) {
    // uiState drives the loading and message parts and activationCode drives the field, so the
    // screen recomposes when either flow emits.
    val uiState by viewModel.uiState.collectAsState()
    val activationCode by viewModel.activationCode.collectAsState()

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("激活码") },
                navigationIcon = {
                    IconButton(onClick = navigateUp) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回")
                    }
                }
            )
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .padding(horizontal = 24.dp, vertical = 16.dp)
        ) {
            OutlinedTextField(
                value = activationCode,
                onValueChange = {
                    viewModel.onActivationCodeChanged(it)
                    if (uiState.errorMessage != null || uiState.successMessage != null) {
                        // Only clears when a message is showing, so an edit after a result removes
                        // the old message, and plain typing makes no extra call; uiState here is
                        // the value read at the last composition.
                        viewModel.clearMessages()
                    }
                },
                modifier = Modifier.fillMaxWidth(),
                enabled = !uiState.isLoading,
                label = { Text("激活码") },
                placeholder = { Text("请输入激活码") },
                singleLine = true
            )
            Spacer(modifier = Modifier.height(16.dp))

            // The success and error messages are drawn independently, success first, so if both
            // were set both would show.
            uiState.successMessage?.let {
                Text(text = it, color = MaterialTheme.colorScheme.primary, fontSize = 14.sp)
                Spacer(modifier = Modifier.height(16.dp))
            }
            uiState.errorMessage?.let {
                Text(text = it, color = MaterialTheme.colorScheme.error, fontSize = 14.sp)
                Spacer(modifier = Modifier.height(16.dp))
            }

            // Disabled while loading, so a second tap can't start another submitCode before the
            // first finishes.
            Button(
                onClick = { viewModel.submitCode() },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                enabled = !uiState.isLoading
            ) {
                if (uiState.isLoading) {
                    // The 24dp spinner takes the label's place inside the 48dp button and uses
                    // onPrimary so it stands out on the button's fill.
                    CircularProgressIndicator(
                        modifier = Modifier.size(24.dp),
                        color = MaterialTheme.colorScheme.onPrimary,
                        strokeWidth = 2.dp
                    )
                } else {
                    Text("立即激活")
                }
            }
            // The "完成" button appears only after a success; before that the user leaves through
            // the back arrow.
            if (uiState.successMessage != null) {
                Spacer(modifier = Modifier.height(12.dp))
                OutlinedButton(
                    onClick = onClose,
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Text("完成")
                }
            }
        }
    }
}
