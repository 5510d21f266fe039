package com.beltezo.sx_dictionary.features.study.domain.model

/**
 * Represents the visual state of an option in a multiple-choice question.
 */
enum class SelectionState {
    /**
     * Only CORRECT and INCORRECT follow submission.
     */
    NONE,       // Initial state
    SELECTED,   // User has tapped this option, awaiting submission or not yet submitted
    CORRECT,    // Submitted and it is the correct answer
    INCORRECT   // Submitted but it is a distractor (incorrect)
}
