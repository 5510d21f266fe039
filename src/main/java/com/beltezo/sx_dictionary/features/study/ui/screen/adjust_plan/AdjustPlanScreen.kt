/*
 * Shows a learning-plan editor driven by one uiState from AdjustPlanViewModel: course totals, a
 * daily-new-words slider with the estimated number of days, difficulty chips, and a save button.
 * Saving is never called from the main screen directly. The button opens a verification dialog
 * where the user proves identity by password, or by image captcha plus SMS code. The dialog's
 * confirm button then calls confirmAndSavePlan with a method tag and the matching secret. Whether
 * each dialog is shown is local remembered state, while entered text, captcha, countdown and
 * errors live in the view model's flows. The view model reports destinations back as strings.
 */
package com.beltezo.sx_dictionary.features.study.ui.screen.adjust_plan

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Slider
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.beltezo.sx_dictionary.features.auth.ui.VerificationCodeInputRow
import com.beltezo.sx_dictionary.features.auth.ui.rememberDialogCaptchaBitmap
import com.beltezo.sx_dictionary.features.study.domain.model.LearningDifficulty
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.adjust_plan.AdjustPlanViewModel

/**
 * 调整学习计划：每日新词数量、预计完成天数、难度，清空进度；保存前需通过密码或短信核验身份。
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AdjustPlanScreen(
    navController: NavController,
    viewModel: AdjustPlanViewModel = hiltViewModel()
) {
    // Every recomposition reads this one snapshot, and its isLoading flag disables the slider,
    // chips, save button and dialog controls together.
    val uiState by viewModel.uiState.collectAsState()
    // Kept as a MutableState object rather than a delegated var, so the same holder can be handed
    // to AdjustPlanClearButton while the dialog below reads and resets value.
    val showClearConfirmationDialog = remember { mutableStateOf(false) }
    var showVerifyDialog by remember { mutableStateOf(false) }
    // Keyed on viewModel, so the handler is rebuilt only when a different view model instance
    // arrives. It is invoked like a function with the chosen LearningDifficulty.
    val onDifficultySelected = remember(viewModel) { AdjustPlanDifficultyHandler(viewModel) }
    // Only the exact string "pop_back" pops the back stack, and every other string is passed to
    // navigate as a route.
    val onNavigate: (String) -> Unit = { target ->
        if (target == "pop_back") navController.popBackStack() else navController.navigate(target)
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("学习计划") },
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回")
                    }
                },
                actions = { AdjustPlanClearButton(showClearConfirmationDialog) }
            )
        }
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize()
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(16.dp)
            ) {
                Text(
                    text = uiState.vocabularyName,
                    style = MaterialTheme.typography.headlineSmall,
                    fontWeight = FontWeight.Bold
                )
                Text(
                    text = uiState.description,
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = "总词数 ${uiState.totalWordsInCourse} · 待学新词 ${uiState.remainingWordsToLearn}",
                    style = MaterialTheme.typography.bodyMedium
                )

                Spacer(modifier = Modifier.height(24.dp))
                Card(modifier = Modifier.fillMaxWidth()) {
                    Column(modifier = Modifier.padding(16.dp)) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween
                        ) {
                            Text("每日新词", style = MaterialTheme.typography.titleMedium)
                            Text(
                                "${uiState.currentDailyNewWords} 个",
                                style = MaterialTheme.typography.titleMedium,
                                color = MaterialTheme.colorScheme.primary
                            )
                        }
                        // If the reported maximum is below the minimum, for example min 10 and max
                        // 5, max becomes 10. The range is then 10f..10f, and the slider is
                        // disabled because max > min is false.
                        val min = uiState.minDailyNewWords
                        val max = uiState.maxDailyNewWords.coerceAtLeast(min)
                        // The slider reports floats and toInt truncates them, so 17.8 becomes 17.
                        // Every drag step calls onDailyWordsChange, and the day estimate below
                        // comes back through uiState.calculatedDays.
                        Slider(
                            value = uiState.currentDailyNewWords.toFloat(),
                            onValueChange = { viewModel.onDailyWordsChange(it.toInt()) },
                            valueRange = min.toFloat()..max.toFloat(),
                            enabled = max > min && !uiState.isLoading
                        )
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween
                        ) {
                            Text("$min", style = MaterialTheme.typography.bodySmall)
                            Text("$max", style = MaterialTheme.typography.bodySmall)
                        }
                        Spacer(modifier = Modifier.height(8.dp))
                        Text(
                            text = "预计完成天数：${uiState.calculatedDays} 天",
                            style = MaterialTheme.typography.bodyLarge
                        )
                    }
                }

                Spacer(modifier = Modifier.height(16.dp))
                Card(modifier = Modifier.fillMaxWidth()) {
                    Column(modifier = Modifier.padding(16.dp)) {
                        Text("学习难度", style = MaterialTheme.typography.titleMedium)
                        Spacer(modifier = Modifier.height(8.dp))
                        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            // One chip per enum entry, in declaration order. A chip is selected
                            // only when it equals currentDifficulty, so at most one chip shows as
                            // selected.
                            LearningDifficulty.entries.forEach { difficulty ->
                                FilterChip(
                                    selected = uiState.currentDifficulty == difficulty,
                                    onClick = { onDifficultySelected(difficulty) },
                                    label = { Text(difficultyLabel(difficulty)) },
                                    enabled = !uiState.isLoading
                                )
                            }
                        }
                    }
                }

                // The error line and its spacer are added only while error is non-null.
                uiState.error?.let { message ->
                    Spacer(modifier = Modifier.height(16.dp))
                    Text(text = message, color = MaterialTheme.colorScheme.error)
                }

                Spacer(modifier = Modifier.height(24.dp))
                // Verification is reset before the dialog opens and again when it is dismissed, so
                // each opening starts from the state resetVerificationState leaves. The plan
                // itself is saved only from the dialog's confirm button.
                Button(
                    onClick = {
                        viewModel.resetVerificationState()
                        showVerifyDialog = true
                    },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !uiState.isLoading
                ) {
                    Text("保存计划")
                }
            }

            // Drawn inside the Box after the scrolling column, so the spinner sits centred on top
            // of the content while loading.
            if (uiState.isLoading) {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            }
        }
    }

    // Confirming hides this dialog first, then calls onClearPlanClick. Unlike saving, clearing
    // asks for no identity check here.
    if (showClearConfirmationDialog.value) {
        AlertDialog(
            onDismissRequest = { showClearConfirmationDialog.value = false },
            title = { Text("清空学习进度") },
            text = { Text("清空后，本课程的学习计划和所有单词进度将被删除，且无法恢复。确定要清空吗？") },
            confirmButton = {
                TextButton(onClick = {
                    showClearConfirmationDialog.value = false
                    viewModel.onClearPlanClick()
                }) {
                    Text("清空", color = MaterialTheme.colorScheme.error)
                }
            },
            dismissButton = {
                TextButton(onClick = { showClearConfirmationDialog.value = false }) {
                    Text("取消")
                }
            }
        )
    }

    // isSaving comes from uiState.isLoading, so the dialog locks its inputs during the save. On
    // navigation the dialog flag is cleared before the target is forwarded to the screen-level
    // handler.
    if (showVerifyDialog) {
        AdjustPlanVerifyDialog(
            viewModel = viewModel,
            isSaving = uiState.isLoading,
            onDismiss = {
                showVerifyDialog = false
                viewModel.resetVerificationState()
            },
            onNavigate = { target ->
                showVerifyDialog = false
                onNavigate(target)
            }
        )
    }
}

/**
 * An exhaustive when over the three entries, so a new LearningDifficulty entry will not compile
 * until it gets a label.
 */
