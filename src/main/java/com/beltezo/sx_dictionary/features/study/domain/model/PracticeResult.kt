package com.beltezo.sx_dictionary.features.study.domain.model

/**
 * 练习结果：是否回答正确。
 */
data class PracticeResult(
    val isCorrect: Boolean
)
