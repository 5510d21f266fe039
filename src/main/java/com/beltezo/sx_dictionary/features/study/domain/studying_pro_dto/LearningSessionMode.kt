package com.beltezo.sx_dictionary.features.study.domain.studying_pro_dto

/**
 * A session holds exactly one of these modes, and each value selects a different way of running
 * it.
 */
enum class LearningSessionMode {
    /**
     * Represents a full-cycle learning session.
     */
    FULL_CYCLE,

    /**
     * Represents a drill session where the user repeatedly does a single activity type.
     */
    SINGLE_ACTIVITY_DRILL,

    /**
     * Represents a random assessment session.
     */
    RANDOM_ASSESSMENT,

    /**
     * Represents a free exploration mode.
     */
    FREE_EXPLORATION
}
