/*
 * Renders the profile page, switching between a spinner, a guest layout and a logged-in layout
 * according to the login state exposed by ProfileSharedViewModel. ProfileScreen collects the view
 * model's state flows and its one-shot uiEvent stream, and turns Navigate and ShowToast events
 * into NavController calls and toasts. It also shows a blocking dialog while a sync runs and wires
 * the separate UpdateViewModel into a check-for-update action. Taps in either layout go back as
 * callbacks: some go straight to the NavController, others to view model methods such as
 * performSync, logout or onActionItemClicked.
 */
package com.beltezo.sx_dictionary.features.profile.ui

import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import androidx.navigation.NavController
import com.beltezo.sx_dictionary.R
import com.beltezo.sx_dictionary.core.navigation.AppRoutes
import com.beltezo.sx_dictionary.features.auth.data.remote.dto.UserLoginState
import com.beltezo.sx_dictionary.features.profile.domain.model.ActionItemData
import com.beltezo.sx_dictionary.features.profile.ui.components.AppVersionFooter
import com.beltezo.sx_dictionary.features.profile.ui.components.LearningCalendarView
import com.beltezo.sx_dictionary.features.profile.ui.components.MembershipCallToActionView
import com.beltezo.sx_dictionary.features.profile.ui.components.MembershipCardView
import com.beltezo.sx_dictionary.features.profile.ui.components.ProfileActionsList
import com.beltezo.sx_dictionary.features.profile.ui.components.ProfileHeaderLoggedIn
import com.beltezo.sx_dictionary.features.profile.ui.components.UserStatsView
import com.beltezo.sx_dictionary.features.profile.ui.state.ProfileUiEvent
import com.beltezo.sx_dictionary.features.sync.ui.HandleUpdateCheck
import com.beltezo.sx_dictionary.features.sync.ui.UpdateViewModel
import kotlinx.coroutines.flow.collectLatest

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProfileScreen(
    navController: NavController,
    viewModel: ProfileSharedViewModel,
    updateViewModel: UpdateViewModel,
    onNavigateBack: () -> Unit
) {
    // Each collectAsState subscription recomposes the screen on every emission. guestUserActions
    // is given an explicit empty initial list, so the guest action list renders empty until its
    // flow first emits.
    val userLoginState by viewModel.userLoginState.collectAsState()
    val guestUserActions by viewModel.guestUserActions.collectAsState(initial = emptyList())
    val isSyncing by viewModel.isSyncing.collectAsState()
    val context = LocalContext.current

    // Keyed on the view model instance, so the collection starts once and restarts only if a
    // different view model is passed. collectLatest cancels the handling of an older event when a
    // newer one arrives.
    LaunchedEffect(viewModel) {
        viewModel.uiEvent.collectLatest { event ->
            when (event) {
                is ProfileUiEvent.Navigate -> navController.navigate(event.route)
                is ProfileUiEvent.ShowToast -> Toast.makeText(context, event.message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    // The dialog is drawn only while isSyncing is true and vanishes as soon as the flow reports
    // false. The user cannot close it, so a sync that never clears the flag leaves the screen
    // blocked.
    if (isSyncing) {
        SyncLoadingDialog()
    }

    // Runs on every composition regardless of login state, so update prompts can appear over both
    // the guest and the logged-in layouts.
    HandleUpdateCheck(viewModel = updateViewModel)

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("个人档案", fontWeight = FontWeight.SemiBold, fontSize = 16.sp) },
                navigationIcon = {
                    IconButton(onClick = onNavigateBack) {
                        ProfileScreenSingletons.backIcon()
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = Color(0xFFF8F8F8)
                )
            )
        },
        containerColor = Color(0xFFF8F8F8)
    ) { paddingValues ->
        when (userLoginState) {
            // The body waits here until the login state resolves to one of the other two branches.
            // The padding keeps the spinner clear of the top bar.
            UserLoginState.LOADING -> {
                Box(modifier = Modifier.fillMaxSize().padding(paddingValues), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }
            }
            // Only the logged-in layout takes the whole view model; the manual update check is
            // passed down as a lambda so that layout does not depend on UpdateViewModel.
            UserLoginState.LOGGED_IN -> {
                LoggedInUserProfile(
                    navController = navController,
                    viewModel = viewModel,
                    paddingValues = paddingValues,
                    onCheckUpdateClick = {
                        updateViewModel.checkForUpdate(isManual = true)
                    }
                )
            }
            UserLoginState.NOT_LOGGED_IN -> {
                // Guest action routes are interpreted here rather than in the view model.
                // "action_check_update" and "action_sync_data" are reserved commands, and any
                // other string is passed to navController.navigate as a route. A new guest action
                // that is not a real route must therefore get its own branch, or navigation will
                // fail on it.
                GuestUserProfile(
                    navController = navController,
                    paddingValues = paddingValues,
                    guestActions = guestUserActions,
                    onCalendarClick = { viewModel.showToast("请先登录后查看学习日历") },
                    onActionItemClick = { actionRoute ->
                        when (actionRoute) {
                            "action_check_update" -> updateViewModel.checkForUpdate(isManual = true)
                            "action_sync_data" -> viewModel.performSync()
                            else -> navController.navigate(actionRoute)
                        }
                    }
                )
            }
        }
    }
}

@Composable
fun SyncLoadingDialog() {
    // An empty confirmButton and a no-op onDismissRequest, together with both dismiss flags set to
    // false, leave the dialog with no way to close from the UI.
    AlertDialog(
        onDismissRequest = { /*  禁止点击外部关闭 */ },
        confirmButton = {},
        title = { Text("同步中") },
        text = { Text("正在同步词库数据，请稍候…") },
        properties = DialogProperties(dismissOnClickOutside = false, dismissOnBackPress = false)
    )
}

@Composable
fun GuestUserProfile(
    navController: NavController,
    paddingValues: PaddingValues,
    guestActions: List<ActionItemData>,
    onCalendarClick: () -> Unit,
    onActionItemClick: (actionRoute: String) -> Unit
) {
    // The guest column scrolls vertically, and the Scaffold padding is applied first so the
    // content starts below the top bar.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)
            .verticalScroll(rememberScrollState())
            .background(Color(0xFFF8F8F8)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 24.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_default_avatar),
                contentDescription = "默认头像",
                modifier = Modifier
                    .size(64.dp)
                    .clip(CircleShape)
                    .background(MaterialTheme.colorScheme.surfaceVariant)
            )
            Spacer(modifier = Modifier.width(16.dp))
            // This button and the membership call-to-action card below both navigate to
            // "auth_flow". A guest must sign in before any membership purchase.
            Button(
                onClick = { navController.navigate("auth_flow") },
                shape = MaterialTheme.shapes.small,
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color(0xFFFEF7E8),
                    contentColor = Color(0xFFD4A03E)
                )
            ) {
                Text("登录 / 注册")
            }
        }

        // 开通会员行动呼吁卡片
        MembershipCallToActionView(
            onClick = { navController.navigate("auth_flow") },
            modifier = Modifier.padding(horizontal = 16.dp)
        )
        Spacer(modifier = Modifier.height(20.dp))

        // 学习日历（游客视角）
        LearningCalendarView(
            onCalendarClick = onCalendarClick,
            modifier = Modifier.padding(horizontal = 16.dp)
        )
        Spacer(modifier = Modifier.height(24.dp))

        // 游客视角的操作列表
        ProfileActionsList(
            actionItems = guestActions,
            onActionItemClick = onActionItemClick,
            modifier = Modifier.padding(horizontal = 16.dp),
        )

        Spacer(modifier = Modifier.weight(1f))
        AppVersionFooter(
            version = "版本 V 2.3.1",
            icpInfo = stringResource(id = R.string.icp_info),
            modifier = Modifier.padding(vertical = 24.dp)
        )
    }
}
/**
 * Logged-in layout: it reads five more state flows from the shared view model and routes most taps
 * back into it. Unlike the guest layout, it sends unknown action routes to the view model instead
 * of navigating directly.
 */
