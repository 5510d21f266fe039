package com.beltezo.sx_dictionary.features.study.data.repository

import com.beltezo.sx_dictionary.features.study.data.database.entities.VocabularyPlanEntity

/** Writes the actual total word count back to the existing plan row. */
internal suspend fun LearningPlanRepositoryImpl.updateActualTotal(plan: VocabularyPlanEntity, actualTotal: Int) {
    // Only the plan's uuid is read; its other fields are ignored here.
    vocabularyPlanDao.updateTotalWordsByUuid(plan.vocabularyPlanUuid, actualTotal)
}
