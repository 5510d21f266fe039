/*
 * Shows the sub-accounts held in the view model's uiState as a selectable list and sends clicks
 * back to the view model. One-off events on eventFlow drive navigation. A non-null
 * pendingSwitchVerificationFor opens a verification dialog whose SMS, captcha, submit and dismiss
 * callbacks all go back into the same view model. The body shows exactly one of four states,
 * checked in this order: loading, error, empty at the limit, and the list.
 */
package com.beltezo.sx_dictionary.features.profile.ui.subAccount

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.PersonOutline
import androidx.compose.material.icons.filled.RadioButtonUnchecked
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.beltezo.sx_dictionary.features.auth.ui.TwoFactorAuthDialog
import com.beltezo.sx_dictionary.features.profile.domain.model.ManageSubAccountsEvent
import com.beltezo.sx_dictionary.features.user.data.database.entities.SubUserEntity
import kotlinx.coroutines.flow.collectLatest

/**
 * OptIn is needed because TopAppBar is an experimental Material3 API. hiltViewModel() scopes the
 * default view model to the current navigation back stack entry.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ManageSubAccountsScreen(
    navController: NavController,
    viewModel: ManageSubAccountsViewModel = hiltViewModel()
) {
    // collectAsState recomposes the screen on every new state, and the by delegate always reads
    // the latest value.
    val uiState by viewModel.uiState.collectAsState()

    // Keying on Unit starts the collection once, when the screen enters composition, and keeps it
    // running until the screen leaves composition.
    LaunchedEffect(key1 = Unit) {
        // collectLatest cancels handling of an event that is still running when a newer event
        // arrives.
        viewModel.eventFlow.collectLatest { event ->
            when (event) {
                ManageSubAccountsEvent.NavigateToAddForm -> {
                    // This route must match a destination registered in the nav graph, otherwise
                    // navigate throws.
                    navController.navigate("add_sub_account_screen")
                }
                ManageSubAccountsEvent.SwitchSuccess -> {
                    // 切换成功后，关闭当前管理页面，返回到上一个页面
                    navController.popBackStack()
                }
            }
        }
    }

    // 有待验证的切换请求时显示身份验证对话框
    if (uiState.pendingSwitchVerificationFor != null) {
        // The dialog shares isLoading with the main content, so the spinner also replaces the list
        // while a switch is being submitted. The send-code button is enabled only when the
        // countdown is 0 and no send is in flight: a countdown of 45 disables it, and a countdown
        // of 0 while sending also disables it.
        TwoFactorAuthDialog(
            title = "切换学习账号",
            message = "为了您的账号安全，切换学习账号需要进行身份验证。",
            isLoading = uiState.isLoading,
            onDismiss = { viewModel.cancelSwitchSubAccount() },
            onSubmit = { verificationType, verificationValue -> viewModel.confirmAndSwitchSubAccount(verificationType, verificationValue) },

            countdown = uiState.switchSmsCountdown,
            isSendingSms = uiState.isSendingSwitchSms,
            isSendCodeButtonEnabled = uiState.switchSmsCountdown == 0 && !uiState.isSendingSwitchSms,
            onSendCodeClick = { viewModel.sendSwitchVerificationSms() },

            captchaImg = uiState.captchaImg,
            userEnteredCaptcha = uiState.userEnteredCaptcha,
            onCaptchaCodeChange = viewModel::onCaptchaEntered,
            onCaptchaRefresh = viewModel::fetchCaptcha,
            isCaptchaLoading = uiState.isCaptchaLoading
        )
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("管理学习账号") },
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回")
                    }
                }
            )
        },
        floatingActionButton = {
            if (uiState.canAddMore && !uiState.isLoading) {
                // The add button is hidden while loading or once canAddMore is false, so it cannot
                // be pressed during a pending switch.
                FloatingActionButton(onClick = { viewModel.onAddSubAccountClicked() }) {
                    Icon(Icons.Filled.Add, contentDescription = "添加新的子账号")
                }
            }
        }
    ) { paddingValues ->
        if (uiState.isLoading) {
            // Loading is checked first, so a state that is both loading and in error shows the
            // spinner and not the error.
            Box(modifier = Modifier.fillMaxSize().padding(paddingValues), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
        } else if (uiState.error != null) {
            Box(modifier = Modifier.fillMaxSize().padding(paddingValues), contentAlignment = Alignment.Center) {
                // This shows the error value through its string form inside the message.
                Text("错误: ${uiState.error}")
            }
        } else if (uiState.subAccounts.isEmpty() && !uiState.canAddMore) {
            // This branch only covers an empty list with no room to add more. An empty list with
            // room to add falls through to the LazyColumn and its hint item.
            Box(modifier = Modifier.fillMaxSize().padding(paddingValues), contentAlignment = Alignment.Center) {
                Text("当前没有子账号，且已达到添加上限。")
            }
        } else {
            // The Scaffold insets are applied first and then a further 16dp, so content clears the
            // top bar and keeps an inner margin.
            LazyColumn(
                modifier = Modifier.fillMaxSize().padding(paddingValues).padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // 列表上方的提示（没有账号且还能新增时显示）
                if (uiState.subAccounts.isEmpty() && uiState.canAddMore) {
                    // This hint appears only when there are no accounts yet and adding is still
                    // allowed; the FAB provides the actual add action.
                    item {
                        Text("新增一个学习账号")
                        Spacer(Modifier.height(16.dp))
                    }
                }

                // 列表项：使用 SubAccountItemCard 来显示
                items(uiState.subAccounts, key = { it.subUserId }) { subUser ->
                    val isSelected = subUser.subUserId == uiState.currentSelectedSubUserId
                    // Items are keyed by subUserId, so a card keeps its identity when the list
                    // changes; LazyColumn requires these keys to be unique. The card only reports
                    // the clicked id, and the view model decides what selecting it does.
                    SubAccountItemCard(
                        subUser = subUser,
                        isSelected = isSelected,
                        onClicked = { viewModel.onSubAccountSelected(subUser.subUserId) }
                    )
                }
            }
        }
    }
}

/**
 * 用于显示单个子账号信息的卡片，整个卡片是点击目标。
 */