@Composable
fun LoggedInUserProfile(
    navController: NavController,
    viewModel: ProfileSharedViewModel,
    paddingValues: PaddingValues,
    onCheckUpdateClick: () -> Unit
) {
    val selectedSubUser by viewModel.selectedSubUserProfile.collectAsState()
    val parentAccountInfo by viewModel.parentAccountDisplayInfo.collectAsState()
    val loggedInActions by viewModel.loggedInUserActions.collectAsState()
    val membershipUiState by viewModel.membershipUiState.collectAsState()
    val userStats by viewModel.userStats.collectAsState()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)
            .verticalScroll(rememberScrollState())
            .background(Color(0xFFF8F8F8)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Null profile data falls back to placeholder names, and a null avatar URL is passed
        // through for the header to handle. Switching account is done by calling logout. Editing
        // requires a selected sub-user with a non-null userId: if either is null, the ?: branch
        // shows a toast instead of navigating.
        ProfileHeaderLoggedIn(
            parentAccountName = parentAccountInfo?.displayName ?: "主账号",
            subUserName = selectedSubUser?.nickname ?: "学习账号",
            subUserAvatarUrl = selectedSubUser?.avatar,
            onSwitchAccountClick = { viewModel.logout() },
            onEditSubUserClick = {
                selectedSubUser?.userId?.let { subId ->
                    navController.navigate(AppRoutes.Profile.editProfile(subId))
                } ?: viewModel.showToast("请先选择一个子账号")
            },
            onManageSubUsersClick = { navController.navigate("manage_sub_accounts_screen") }
        )
        Spacer(modifier = Modifier.height(16.dp))

        // VIP会员卡片信息
        if (membershipUiState.isLoading) {
            Box(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).height(100.dp), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
        } else if (membershipUiState.error != null) {
            Card(modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth()) {
                Text(text = "会员信息加载失败: ${membershipUiState.error}", modifier = Modifier.padding(16.dp), color = MaterialTheme.colorScheme.error)
            }
        }
        else if (membershipUiState.isVip()) {
            // If getOverallExpiryDate() returns null, the card shows
            // PERMANENT_EXPIRY_DISPLAY_TEXT. Otherwise the date is inserted after the fixed
            // prefix.
            MembershipCardView(
                memberTypeName = membershipUiState.getDisplayMemberType(),
                expiryDateText = membershipUiState.getOverallExpiryDate()?.let { "有效期至 $it" } ?: PERMANENT_EXPIRY_DISPLAY_TEXT,
                onViewDetailsClick = { navController.navigate("membership_purchase_screen") },
                modifier = Modifier.padding(horizontal = 16.dp)
            )
        }
        else { // 不是VIP且数据加载成功
            MembershipCallToActionView(
                onClick = { navController.navigate("membership_purchase_screen") },
                modifier = Modifier.padding(horizontal = 16.dp)
            )
        }
        Spacer(modifier = Modifier.height(20.dp))

        // 学习统计视图
        UserStatsView(
            wordsLearned = userStats?.wordsLearned ?: 0,
            wordsMastered = userStats?.wordsMastered ?: 0,
            studyDays = userStats?.studyDays ?: 0,
            modifier = Modifier.padding(horizontal = 16.dp)
        )
        Spacer(modifier = Modifier.height(20.dp))

        // 学习日历（登录用户视角）
        LearningCalendarView(
            onCalendarClick = { navController.navigate("screen/daily_records") },
            modifier = Modifier.padding(horizontal = 16.dp)
        )
        Spacer(modifier = Modifier.height(24.dp))

        // 登录用户视角的操作列表
        ProfileActionsList(
            actionItems = loggedInActions,
            onActionItemClick = { actionRoute ->
                    if (actionRoute == "action_check_update") {
                        onCheckUpdateClick()
                    } else {
                        viewModel.onActionItemClicked(actionRoute)
                    }
            },
            modifier = Modifier.padding(horizontal = 16.dp),
        )

        Spacer(modifier = Modifier.height(16.dp))


        // The footer repeats the guest layout's hard-coded version text, so both copies need the
        // same edit when the version changes.
        AppVersionFooter(
            version = "版本 V 2.3.1",
            icpInfo = stringResource(id = R.string.icp_info),
            modifier = Modifier.padding(vertical = 24.dp)
        )
    }
}

/**
 * Fallback text for the membership card when the membership state reports no overall expiry date.
 */
private const val PERMANENT_EXPIRY_DISPLAY_TEXT = "永久有效" // 定义常量
