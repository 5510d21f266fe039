/*
 * Shows the SMS registration screen and supplies a helper that turns a Base64 captcha string into
 * an image. The screen collects the view model's state flows, shows each error message in a
 * snackbar, and calls onRegisterSuccess when the success flag is raised. It also navigates on
 * AuthUiEvent.Navigate events and passes the collected State holders to RegisterSMSScreenContent,
 * which draws the form inside the Scaffold padding.
 */
package com.beltezo.sx_dictionary.features.auth.ui

import android.graphics.BitmapFactory
import android.util.Base64
import android.util.Log
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import kotlinx.coroutines.flow.collectLatest

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RegisterSMSScreen(
    navController: NavController,
    viewModel: RegisterViewModel = hiltViewModel(),
    onRegisterSuccess: () -> Unit,
    onNavigateBack: () -> Unit
) {

    // ViewModelの状態を収集
    val uiStateHolder = viewModel.uiState.collectAsStateWithLifecycle()
    // The State holder itself goes to the content composable, while this delegated value is read
    // by the effects below.
    val uiState by uiStateHolder
    val phoneNumber = viewModel.phoneNumber.collectAsStateWithLifecycle()
    val verificationCode = viewModel.verificationCode.collectAsStateWithLifecycle()
    val activationCode = viewModel.activationCode.collectAsStateWithLifecycle()
    val password = viewModel.password.collectAsStateWithLifecycle()

    System.out.println("RegisterSMSScreen using ViewModel: ${viewModel.hashCode()}")

    val snackbarHostState = remember { SnackbarHostState() }

    // The effect is keyed on the message text, so clearing it back to null afterwards lets a later
    // identical message change the key and show again.
    LaunchedEffect(uiState.errorMessage) {
        uiState.errorMessage?.let { message ->
            snackbarHostState.showSnackbar(message, duration = SnackbarDuration.Short)
            // showSnackbar suspends until the snackbar is dismissed or times out, so the message
            // is cleared only after it has been shown.
            viewModel.clearErrorMessage()
        }
    }

    // 登録成功時の処理
    LaunchedEffect(uiState.isRegistrationSuccessful) {
        if (uiState.isRegistrationSuccessful) {
            Log.d("RegisterSMSScreen", "Registration successful flag observed, calling onRegisterSuccess.")
            // Resetting the state after the callback returns the flag to false, so a later success
            // changes the key and fires this effect again.
            onRegisterSuccess()
            viewModel.resetRegistrationState()
        }
    }


    // ViewModelからのUIイベントを受けて画面遷移する
    LaunchedEffect(viewModel) {
        // The effect is keyed on the view model instance, so this collector keeps running across
        // recompositions and restarts only if the view model changes.
        viewModel.uiEvent.collectLatest { event ->
            when (event) {
                is AuthUiEvent.Navigate -> navController.navigate(event.route)
            }
        }
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("SMSで登録") },
                navigationIcon = {
                    IconButton(onClick = onNavigateBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "戻る")
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = MaterialTheme.colorScheme.surface,
                    navigationIconContentColor =  MaterialTheme.colorScheme.onSurface ,
                    titleContentColor = MaterialTheme.colorScheme.onSurface
                ),
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) }
    ) { paddingValues ->
        RegisterSMSScreenContent(
            viewModel = viewModel, phoneNumber = phoneNumber,
            uiState = uiStateHolder,
            verificationCode = verificationCode,
            activationCode = activationCode, password = password,
            paddingValues = paddingValues
        )
    }
}

@Composable
fun rememberCaptchaBitmap(captchaImage: String?): ImageBitmap? {
    if (captchaImage == null) {
        return null
    }
    // The decoded image is cached per captcha string, so decoding reruns only when the string
    // changes.
    return remember(captchaImage) {
        try {
            // This strips a data-URI header such as "data:image/png;base64,". If the string has no
            // comma, substringAfter returns the whole string unchanged.
            val encodedData = captchaImage.substringAfter(",")
            val decodedBytes = Base64.decode(encodedData, Base64.DEFAULT)
            val bitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size)
            // BitmapFactory returns null for bytes it cannot decode, so this throws; the catch
            // below then yields null, as it does for invalid Base64.
            bitmap!!.asImageBitmap()
        } catch (e: Exception) {
            null
        }
    }
}