@Composable
fun SubAccountItemCard(
    subUser: SubUserEntity,
    isSelected: Boolean,
    onClicked: () -> Unit
) {
    // 直接在 Card 上设置 onClick
    Card(
        modifier = Modifier.fillMaxWidth(),
        onClick = onClicked,
        colors = CardDefaults.cardColors(
            containerColor = if (isSelected) {
                // The selected card is marked both by this container colour and by the check icon
                // on the right.
                MaterialTheme.colorScheme.primaryContainer
            } else {
                MaterialTheme.colorScheme.surfaceVariant
            }
        )
    ) {
        // SpaceBetween pushes the avatar-and-name group and the status icon to opposite edges of
        // the card.
        Row(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // 左侧：头像和昵称
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    imageVector = Icons.Filled.PersonOutline,
                    contentDescription = "子账号头像",
                    modifier = Modifier.size(40.dp)
                )
                Spacer(modifier = Modifier.width(12.dp))
                // A null nickname shows a fixed placeholder instead of an empty title.
                Text(
                    text = subUser.subUserNickname ?: "未知昵称",
                    style = MaterialTheme.typography.titleMedium
                )
            }

            // 右侧：选中状态图标
            if (isSelected) {
                Icon(
                    imageVector = Icons.Filled.CheckCircle,
                    contentDescription = "当前选中",
                    tint = MaterialTheme.colorScheme.primary
                )
            } else {
                // The contentDescription on each status icon lets screen readers announce whether
                // the card is selected.
                Icon(
                    imageVector = Icons.Filled.RadioButtonUnchecked,
                    contentDescription = "未选中",
                    tint = MaterialTheme.colorScheme.outline
                )
            }
        }
    }
}
