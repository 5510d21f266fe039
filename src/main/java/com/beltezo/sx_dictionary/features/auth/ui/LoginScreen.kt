/*
 * Login screen that collects the LoginViewModel flows as Compose state and hands them to
 * LoginScreenFinalContent, which returns the body drawn inside a Scaffold. Flags in the UI state
 * drive side effects. A success flag triggers navigateToMainAfterAuth and is then reset. A
 * no-sub-account flag opens the create-account dialog through a state shared with the content. An
 * error message becomes a snackbar. The small label composables and the sub-account dialog are
 * pieces that content draws.
 */
package com.beltezo.sx_dictionary.features.auth.ui

import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.beltezo.sx_dictionary.features.auth.data.remote.dto.LoginUiState
import com.beltezo.sx_dictionary.features.user.data.database.entities.SubUserEntity

/**
 * 登录页面：收集 LoginViewModel 的状态交给 LoginScreenFinalContent 绘制，并处理登录成功、
 * 无子账号提示、错误提示和导航事件。
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LoginScreen(
    navController: NavController,
    viewModel: LoginViewModel = hiltViewModel()
) {
    val loginMode = viewModel.loginMode.collectAsState()
    val identifier = viewModel.identifier.collectAsState()
    val password = viewModel.password.collectAsState()
    val uiState = viewModel.uiState.collectAsState()
    val verificationCode = viewModel.verificationCode.collectAsState()
    // This screen only ever sets it to true; the same state object is passed to
    // LoginScreenFinalContent.
    val showCreateSubAccountDialog = remember { mutableStateOf(false) }
    val snackbarHostState = remember { SnackbarHostState() }
    val context = LocalContext.current

    // 一次性导航事件（服务条款、隐私政策等）
    LaunchedEffect(viewModel) {
        // Keyed on the view model, so the collection starts once and lasts while this screen stays
        // composed with that view model.
        val navigateOnAuthEvent = NavigateOnAuthEvent(navController)
        viewModel.uiEvent.collect { event -> navigateOnAuthEvent(event) }
    }

    // The effect reruns when the flag flips; resetting it after navigating lets a later success
    // flip it again.
    LaunchedEffect(uiState.value.isLoginSuccessful) {
        if (uiState.value.isLoginSuccessful) {
            navigateToMainAfterAuth(navController)
            viewModel.resetLoginSuccess()
        }
    }

    // 登录成功但没有子账号：提示需要先创建账号
    LaunchedEffect(uiState.value.hasNoSubAccounts) {
        // Only a true value opens the dialog; the flag turning false does not close it.
        if (uiState.value.hasNoSubAccounts) {
            showCreateSubAccountDialog.value = true
        }
    }

    // A new message cancels the pending snackbar call of the previous one. The same message twice
    // in a row leaves the key unchanged and is not shown again.
    LaunchedEffect(uiState.value.errorMessage) {
        uiState.value.errorMessage?.let { snackbarHostState.showSnackbar(it) }
    }

    // Returns a function that draws the body within the Scaffold's inner padding. Forgotten
    // password only shows a toast; register opens the SMS registration route.
    val content = LoginScreenFinalContent(
        viewModel = viewModel,
        loginMode = loginMode,
        identifier = identifier,
        password = password,
        uiState = uiState,
        verificationCode = verificationCode,
        onNavigateToForgotPassword = {
            Toast.makeText(context, "请使用验证码登录后，在个人中心修改密码", Toast.LENGTH_LONG).show()
        },
        onNavigateToRegister = { navController.navigate("register_sms_screen") },
        showCreateSubAccountDialog = showCreateSubAccountDialog
    )

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("登录") },
                navigationIcon = {
                    if (navController.previousBackStackEntry != null) {
                        // Shown only when a previous back stack entry exists, so a login reached
                        // as the first destination has no back arrow.
                        IconButton(onClick = { navController.popBackStack() }) {
                            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回")
                        }
                    }
                }
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) }
    ) { paddingValues ->
        content(paddingValues)
    }
}

/**
 * 登录或注册成功后回到主流程：主流程已在返回栈中时只移除认证流程，否则进入主流程。
 */
