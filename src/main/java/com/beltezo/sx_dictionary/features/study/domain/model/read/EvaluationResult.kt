package com.beltezo.sx_dictionary.features.study.domain.model.read

import com.squareup.moshi.Json

/**
 * 评测结果
 */
data class EvaluationResult(
    @Json(name = "SuggestedScore") val suggestedScore: Double = 0.0, // 建议分数
    @Json(name = "PronAccuracy") val pronAccuracy: Double = 0.0, // 句子发音准确度
    @Json(name = "PronFluency") val pronFluency: Double = 0.0, // 句子发音流畅度
    @Json(name = "PronCompletion") val pronCompletion: Double = 0.0, // 发音完整度
    @Json(name = "Words") val words: List<EvaluatedWord> = emptyList() // 单词评分信息列表
)