private fun difficultyLabel(difficulty: LearningDifficulty): String = when (difficulty) {
    LearningDifficulty.EASY -> "轻松"
    LearningDifficulty.NORMAL -> "标准"
    LearningDifficulty.HARD -> "强化"
}

/**
 * 保存前的身份核验：密码，或图形验证码 + 短信验证码。
 */
@Composable
private fun AdjustPlanVerifyDialog(
    viewModel: AdjustPlanViewModel,
    isSaving: Boolean,
    onDismiss: () -> Unit,
    onNavigate: (String) -> Unit
) {
    // Each value is a separate flow held by the view model. Text typed on one tab is therefore
    // kept when the user switches tabs and back.
    val password by viewModel.userEnteredPassword.collectAsState()
    val captchaImg by viewModel.captchaImg.collectAsState()
    val captcha by viewModel.userEnteredCaptcha.collectAsState()
    val isCaptchaLoading by viewModel.isCaptchaLoading.collectAsState()
    val isSendingSms by viewModel.isSendingSms.collectAsState()
    val countdown by viewModel.countdown.collectAsState()
    val verificationCode by viewModel.verificationCode.collectAsState()
    val verificationError by viewModel.verificationError.collectAsState()
    // 0 = 密码验证, 1 = 短信验证
    var selectedTab by remember { mutableIntStateOf(0) }

    // Runs on first composition and again on every tab change. A captcha is fetched only when the
    // SMS tab is selected and none is loaded yet, so switching tabs back and forth does not
    // refetch an image that is already shown.
    LaunchedEffect(selectedTab) {
        if (selectedTab == 1 && captchaImg == null) viewModel.fetchCaptcha()
    }

    // Tapping outside or pressing back is ignored while a save is in progress. Otherwise it runs
    // the same onDismiss as the cancel button.
    AlertDialog(
        onDismissRequest = { if (!isSaving) onDismiss() },
        title = { Text("身份验证") },
        text = {
            Column {
                Text("修改学习计划前，请先验证身份", style = MaterialTheme.typography.bodyMedium)
                Spacer(Modifier.height(16.dp))
                TabRow(selectedTabIndex = selectedTab) {
                    Tab(selected = selectedTab == 0, onClick = { selectedTab = 0 }, enabled = !isSaving, text = { Text("密码验证") })
                    Tab(selected = selectedTab == 1, onClick = { selectedTab = 1 }, enabled = !isSaving, text = { Text("短信验证") })
                }
                Spacer(Modifier.height(16.dp))
                // Only the selected tab's inputs are composed. Whatever the other tab holds stays
                // in the view model and is simply not submitted.
                if (selectedTab == 0) {
                    OutlinedTextField(
                        value = password,
                        onValueChange = viewModel::onPasswordEntered,
                        modifier = Modifier.fillMaxWidth(),
                        enabled = !isSaving,
                        label = { Text("密码") },
                        visualTransformation = PasswordVisualTransformation(),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                        singleLine = true
                    )
                } else {
                    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                        OutlinedTextField(
                            value = captcha,
                            onValueChange = viewModel::onCaptchaEntered,
                            modifier = Modifier.weight(1f),
                            enabled = !isSaving,
                            label = { Text("图形验证码") },
                            singleLine = true
                        )
                        Spacer(Modifier.width(8.dp))
                        // When rememberDialogCaptchaBitmap yields an image, tapping it fetches a
                        // new captcha. Otherwise a grey placeholder of the same size stands in.
                        // The placeholder also fetches on tap and shows a spinner while
                        // isCaptchaLoading is true.
                        val bitmap = rememberDialogCaptchaBitmap(captchaImg)
                        if (bitmap != null) {
                            Image(
                                bitmap = bitmap,
                                contentDescription = "刷新验证码",
                                modifier = Modifier
                                    .height(48.dp)
                                    .width(100.dp)
                                    .clickable { viewModel.fetchCaptcha() }
                            )
                        } else {
                            Box(
                                modifier = Modifier
                                    .height(48.dp)
                                    .width(100.dp)
                                    .background(Color.LightGray)
                                    .clickable { viewModel.fetchCaptcha() },
                                contentAlignment = Alignment.Center
                            ) {
                                if (isCaptchaLoading) CircularProgressIndicator(modifier = Modifier.size(20.dp))
                                else Text("加载", fontSize = 10.sp)
                            }
                        }
                    }
                    Spacer(Modifier.height(12.dp))
                    // Sending is allowed only when no SMS request is in flight and the countdown
                    // has reached 0. For example, a countdown of 42 keeps the send button
                    // disabled.
                    VerificationCodeInputRow(
                        code = verificationCode,
                        onCodeChange = viewModel::onVerificationCodeChanged,
                        onSendCodeClick = viewModel::sendVerificationSms,
                        isSendingCode = isSendingSms,
                        countdown = countdown,
                        isSendCodeEnabled = !isSendingSms && countdown == 0,
                        enabled = !isSaving
                    )
                }
                // One error line serves both tabs, shown under whichever tab is active.
                verificationError?.let { error ->
                    Spacer(Modifier.height(8.dp))
                    Text(error, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall)
                }
            }
        },
        confirmButton = {
            Button(
                onClick = {
                    if (selectedTab == 0) {
                        // The tag picks the verification method, and only its secret is passed:
                        // the password here, or only verificationCode on the SMS tab, never the
                        // captcha text. onNavigate lets the view model report where to go once the
                        // save finishes.
                        viewModel.confirmAndSavePlan("password", password, onNavigate)
                    } else {
                        viewModel.confirmAndSavePlan("sms", verificationCode, onNavigate)
                    }
                },
                enabled = !isSaving
            ) {
                // While saving, a small spinner replaces the button label, and the button is
                // disabled so the save cannot be submitted twice.
                if (isSaving) CircularProgressIndicator(modifier = Modifier.size(24.dp), strokeWidth = 2.dp) else Text("确认保存")
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss, enabled = !isSaving) { Text("取消") }
        }
    )
}