internal fun navigateToMainAfterAuth(navController: NavController) {
    // getBackStackEntry throws when the route is absent; runCatching turns that into false.
    val hasMainFlow = runCatching { navController.getBackStackEntry("main_app_flow") }.isSuccess
    if (hasMainFlow) {
        // The main flow sits below the auth flow, so popping auth_flow inclusively reveals it
        // without adding a second copy.
        navController.popBackStack("auth_flow", inclusive = true)
    } else {
        // popUpTo with inclusive removes the whole auth flow, so Back from the main flow does not
        // return to login.
        navController.navigate("main_app_flow") {
            popUpTo("auth_flow") { inclusive = true }
        }
    }
}

/** 登录方式的两个标签页，放在 TabRow 中。 */
@Composable
internal fun LoginTabsContent(viewModel: LoginViewModel, loginMode: State<LoginMode>) {
    // Each tab's selection comes from the current mode. A click only reports the new mode to the
    // view model, whose flow then updates the selection.
    Tab(
        selected = loginMode.value == LoginMode.PASSWORD,
        onClick = { viewModel.onLoginModeChanged(LoginMode.PASSWORD) },
        text = { Text("密码登录") }
    )
    Tab(
        selected = loginMode.value == LoginMode.SMS,
        onClick = { viewModel.onLoginModeChanged(LoginMode.SMS) },
        text = { Text("验证码登录") }
    )
}

@Composable
internal fun IdentifierLabel(loginMode: State<LoginMode>) {
    // SMS login takes only a phone number; password login takes a user name or a phone number.
    Text(if (loginMode.value == LoginMode.SMS) "手机号" else "用户名/手机号")
}

@Composable
internal fun IdentifierPlaceholder(loginMode: State<LoginMode>) {
    Text(if (loginMode.value == LoginMode.SMS) "请输入手机号" else "请输入用户名或手机号")
}

@Composable
internal fun SubmitButtonLabel(uiState: State<LoginUiState>) {
    // While loading, the label becomes a 24 dp spinner in the onPrimary color instead of text.
    if (uiState.value.isLoading) {
        CircularProgressIndicator(
            modifier = Modifier.size(24.dp),
            color = MaterialTheme.colorScheme.onPrimary,
            strokeWidth = 2.dp
        )
    } else {
        Text("登录", fontSize = 16.sp)
    }
}

@Composable
internal fun ForgotPasswordLabel() {
    Text("忘记密码？")
}

@Composable
internal fun RegisterLabel() {
    Text("注册新账号")
}

/**
 * 登录账号下有多个子账号时，让用户选择本次使用的学习账号。
 */
@Composable
internal fun SubAccountSelectionDialog(
    subAccounts: List<SubUserEntity>,
    onDismiss: () -> Unit,
    onSubAccountSelected: (SubUserEntity) -> Unit
) {
    // confirmButton is empty: tapping a row is the selection, and both Cancel and dismissal call
    // onDismiss.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {},
        dismissButton = {
            TextButton(onClick = onDismiss) { Text("取消") }
        },
        title = { Text("选择学习账号") },
        text = {
            LazyColumn(modifier = Modifier.heightIn(max = 360.dp)) {
                // The list is capped at 360 dp tall and scrolls beyond that.
                items(subAccounts) { subAccount ->
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { onSubAccountSelected(subAccount) }
                            .padding(vertical = 12.dp)
                    ) {
                        Text(subAccount.subUserNickname, fontSize = 16.sp)
                        // Null parts are dropped, then blank ones, and the rest are joined with a
                        // middle dot. For example, grade "Grade 3", className null and school ""
                        // give "Grade 3".
                        val detail = listOfNotNull(subAccount.grade, subAccount.className, subAccount.school)
                            .filter { it.isNotBlank() }
                            .joinToString(" · ")
                        // When every part is null or blank, the second line is omitted.
                        if (detail.isNotEmpty()) {
                            Text(detail, fontSize = 12.sp, color = Color.Gray)
                        }
                    }
                    HorizontalDivider()
                }
            }
        }
    )
}
