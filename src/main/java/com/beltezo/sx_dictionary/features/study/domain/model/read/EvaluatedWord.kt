package com.beltezo.sx_dictionary.features.study.domain.model.read

import com.squareup.moshi.Json

/**
 * 评测单词信息
 */
data class EvaluatedWord(
    @Json(name = "Word") val word: String = "", // 评测单词
    @Json(name = "ReferenceWord") val referenceWord: String? = null, // 标准单词
    @Json(name = "PronAccuracy") val pronAccuracy: Double = 0.0, // 词发音准确度
    @Json(name = "PhoneInfos") val phoneInfos: List<EvaluatedPhoneInfo> = emptyList(), // 词语中每个音素的评测信息列表
    @Json(name = "MatchTag") val matchTag: Int = 0 // 匹配标签
)
