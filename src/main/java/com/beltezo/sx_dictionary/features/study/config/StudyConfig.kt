/*
 * Holds the tuning values that the study algorithm reads, and builds a full set of them for a
 * chosen intensity. fromIntensity reads most per-mode values from StudyParameterStore.MODE_PARAMS
 * by string key and casts each to its field type. It picks the inclusion threshold, the activity
 * penalties, the default penalty and the auto-clear threshold itself for each intensity. The
 * familiarity weights and diminishing-returns tables are the same for every mode, and jitter is
 * fixed at zero.
 */
package com.beltezo.sx_dictionary.features.study.config

import java.math.BigDecimal

// Core configuration for the study algorithm
data class StudyConfig(
    val intensity: StudyIntensity,
    val masteryThreshold: BigDecimal,
    val minReviewCountForMastery: Int,
    val studyInclusionThreshold: BigDecimal,
    val maxRepetitionsInSession: Int,
    val favoriteTriggerCount: Int,
    val familiarityUpdateBaseWeight: Map<String, Double>,
    val familiarityUpdateWeightMultiplier: Double,
    val diminishingReturns: Map<BigDecimal, Double>,
    val reviewIntervalsDays: List<Int>,
    val lapseIntervalHours: Long,
    val stubbornWordThreshold: Int,
    val stubbornWordIntervalMinutes: Long,
    val jitterPercentage: Double,
    val cycleActivityWeights: Map<Int, Double>,
    val defaultCycleActivityWeight: Double,
    val cycleActivityPenalties: Map<Int, Double>,
    val defaultCycleActivityPenalty: Double,
    val cyclePassScoreThreshold: Int,
    val autoClearFavoriteThreshold: BigDecimal
) {
    companion object {
        private val BASE_FAMILIARITY_UPDATE_WEIGHT = mapOf("cycle" to 0.20, "activity" to 0.07)
        /**
         * The keys are BigDecimal, so lookups depend on equals, which also compares scale: 0.95
         * and 0.950 are different keys.
         */
        private val BASE_DIMINISHING_RETURNS = mapOf(BigDecimal("0.95") to 0.10, BigDecimal("0.85") to 0.20)
        /**
         * Penalties by cycle-activity number for STANDARD. The other intensities scale these
         * values rather than keep their own tables.
         */
        private val STANDARD_PENALTIES = mapOf(1 to -0.10, 2 to -0.60, 3 to -0.80, 4 to -0.70)

        fun fromIntensity(intensity: StudyIntensity): StudyConfig {
            // An intensity with no entry falls back to the STANDARD parameters. If STANDARD is
            // missing too, the !! throws.
            val params = StudyParameterStore.MODE_PARAMS[intensity] ?: StudyParameterStore.MODE_PARAMS[StudyIntensity.STANDARD]!!
            
            // Each cast throws if its key is absent or holds a value of another type.
            return StudyConfig(
                intensity = intensity,
                masteryThreshold = params["masteryThreshold"] as BigDecimal,
                minReviewCountForMastery = params["minReviewCountForMastery"] as Int,
                studyInclusionThreshold = when(intensity) {
                    StudyIntensity.RELAXED -> BigDecimal("0.85")
                    StudyIntensity.STANDARD -> BigDecimal("0.95")
                    StudyIntensity.INTENSIVE -> BigDecimal("1.0")
                },
                maxRepetitionsInSession = params["maxRepetitionsInSession"] as Int,
                favoriteTriggerCount = params["favoriteTriggerCount"] as Int,
                familiarityUpdateBaseWeight = BASE_FAMILIARITY_UPDATE_WEIGHT,
                familiarityUpdateWeightMultiplier = params["familiarityUpdateWeightMultiplier"] as Double,
                diminishingReturns = BASE_DIMINISHING_RETURNS,
                reviewIntervalsDays = params["reviewIntervalsDays"] as List<Int>,
                lapseIntervalHours = params["lapseIntervalHours"] as Long,
                stubbornWordThreshold = params["stubbornWordThreshold"] as Int,
                stubbornWordIntervalMinutes = params["stubbornWordIntervalMinutes"] as Long,
                jitterPercentage = 0.0,
                cycleActivityWeights = params["cycleActivityWeights"] as Map<Int, Double>,
                defaultCycleActivityWeight = 1.0,
                cycleActivityPenalties = when(intensity) {
                    // RELAXED softens each penalty by a quarter, so -0.60 becomes -0.45.
                    StudyIntensity.RELAXED -> STANDARD_PENALTIES.mapValues { it.value * 0.75 }
                    // INTENSIVE hardens each penalty by a quarter, so -0.60 becomes -0.75.
                    StudyIntensity.INTENSIVE -> STANDARD_PENALTIES.mapValues { it.value * 1.25 }
                    else -> STANDARD_PENALTIES
                },
                defaultCycleActivityPenalty = when(intensity) {
                    StudyIntensity.RELAXED -> -0.4
                    StudyIntensity.INTENSIVE -> -0.8
                    else -> -0.6
                },
                cyclePassScoreThreshold = params["cyclePassScoreThreshold"] as Int,
                autoClearFavoriteThreshold = when(intensity) {
                    // RELAXED uses a lower threshold (0.90) than STANDARD and INTENSIVE (0.95).
                    StudyIntensity.RELAXED -> BigDecimal("0.90")
                    else -> BigDecimal("0.95")
                }
            )
        }
    }
}
