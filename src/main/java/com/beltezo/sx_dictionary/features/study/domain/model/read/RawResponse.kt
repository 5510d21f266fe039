package com.beltezo.sx_dictionary.features.study.domain.model.read

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

// 腾讯云 SOE 返回的顶层 JSON 结构
@JsonClass(generateAdapter = true)
data class RawResponse(
    // 顶层状态码
    @Json(name = "code") val code: Int = 0,
    // 状态消息
    @Json(name = "message") val message: String? = null,
    // 本次评测的 ID
    @Json(name = "voice_id") val voiceId: String? = null,
    // SoeSentenceResult 对象
    @Json(name = "result") val result: SoeSentenceResult? = null,
    // 顶层 Final 标签
    @Json(name = "final") val finalResult: Int = 0
)
