/*
 * Groups the three lists of study records that personal sync carries; both the request and
 * response DTOs use it.
 */
package com.beltezo.sx_dictionary.features.sync_person.data.remote.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.beltezo.sx_dictionary.features.study.data.database.entities.StudentLearningStatsEntity
import com.beltezo.sx_dictionary.features.study.data.database.entities.VocabularyPlanEntity
import com.beltezo.sx_dictionary.features.study.data.database.entities.WordLastStatusEntity

/**
 * The lists hold the database entity classes directly, so Moshi serializes those entities' own
 * fields under the snake_case keys given here. None of the lists is nullable or has a default, so
 * a missing key fails decoding; an empty array is accepted.
 */
@JsonClass(generateAdapter = true)
data class SyncChangesDto(
    @Json(name = "student_learning_stats")
    val studentLearningStats: List<StudentLearningStatsEntity>,
    @Json(name = "vocabulary_plan")
    val vocabularyPlan: List<VocabularyPlanEntity>,
    @Json(name = "word_last_status")
    val wordLastStatus: List<WordLastStatusEntity>
)
