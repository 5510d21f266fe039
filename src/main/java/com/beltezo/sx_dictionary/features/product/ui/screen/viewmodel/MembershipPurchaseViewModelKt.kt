package com.beltezo.sx_dictionary.features.product.ui.screen.viewmodel

import com.beltezo.sx_dictionary.features.auth.domain.repository.AuthRepository
import kotlinx.coroutines.flow.first

/**
 * 扩展函数，用于从 AuthRepository 获取当前用户手机号。
 */
suspend fun AuthRepository.getCurrentUserPhoneNumber(): String? {
    // 未登录或本地没有用户记录时为 null
    return currentUserEntity.first()?.phone
}
