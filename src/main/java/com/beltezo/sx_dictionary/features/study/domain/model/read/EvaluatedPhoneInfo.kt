package com.beltezo.sx_dictionary.features.study.domain.model.read

import com.squareup.moshi.Json

/**
 * 评测音素信息
 */
data class EvaluatedPhoneInfo(
    @Json(name = "Phone") val phone: String = "", // 评测音素
    @Json(name = "PronAccuracy") val pronAccuracy: Double = 0.0, // 音素发音准确度
    @Json(name = "ReferenceLetter") val referenceLetter: String? = null // 标准音素
)
