/*
 * Gates an action behind two checks in a fixed order: login first, membership second. It returns
 * the navigation event for the first check that fails. The action runs only after both pass.
 */
package com.beltezo.sx_dictionary.features.auth.domain.usecase

import android.util.Log
import com.beltezo.sx_dictionary.core.navigation.NavigationEvent
import javax.inject.Inject

class ExecuteWithMembershipCheckUseCase @Inject constructor(
    private val getUserLoginStatusUseCase: GetUserLoginStatusUseCase,
    private val getMembershipStatusUseCase: GetMembershipStatusUseCase
) {
    private val TAG = "ExecuteWithMembershipCheck"

    /**
     * 执行权限检查，如果通过则返回null，否则返回一个导航事件。
     * @param onPermissionGranted 当权限检查通过时需要执行的挂起lambda。
     * @return 如果权限不足，返回一个 NavigationEvent；如果通过，则执行 lambda 并返回 null。
     */
    suspend operator fun invoke(onPermissionGranted: suspend () -> Unit): NavigationEvent? {
        // 1. 检查登录状态
        if (!getUserLoginStatusUseCase.isLoggedIn()) {
            Log.d(TAG, "权限检查失败：用户未登录。建议导航到登录页。")
            // Returning here skips the membership lookup, so a logged-out user is sent to login
            // rather than to the purchase page.
            return NavigationEvent.NavigateToLogin
        }

        // 2. 检查会员状态
        if (!getMembershipStatusUseCase.isCurrentUserMember()) {
            Log.d(TAG, "权限检查失败：用户已登录但不是会员。建议导航到会员购买页。")
            return NavigationEvent.NavigateToMembershipPurchase
        }

        // 3. 所有检查通过，执行后续操作
        Log.d(TAG, "所有权限检查通过。")
        // The lambda runs inside this suspend call, so callers resume only after it finishes; an
        // exception it throws propagates instead of becoming a navigation event.
        onPermissionGranted()
        return null // 表示没有导航事件
    }
}
