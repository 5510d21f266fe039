/*
 * Logs the user out in a fixed order: capture the current user id, try one personal-data sync,
 * reset that user's personal sync timestamp to 0, then clear the session. The id is read before
 * anything else so the timestamp reset targets the user who is leaving. A failed sync is caught
 * and logged, so the remaining steps still run.
 */
package com.beltezo.sx_dictionary.features.profile.domain.usecase

import android.util.Log
import com.beltezo.sx_dictionary.features.auth.domain.repository.AuthRepository
import com.beltezo.sx_dictionary.features.sync.data.datasource.SyncTimestampManager
import com.beltezo.sx_dictionary.features.sync_person.domain.repository.PersonalDataSyncRepository
import javax.inject.Inject

class LogoutUseCase @Inject constructor(
    private val authRepository: AuthRepository,
    private val personalDataSyncRepository: PersonalDataSyncRepository,
    private val syncTimestampManager: SyncTimestampManager // 注入
) {
    suspend operator fun invoke() {
        Log.i("LogoutUseCase", "Starting safe logout process...")

        // ✅ 1. 在清除会话前，先获取当前用户ID
        val logoutUserId = authRepository.userId.value

        // 尝试立即同步一次，将用户退出前最后存储的时间记录
        try {
            Log.i("LogoutUseCase", "Attempting to rescue unsynced personal data...")
            // This runs while the session is still active, before clearSession at the end.
            personalDataSyncRepository.performPersonalDataSync()
        } catch (e: Exception) {
            Log.e("LogoutUseCase", "Failed to sync personal data before logout, but proceeding anyway.", e)
            // 即使本次同步失败，也不应阻止用户退出
        }

        // ✅ 2. 将该用户的个人同步时间戳重置为 0
        if (logoutUserId != null) {
            // This is skipped when no user id was captured, so only the session is cleared.
            syncTimestampManager.setPersonalSyncTimestamp(logoutUserId, 0L)
            Log.i("LogoutUseCase", "Personal sync timestamp for user $logoutUserId reset to 0.")
        }

        // 最后，清除登录会话
        authRepository.clearSession()

        Log.i("LogoutUseCase", "Local session cleared. Logout complete.")
    }

}
