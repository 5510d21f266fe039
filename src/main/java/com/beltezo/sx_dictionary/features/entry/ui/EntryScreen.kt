/*
 * Shows a centred loading spinner and, when the view model's state asks for it, a blocking consent
 * dialog on top of it. UI state is collected from viewModel.uiState with lifecycle awareness, and
 * one-shot events from uiEvent are forwarded to the NavController. When canNavigateToNextScreen
 * turns true, the splash callback runs. The dialog holds no state of its own and reports accept,
 * decline and link taps through callbacks. Decline goes straight to onExitApp, while the other
 * three actions go to the view model.
 */
package com.beltezo.sx_dictionary.features.entry.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import kotlinx.coroutines.flow.collectLatest

/**
 * 入口屏幕
 *
 * @param navController 用于处理导航事件
 * @param viewModel 入口ViewModel 用于管理屏幕状态和事件
 * @param onNavigateToSplash 当可以导航到下一个屏幕时SplashScreen回调
 * @param onExitApp 当用户拒绝隐私政策时退出应用回调
 */
@Composable
fun EntryScreen(
    navController: NavController,
    viewModel: EntryViewModel = hiltViewModel(),
    onNavigateToSplash: () -> Unit,
    onExitApp: () -> Unit
) {
    // 🎯 观察UI状态
    val state by viewModel.uiState.collectAsStateWithLifecycle()

    // 🎯 监听一次性事件
    LaunchedEffect(viewModel) {
        // Keyed on the view model, so the collector restarts only if the instance changes.
        // collectLatest cancels any unfinished handling of an earlier event when a newer one
        // arrives.
        viewModel.uiEvent.collectLatest { event ->
            when (event){
                is EntryUiEvent.Navigate-> navController.navigate(event.route)
            }
        }
    }
    // 🎯 当可以导航到下一个屏幕时自动跳转到SplashScreen
    LaunchedEffect(state.canNavigateToNextScreen) {
        // The effect reruns whenever the flag changes, so this check stops a change back to false
        // from navigating. Recompositions that keep the flag true do not relaunch it.
        if (state.canNavigateToNextScreen) {
            onNavigateToSplash()
        }
    }

    // 🎯 UI渲染
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // The spinner is always drawn, including beneath the dialog.
        CircularProgressIndicator()
        // 🎯 隐私政策弹窗
        if (state.shouldShowPrivacyDialog) {
            PrivacyDialog(
                onAccept = viewModel::onAcceptPrivacyPolicy,
                onDecline = onExitApp,
                onViewPrivacyPolicy = viewModel::onPrivacyPolicyClicked,
                onViewTerms = viewModel::onTermsOfServiceClicked
            )
        }
    }
}

/**
 * 隐私政策对话框
 */
@Composable
fun PrivacyDialog(
    onAccept: () -> Unit,
    onDecline: () -> Unit,
    onViewPrivacyPolicy: () -> Unit,
    onViewTerms: () -> Unit,
) {
    // An empty onDismissRequest makes back presses and outside taps do nothing, so the dialog only
    // changes through the two buttons.
    AlertDialog(
        onDismissRequest = {}, // 🚫 禁止点击外部关闭
        title = {
            Text("用户协议与隐私政策")
        },
        text = {
            val annotatedText = buildAnnotatedString {
                append("请你务必审慎阅读、充分理解各条款内容，特别是以粗体标识的条款。\n\n你可以阅读")
                // 标记《用户服务协议》
                pushStringAnnotation(tag = "TERMS", annotation = "terms_url")
                // The annotation range covers exactly the styled link text appended between the
                // push and the pop.
                withStyle(style = SpanStyle(color = MaterialTheme.colorScheme.primary)) {
                    append("《用户服务协议》")
                }
                // Closing the annotation here keeps the following text from being matched as part
                // of the terms link.
                pop()
                append("和")
                // 标记《隐私政策》
                pushStringAnnotation(tag = "PRIVACY", annotation = "privacy_url")
                withStyle(style = SpanStyle(color = MaterialTheme.colorScheme.primary)) {
                    append("《隐私政策》")
                }
                pop()
                append("了解详细信息。如你同意，请点击“同意”开始接受我们的服务。")
            }
            val textStyle = MaterialTheme.typography.bodyMedium.copy(
                lineHeight = 20.sp
            )
            ClickableText(
                text = annotatedText,
                onClick = { offset ->
                    // 判断点击的是否是 TERMS 标签
                    val termsAnno = annotatedText
                        .getStringAnnotations(tag = "TERMS", start = offset, end = offset)
                        .firstOrNull()
                    if (termsAnno != null) {
                        // A zero-width query at the tapped offset returns annotations whose range
                        // contains that character. Only the tag is checked and the annotation
                        // value is ignored. The two ranges do not overlap, so one tap fires at
                        // most one link callback.
                        onViewTerms()
                    }
                    // 判断点击的是否是 PRIVACY 标签
                    val privacyAnno = annotatedText
                        .getStringAnnotations(tag = "PRIVACY", start = offset, end = offset)
                        .firstOrNull()
                    if (privacyAnno != null) {
                        onViewPrivacyPolicy()
                    }

                },
                style = textStyle // 直接赋值
            )
        },
        confirmButton = {
            TextButton(onClick = onAccept) {
                Text("同意")
            }
        },
        dismissButton = {
            TextButton(onClick = onDecline) {
                // Wired to onDecline, which the entry screen binds to exiting the app.
                Text("不同意")
            }
        },
    )
}
