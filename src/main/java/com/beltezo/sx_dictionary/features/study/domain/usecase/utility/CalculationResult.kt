package com.beltezo.sx_dictionary.features.study.domain.usecase.utility

/**
 * 包含计算结果和详细日志的结果对象。
 */
data class CalculationResult(
    val finalScore: Double,
    val calculationLog: String
)
