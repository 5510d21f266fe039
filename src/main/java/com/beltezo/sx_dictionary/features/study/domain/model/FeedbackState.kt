/*
 * Closed set of answer feedback: none, correct or incorrect, each a singleton.
 */
package com.beltezo.sx_dictionary.features.study.domain.model

sealed class FeedbackState {
    object None : FeedbackState()
    object Correct : FeedbackState()
    object Incorrect : FeedbackState()
}
