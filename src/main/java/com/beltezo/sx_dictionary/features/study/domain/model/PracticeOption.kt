/*
 * Models one practice answer choice, where only selectionState is mutable, and changing it alters
 * equals and hashCode.
 */
package com.beltezo.sx_dictionary.features.study.domain.model

/**
 * 练习中的选项模型。
 */
data class PracticeOption(
    val id: Int,
    val text: String,
    val isCorrectAnswer: Boolean,
    var selectionState: SelectionState = SelectionState.NONE
) {
    enum class State {
        DEFAULT,
        SELECTED,
        CORRECT,
        INCORRECT
    }
}
