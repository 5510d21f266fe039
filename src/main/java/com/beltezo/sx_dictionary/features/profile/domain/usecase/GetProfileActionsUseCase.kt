/*
 * Builds the profile screen's list of action entries from two boolean flows: whether the user is
 * logged in and whether the word database is downloaded. invoke combines the two flows, so a fresh
 * list is emitted whenever either one changes. The login flag picks the full list or the short
 * guest list. The download flag only changes one label. Each entry carries an id, a label, an icon
 * and a route string. Route strings mix screen routes, action_ prefixed commands and WEBVIEW_
 * prefixed pages, and their meaning is left to whoever consumes the list.
 */
package com.beltezo.sx_dictionary.features.profile.domain.usecase

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.HelpOutline
import androidx.compose.material.icons.automirrored.filled.ListAlt
import androidx.compose.material.icons.filled.ChildCare
import androidx.compose.material.icons.filled.CloudDownload
import androidx.compose.material.icons.filled.ConnectWithoutContact
import androidx.compose.material.icons.filled.DeleteForever
import androidx.compose.material.icons.filled.Gavel
import androidx.compose.material.icons.filled.GroupAdd
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Key
import androidx.compose.material.icons.filled.Password
import androidx.compose.material.icons.filled.Policy
import androidx.compose.material.icons.filled.School
import androidx.compose.material.icons.filled.SupervisorAccount
import androidx.compose.material.icons.filled.SystemUpdate
import com.beltezo.sx_dictionary.core.navigation.AppRoutes
import com.beltezo.sx_dictionary.features.profile.domain.model.ActionItemData
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * Holds no state and has no dependencies, so the two list builders can also be called directly
 * without invoke.
 */
class GetProfileActionsUseCase @Inject constructor() {
    operator fun invoke(isLoggedInFlow: Flow<Boolean>, isDbDownloadedFlow: Flow<Boolean>): Flow<List<ActionItemData>> {
        // combine produces nothing until both flows have emitted once. After that, each new value
        // from either flow rebuilds the whole list from the latest pair, e.g. logged in true with
        // downloaded false gives the full list with the data-preparing label.
        return combine(isLoggedInFlow, isDbDownloadedFlow) { isLoggedIn, isDbDownloaded ->
            if (isLoggedIn) {
                getDefaultLoggedInActions(isDbDownloaded)
            } else {
                getGuestActions(isDbDownloaded)
            }
        }
    }

    /**
     * The default of true gives the update-check label when no flag is passed.
     */
    fun getDefaultLoggedInActions(isDbDownloaded: Boolean = true): List<ActionItemData> {
        // Only the sync_data label depends on isDbDownloaded. True shows the update-check text and
        // false shows the data-preparing text, and the route stays action_sync_data either way.
        return listOf(
            ActionItemData("my_courses", "我的课程", Icons.Default.School, "profile_my_courses_screen"),
            ActionItemData("manageSubAccounts","管理/添加子账号",Icons.Default.GroupAdd, "manage_sub_accounts_screen"),
            ActionItemData("change_password", "修改密码", Icons.Default.Password, "profile/change_password"),
            ActionItemData("my_orders", "我的订单", Icons.AutoMirrored.Filled.ListAlt, "profile_orders_screen"),
            ActionItemData("my_services", "我的服务", Icons.Default.SupervisorAccount, "profile_services_screen"),
            ActionItemData("activate", "激活码", Icons.Default.Key, "activation_code_screen"),
            ActionItemData("sync_data", if (isDbDownloaded) "检查词库更新" else "数据准备中...", Icons.Default.CloudDownload, "action_sync_data"),
            ActionItemData("use_help", "使用帮助", Icons.Default.Policy, "WEBVIEW_https://www.study-app.example/legal/help"),
            ActionItemData("privacy_policy", "隐私政策", Icons.Default.Policy, "WEBVIEW_https://www.study-app.example/legal/privacy"),
            ActionItemData("terms_of_service", "用户服务协议", Icons.Default.Gavel, "WEBVIEW_https://www.study-app.example/legal/terms"),
            ActionItemData("children_policy", "儿童个人信息保护规则", Icons.Default.ChildCare, "WEBVIEW_https://www.study-app.example/legal/children"),
            ActionItemData("about_us", "关于我们", Icons.Default.Info, "WEBVIEW_https://www.study-app.example/legal/about"),
            ActionItemData("contact_us", "联系我们", Icons.Default.ConnectWithoutContact, "WEBVIEW_https://www.study-app.example/legal/contact"),
            ActionItemData("delete_account", "注销账户", Icons.Default.DeleteForever, "profile_delete_account_screen"),
            ActionItemData("check_update", "版本更新", Icons.Default.SystemUpdate, "action_check_update")
        )
    }
    /**
     * The guest list holds only four items and has no account, order or legal entries. Its help
     * item uses id "help" and the webview route itself, since the guest list navigates to its
     * routes as they stand; it opens the same help page as the logged-in "use_help" entry.
     */
    fun getGuestActions(isDbDownloaded: Boolean = true): List<ActionItemData> {
        // The activate, sync_data and check_update entries use the same ids, labels and routes as
        // in the logged-in list, so they behave the same for both kinds of user.
        return listOf(
            ActionItemData("activate", "激活码", Icons.Default.Key, "activation_code_screen"),
            ActionItemData("help", "使用帮助", Icons.AutoMirrored.Filled.HelpOutline, AppRoutes.General.webview("https://www.study-app.example/legal/help")),
            ActionItemData("sync_data", if (isDbDownloaded) "检查词库更新" else "数据准备中...", Icons.Default.CloudDownload, "action_sync_data"),
            ActionItemData("check_update", "版本更新", Icons.Default.SystemUpdate, "action_check_update")
        )
    }
}
