/*
 * Gathers temporary credential fields into one value; every field is nullable, so each must be
 * checked before use.
 */
package com.beltezo.sx_dictionary.features.study.domain.model.tencent

data class ParsedTAICredentials(
    val token: String?,
    val tmpSecretId: String?,
    val tmpSecretKey: String?,
    val expiredTime: Long?,
    val appId: String?,
    val requestId: String?
)
