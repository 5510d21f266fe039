package com.beltezo.sx_dictionary.features.study.domain.model

/**
 * Holds the counts of completed and in-progress words for a plan.
 */
data class PlanWordStatusCounts(
    val completedCount: Int,
    val inProgressCount: Int
)
