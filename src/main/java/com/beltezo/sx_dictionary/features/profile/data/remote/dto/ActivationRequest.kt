package com.beltezo.sx_dictionary.features.profile.data.remote.dto

/**
 * 激活码输入请求体。
 */
data class ActivationRequest(val activationCode: String)
