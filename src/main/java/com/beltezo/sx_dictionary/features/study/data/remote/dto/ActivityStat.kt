package com.beltezo.sx_dictionary.features.study.data.remote.dto

/**
 * Right and wrong answers of one word in one activity type, as StudentLearningStatsDao
 * .getWordActivityStats groups them. The names are the query's column names.
 */
data class ActivityStat(
    val activity_type_id: Int,
    val correct_count: Int,
    val incorrect_count: Int
)
