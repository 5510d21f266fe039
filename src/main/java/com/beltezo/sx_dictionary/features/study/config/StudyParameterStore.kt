/*
 * Holds fixed tuning values for the study feature, looked up first by StudyIntensity and then by
 * parameter name. The inner maps mix value types, so they are typed Map<String, Any>. A reader
 * must use the exact key string and cast the value to the type written here. A misspelled key
 * yields null from the map instead of a compile error.
 */
package com.beltezo.sx_dictionary.features.study.config

import java.math.BigDecimal

/**
 * Each intensity level defines the same eleven keys, so switching levels never drops a parameter.
 * Casts must match the literal types: stubbornWordIntervalMinutes and lapseIntervalHours are Long
 * (L suffix), so reading them as Int throws ClassCastException. masteryThreshold is a BigDecimal
 * built from a string, so 0.85 stays exact.
 */
object StudyParameterStore {
    // 用于顺序过渡的动画等待时间（毫秒）
    const val TRANSITION_DELAY_MS = 1000L

    // --- 不同强度的模式参数 ---
    val MODE_PARAMS = mapOf(
        StudyIntensity.RELAXED to mapOf(
            "cycleActivityWeights" to mapOf(1 to 0.2, 2 to 1.0, 3 to 1.5, 4 to 0.6),
            "reviewIntervalsDays" to listOf(0, 1, 2, 3, 5, 10, 15, 30),
            "cyclePassScoreThreshold" to 65,
            "masteryThreshold" to BigDecimal("0.75"),
            "minReviewCountForMastery" to 2,
             "familiarityUpdateWeightMultiplier" to 0.8,
            "stubbornWordThreshold" to 4,
            "stubbornWordIntervalMinutes" to 15L,
            "lapseIntervalHours" to 2L,
            "maxRepetitionsInSession" to 3,
            "favoriteTriggerCount" to 4
        ),
        StudyIntensity.STANDARD to mapOf(
            "cycleActivityWeights" to mapOf(1 to 0.3, 2 to 1.0, 3 to 1.5, 4 to 0.6),
            "reviewIntervalsDays" to listOf(0, 1, 2, 3, 6, 10, 15, 30),
            "cyclePassScoreThreshold" to 70,
            "masteryThreshold" to BigDecimal("0.85"),
            "minReviewCountForMastery" to 3,
             "familiarityUpdateWeightMultiplier" to 1.0,
            "stubbornWordThreshold" to 3,
            "stubbornWordIntervalMinutes" to 10L,
            "lapseIntervalHours" to 4L,
            "maxRepetitionsInSession" to 3,
            "favoriteTriggerCount" to 3
        ),
        StudyIntensity.INTENSIVE to mapOf(
            "cycleActivityWeights" to mapOf(1 to 0.4, 2 to 1.0, 3 to 1.8, 4 to 0.6),
            "reviewIntervalsDays" to listOf(0, 1, 2, 3, 5, 7, 10, 15, 30),
            "cyclePassScoreThreshold" to 76,
            "masteryThreshold" to BigDecimal("0.90"),
            "minReviewCountForMastery" to 4,
             "familiarityUpdateWeightMultiplier" to 1.2,
            "stubbornWordThreshold" to 2,
            "stubbornWordIntervalMinutes" to 5L,
            "lapseIntervalHours" to 4L,
            "maxRepetitionsInSession" to 3,
            "favoriteTriggerCount" to 2
        )
    )
}
