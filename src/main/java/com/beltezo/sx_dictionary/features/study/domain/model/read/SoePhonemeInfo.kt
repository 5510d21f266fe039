/*
 * Holds one phoneme's score and timing from an SOE result. Moshi maps the capitalized JSON keys
 * through @Json, so MemBeginTime becomes beginTime. Every field has a default, so a missing key
 * decodes to null, 0 or false.
 */
package com.beltezo.sx_dictionary.features.study.domain.model.read

import com.squareup.moshi.Json

data class SoePhonemeInfo(
    @Json(name = "Phone")val phone: String? = null, // 音素
    @Json(name = "PronAccuracy")val pronAccuracy: Double = 0.0, // 音素准确度
    @Json(name = "ReferenceLetter")val referenceLetter: String? = null, // 参考发音
    @Json(name = "MemBeginTime")val beginTime: Int = 0, // 开始时间
    @Json(name = "MemEndTime")val endTime: Int = 0,     // 结束时间
    @Json(name = "DetectedStress")val detectedStress: Boolean = false, // 识别到的重音
    @Json(name = "Stress")val stress: Boolean = false, // 参考的重音
    @Json(name = "MatchTag")val matchTag: Int = 0 // 音素匹配标记
)
