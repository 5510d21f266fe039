/*
 * Renders a scrollable form for creating a sub-account, with one text field per property of the
 * ViewModel's uiState. Data flows one way: uiState is collected as Compose state so every change
 * recomposes the form, and each edit goes back through the matching onXxxChanged handler on the
 * model. A LaunchedEffect collects formEvent and pops the back stack on NavigateBack, so leaving
 * the screen after a submit is triggered by the model rather than by submissionSuccess. While
 * isLoading is true the submit button is replaced by a spinner, and any error string is shown
 * under it.
 */
package com.beltezo.sx_dictionary.features.profile.ui.subAccount

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import kotlinx.coroutines.flow.collectLatest

/**
 * 添加子账号界面的 Composable 函数
 *
 * 提供子账号的添加功能，包括昵称、年级、学校、城市等基本信息的输入。
 *
 * 主要功能：
 * - 子账号基本信息表单
 * - 输入验证和错误提示
 * - 提交创建操作
 * - 导航返回处理
 * - 加载状态显示
 *
 * UI 结构：
 * - 顶部应用栏（标题和返回按钮）
 * - 表单输入区域（昵称、年级、学校、城市、手机号、班级）
 * - 必填字段标识（昵称为必填项）
 * - 提交按钮（带加载状态）
 * - 错误信息显示
 * - 滚动支持（应对较长表单）
 *
 * @param navController 导航控制器，用于页面跳转
 * @param model 添加子账号的 ViewModel 实例，默认通过 Hilt 注入
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddSubAccountScreen(
    navController: NavController,
    model: AddSubAccountViewModel = hiltViewModel()
) {
    // 观察 ViewModel 的 UI 状态
    val uiState by model.uiState.collectAsState()

    // 监听表单事件
    LaunchedEffect(Unit) {
        // LaunchedEffect is keyed on Unit, so this collector starts once when the screen enters
        // composition and is cancelled when it leaves; recomposition caused by uiState changes
        // does not restart it. collectLatest cancels any unfinished handling of one event when the
        // next arrives, which is harmless here because popBackStack returns immediately.
        model.formEvent.collectLatest { event ->
            when (event) {
                // 收到返回事件时返回上一页
                AddSubAccountFormEvent.NavigateBack -> navController.popBackStack()
            }
        }
    }

    // 脚手架结构，包含顶部应用栏
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("添加子账号") },
                navigationIcon = {
                    // 返回按钮
                    IconButton(onClick = { navController.popBackStack() }) {
                        // The back button pops the stack directly instead of going through the
                        // model, so it works even while a submission is loading. The AutoMirrored
                        // icon flips its direction in right-to-left layouts.
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = "返回"
                        )
                    }
                }
            )
        }
    ) { paddingValues ->
        // 主内容区域，使用垂直滚动布局
        Column(
            modifier = Modifier
                .fillMaxSize() // 填充整个屏幕
                .padding(paddingValues) // 应用脚手架内边距
                .padding(16.dp) // 添加额外内边距
                .verticalScroll(rememberScrollState()), // 支持垂直滚动
            verticalArrangement = Arrangement.spacedBy(16.dp), // 垂直间距 16dp
            horizontalAlignment = Alignment.CenterHorizontally // 水平居中对齐
        ) {
            // 页面标题
            Text(text = "填写子账号信息", style = MaterialTheme.typography.headlineSmall)

            // 昵称输入框（必填项）
            OutlinedTextField(
                value = uiState.nickname,
                onValueChange = model::onNicknameChanged,
                label = { Text("昵称 (必填)") },
                modifier = Modifier.fillMaxWidth(),
                // 当错误信息包含"昵称"时显示错误状态
                isError = uiState.error?.contains("昵称") == true,
                singleLine = true
            )

            // 年级输入框
            OutlinedTextField(
                value = uiState.grade,
                onValueChange = model::onGradeChanged,
                label = { Text("年级 (选填)") },
                modifier = Modifier.fillMaxWidth(),
                singleLine = true
            )

            // 学校输入框
            OutlinedTextField(
                value = uiState.school,
                onValueChange = model::onSchoolChanged,
                label = { Text("学校 (选填)") },
                modifier = Modifier.fillMaxWidth(),
                singleLine = true
            )

            // 城市输入框
            OutlinedTextField(
                value = uiState.city,
                onValueChange = model::onCityChanged,
                label = { Text("城市 (选填)") },
                modifier = Modifier.fillMaxWidth(),
                singleLine = true
            )

            // 手机号输入框，设置为电话键盘类型
            OutlinedTextField(
                value = uiState.phone,
                onValueChange = model::onPhoneChanged,
                label = { Text("手机号 (选填)") },
                modifier = Modifier.fillMaxWidth(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                singleLine = true
            )

            // 班级输入框
            OutlinedTextField(
                value = uiState.className,
                onValueChange = model::onClassNameChanged,
                label = { Text("班级 (选填)") },
                modifier = Modifier.fillMaxWidth(),
                singleLine = true
            )

            // Because the Column uses spacedBy(16.dp), this 8dp Spacer is itself a child with 16dp
            // gaps on both sides. The space between the class field and the button is therefore 16
            // + 8 + 16 = 40dp, not 8dp.
            Spacer(Modifier.height(8.dp)) // 添加间距

            // 提交按钮，根据加载状态显示不同内容
            if (uiState.isLoading) {
                // 加载中时显示进度指示器
                CircularProgressIndicator()
            } else {
                // 正常状态下显示提交按钮
                Button(
                    onClick = model::onSubmitClicked,
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !uiState.isLoading // 根据加载状态决定是否启用
                ) {
                    // A click only calls onSubmitClicked. Validation and the request happen in the
                    // model, and their outcome comes back only through uiState: isLoading swaps
                    // this button for the spinner, and error fills the message below.
                    Text("提交")
                }
            }

            // 错误信息显示
            uiState.error?.let { errorMsg ->
                Spacer(Modifier.height(8.dp)) // 添加间距
                // This same error string also drives the nickname field's isError through a
                // substring match. A message containing "昵称" shows here and outlines the nickname
                // field in red, while any other message shows here with no field highlighted. As
                // with the earlier Spacer, the gap above this text is 16 + 8 + 16 = 40dp.
                Text(
                    text = errorMsg,
                    color = MaterialTheme.colorScheme.error // 使用错误颜色主题
                )
            }

            // 提交成功状态在此不做处理
            if (uiState.submissionSuccess) {
            }
        }
    }
}
