/*
 * Pairs a unit's word list with its lesson entity, which may be null.
 */
package com.beltezo.sx_dictionary.features.study.domain.usecase.content

import com.beltezo.sx_dictionary.features.study.data.database.entities.LessonEntity
import com.beltezo.sx_dictionary.features.study.domain.model.Word

data class UnitWordListResult(
    val lesson: LessonEntity?,
    val words: List<Word>
)
