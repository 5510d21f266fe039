package com.beltezo.sx_dictionary.features.study.domain.model

/**
 * @name LearningMode
 * @description Defines the different modes or contexts in which a learning session can be started.
 */
enum class LearningMode {
    /**
     * A mode for learning words as part of a course unit.
     */
    UNIT,

    /**
     * A mode for the daily task.
     */
    DAILY_TASK,

    /**
     * A mode for reviewing the words of a unit.
     */
    UNIT_REVIEW,
    /**
     * A mode for drilling words.
     */
    DRILL,
    /**
     * A mode for a vocabulary test.
     */
    VOCAB_TEST,
}
