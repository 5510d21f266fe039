package com.beltezo.sx_dictionary.core.utils

/**
 * 登录数据
 */
data class SessionDataFromStore(
    val userId: Long?,
    val subUserId: Int?,
    val authToken: String?
)
