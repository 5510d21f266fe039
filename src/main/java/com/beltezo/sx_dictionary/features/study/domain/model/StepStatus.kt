package com.beltezo.sx_dictionary.features.study.domain.model

/**
 * Reordering these entries changes their ordinal values and compareTo results.
 */
enum class StepStatus {
    TODO,
    CURRENT,
    DONE,
    FAILED
}
