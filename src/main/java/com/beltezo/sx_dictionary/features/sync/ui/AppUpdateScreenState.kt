package com.beltezo.sx_dictionary.features.sync.ui

import com.beltezo.sx_dictionary.features.sync.data.remote.dto.AppVersionDTO

/**
 * 用于应用更新检查的状态。
 */
sealed class AppUpdateScreenState {
    /** 初始或无事发生状态 */
    object Idle : AppUpdateScreenState()
    /** 正在检查中 */
    object Loading : AppUpdateScreenState()
    /** 检查成功，携带最新版本信息和是否是手动检查的标志 */
    data class Success(val data: AppVersionDTO, val isManualCheck: Boolean = false) : AppUpdateScreenState()
    /** 检查失败 */
    data class Error(val message: String) : AppUpdateScreenState()
}
