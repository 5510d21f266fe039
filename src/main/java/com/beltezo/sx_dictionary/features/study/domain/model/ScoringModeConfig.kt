/*
 * Holds the tuning values for study scoring and review scheduling, and fromDifficulty builds one
 * preset for each LearningDifficulty. All presets share the same activity-impact map and default
 * impact of 1.0, and each derives its review intervals from one shared eight-step hour ladder.
 * EASY uses a larger correct multiplier and a smaller penalty multiplier than NORMAL, and HARD
 * does the reverse. Every preset keeps the constructor defaults for cycleFailureScoreThreshold
 * (0.3) and severeFailureScoreThreshold (0.0).
 */
package com.beltezo.sx_dictionary.features.study.domain.model

import java.math.BigDecimal

/**
 * Thresholds are BigDecimal while weights are Double, and newWordThreshold stays below
 * masteredWordThreshold in every preset (0.20/0.80, 0.15/0.85, 0.10/0.90).
 */
data class ScoringModeConfig(
    val difficulty: LearningDifficulty,
    
    // Cycle threshold
    val cycleFailureScoreThreshold: Double = 0.3,
    
    // Scoring weights
    val activityImpact: Map<Int, Double>,
    val defaultActivityImpact: Double,
    val initialScoreBoost: Double,
    val correctScoreMultiplier: Double,
    val incorrectPenaltyMultiplier: Double,
    val masteryConsolidationRate: Double,
    
    // Status thresholds and intervals
    val newWordThreshold: BigDecimal,
    val masteredWordThreshold: BigDecimal,
    val reviewIntervalsHours: List<Long>,
    val lapseIntervalHours: Long,
    val jitterPercentage: Double,
    
    // Stubborn word logic
    val stubbornWordThreshold: Int,
    val stubbornWordIntervalMinutes: Long,
    val severeFailureScoreThreshold: Double = 0.0
) {
    companion object {
        /**
         * Default Baseline Values
         */
        private const val BASE_DEFAULT_ACTIVITY_IMPACT = 1.0
        /**
         * All three presets use this same map, where key 3 has the highest weight (1.5) and key 1
         * the lowest (0.8).
         */
        private val BASE_ACTIVITY_IMPACT = mapOf(
            1 to 0.8,
            2 to 1.0,
            3 to 1.5,
            4 to 1.3
        )
        /**
         * Eight steps rising from 4 to 720 hours, which is 30 days.
         */
        private val BASE_REVIEW_INTERVALS_HOURS = listOf<Long>(4, 12, 24, 48, 96, 168, 360, 720)

        /**
         * The when is exhaustive over the enum, so a new LearningDifficulty value fails to compile
         * until it gets a preset here.
         */
        fun fromDifficulty(difficulty: LearningDifficulty): ScoringModeConfig {
            return when (difficulty) {
                // Each interval is multiplied by 1.25 and truncated by toLong, giving 4→5, 24→30
                // and 720→900 hours, and coerceAtLeast(1) keeps every step at one hour or more.
                LearningDifficulty.EASY -> ScoringModeConfig(
                    difficulty = difficulty,
                    activityImpact = BASE_ACTIVITY_IMPACT,
                    defaultActivityImpact = BASE_DEFAULT_ACTIVITY_IMPACT,
                    initialScoreBoost = 0.4,
                    correctScoreMultiplier = 1.2,
                    incorrectPenaltyMultiplier = 0.8,
                    masteryConsolidationRate = 0.1,
                    newWordThreshold = BigDecimal("0.20"),
                    masteredWordThreshold = BigDecimal("0.80"),
                    reviewIntervalsHours = BASE_REVIEW_INTERVALS_HOURS.map { (it * 1.25).toLong().coerceAtLeast(1) },
                    lapseIntervalHours = 2,
                    jitterPercentage = 0.15,
                    stubbornWordThreshold = 3,
                    stubbornWordIntervalMinutes = 10
                )
                // This baseline preset uses multipliers of 1.0 and the interval ladder unchanged.
                LearningDifficulty.NORMAL -> ScoringModeConfig(
                    difficulty = difficulty,
                    activityImpact = BASE_ACTIVITY_IMPACT,
                    defaultActivityImpact = BASE_DEFAULT_ACTIVITY_IMPACT,
                    initialScoreBoost = 0.25,
                    correctScoreMultiplier = 1.0,
                    incorrectPenaltyMultiplier = 1.0,
                    masteryConsolidationRate = 0.05,
                    newWordThreshold = BigDecimal("0.15"),
                    masteredWordThreshold = BigDecimal("0.85"),
                    reviewIntervalsHours = BASE_REVIEW_INTERVALS_HOURS,
                    lapseIntervalHours = 4,
                    jitterPercentage = 0.1,
                    stubbornWordThreshold = 2,
                    stubbornWordIntervalMinutes = 5
                )
                // Each interval is scaled by 0.75 and truncated, giving 4→3, 12→9, 168→126 and
                // 720→540 hours, while the lapse interval stays at 4 hours as in NORMAL.
                LearningDifficulty.HARD -> ScoringModeConfig(
                    difficulty = difficulty,
                    activityImpact = BASE_ACTIVITY_IMPACT,
                    defaultActivityImpact = BASE_DEFAULT_ACTIVITY_IMPACT,
                    initialScoreBoost = 0.15,
                    correctScoreMultiplier = 0.7,
                    incorrectPenaltyMultiplier = 1.5,
                    masteryConsolidationRate = 0.02,
                    newWordThreshold = BigDecimal("0.10"),
                    masteredWordThreshold = BigDecimal("0.90"),
                    reviewIntervalsHours = BASE_REVIEW_INTERVALS_HOURS.map { (it * 0.75).toLong().coerceAtLeast(1) },
                    lapseIntervalHours = 4,
                    jitterPercentage = 0.05,
                    stubbornWordThreshold = 2,
                    stubbornWordIntervalMinutes = 5
                )
            }
        }
    }
}
