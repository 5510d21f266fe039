package com.beltezo.sx_dictionary.core.utils

import android.content.Context
import android.content.SharedPreferences
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * 隐私同意管理类
 * 作用：负责存取用户是否同意隐私政策
 * 类似于 RN 中的 AsyncStorage 封装
 */
@Singleton // 单例模式，保证全应用共享同一个实例
class PrivacyManager @Inject constructor(
    @ApplicationContext context: Context // Hilt 会自动注入 Application Context
) {
    // "app_privacy_prefs" 是文件名
    // Context.MODE_PRIVATE 表示只有本 App 能读取
    private val prefs: SharedPreferences =
        context.getSharedPreferences("app_privacy_prefs", Context.MODE_PRIVATE)

    /**
     * Renaming this key makes every user read as not accepted. apply() updates memory at once, so
     * isPrivacyAccepted sees a new value immediately.
     */
    companion object {
        private const val KEY_PRIVACY_ACCEPTED = "key_privacy_accepted"
    }

    /**
     * 检查是否已同意隐私政策
     * @return true 表示已同意，false 表示未同意（或首次安装）
     */
    fun isPrivacyAccepted(): Boolean {
        // getBoolean(key, 默认值)
        return prefs.getBoolean(KEY_PRIVACY_ACCEPTED, false)
    }

    /**
     * 设置隐私同意状态
     * @param accepted 是否同意
     */
    fun setPrivacyAccepted(accepted: Boolean) {
        // 使用 apply() 异步保存，不会阻塞主线程
        prefs.edit().putBoolean(KEY_PRIVACY_ACCEPTED, accepted).apply()
    }
}
