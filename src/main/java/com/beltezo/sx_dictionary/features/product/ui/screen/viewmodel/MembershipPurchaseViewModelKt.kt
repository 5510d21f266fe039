package com.beltezo.sx_dictionary.features.product.ui.screen.viewmodel

import com.beltezo.sx_dictionary.features.auth.domain.repository.AuthRepository

/**
 * 扩展函数，用于从 AuthRepository 获取当前用户手机号。
 */
suspend fun AuthRepository.getCurrentUserPhoneNumber(): String? {
    // 目前始终返回 null
    return null
}
