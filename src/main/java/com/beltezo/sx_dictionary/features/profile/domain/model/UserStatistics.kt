/*
 * Three learning counters for a user's profile, each a plain Int.
 */
package com.beltezo.sx_dictionary.features.profile.domain.model

data class UserStatistics(
    val wordsLearned: Int,
    val wordsMastered: Int,
    val studyDays: Int
)
