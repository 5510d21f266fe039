/*
 * Declares three difficulty levels, whose ordinals follow the order EASY, NORMAL, HARD.
 */
package com.beltezo.sx_dictionary.features.study.domain.model

enum class LearningDifficulty {
    EASY,
    NORMAL,
    HARD,
}
