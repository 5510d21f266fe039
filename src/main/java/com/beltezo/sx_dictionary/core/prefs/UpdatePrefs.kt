package com.beltezo.sx_dictionary.core.prefs

import android.content.Context
import android.content.SharedPreferences

class UpdatePrefs(context: Context) {

    private val prefs: SharedPreferences = context.getSharedPreferences("update_prefs", Context.MODE_PRIVATE)

    companion object {
        private const val KEY_IGNORED_VERSION_CODE = "ignored_version_code"
        private const val KEY_IGNORE_TIMESTAMP = "ignore_timestamp"
        // 24 * 60 * 60 * 1000 = 86,400,000 ms; this fits in an Int and widens to Long in the
        // comparison.
        private const val IGNORE_DURATION_MS = 24 * 60 * 60 * 1000 // 24小时
    }

    /**
     * 记录用户忽略了某个特定的版本
     */
    fun setIgnoredVersion(versionCode: Int) {
        // Version and time are saved together, so each ignore restarts the 24-hour window.
        prefs.edit()
            .putInt(KEY_IGNORED_VERSION_CODE, versionCode)
            .putLong(KEY_IGNORE_TIMESTAMP, System.currentTimeMillis())
            .apply()
    }

    /**
     * 检查是否应该显示更新对话框
     * @param serverVersionCode 从服务器获取的最新版本号
     * @return 如果应该显示，返回 true；否则返回 false
     */
    fun shouldShowUpdateDialog(serverVersionCode: Int): Boolean {
        // -1 when nothing was ignored, so any server version of 0 or above is shown.
        val ignoredVersionCode = prefs.getInt(KEY_IGNORED_VERSION_CODE, -1)
        val ignoreTimestamp = prefs.getLong(KEY_IGNORE_TIMESTAMP, 0L)
        val currentTime = System.currentTimeMillis()

        // A server version below the ignored one is never shown.
        return when {
            // 1. 如果服务器版本号大于忽略过的版本号，应该显示
            serverVersionCode > ignoredVersionCode -> true
            // 2. 如果版本号相同，且忽略时间已经超过24小时，也应该显示
            serverVersionCode == ignoredVersionCode && (currentTime - ignoreTimestamp) > IGNORE_DURATION_MS -> true
            // 3. 其他所有情况（版本号相同且在24小时内忽略过），都不应该显示
            else -> false
        }
    }
}
