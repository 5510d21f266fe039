package com.beltezo.sx_dictionary.features.study.domain.usecase.studying_flow

// Chứa các thông tin tóm tắt của một chu kỳ
data class CycleSummary(
    val wasSuccessful: Boolean,
    val finalScore: Double
)
