package com.beltezo.sx_dictionary.features.study.data.repository

import com.beltezo.sx_dictionary.features.study.data.database.entities.VocabularyPlanEntity
import com.beltezo.sx_dictionary.features.study.data.database.entities.WordLastStatusEntity
import com.beltezo.sx_dictionary.features.study.domain.model.LearningDifficulty

import java.math.BigDecimal

/** Updates an existing plan's settings, or creates a new plan with a seeded per-word status sweep. */
internal suspend fun LearningPlanRepositoryImpl.createOrUpdatePlanRows(
    subUserId: Int,
    courseId: Int,
    wordsPerDay: Int,
    difficulty: LearningDifficulty,
    courseName: String,
    totalWords: Int
) {
    // An existing plan keeps its progress counters and status rows; only words per day and
    // difficulty are rewritten.
    val existing = vocabularyPlanDao.getExistingVocabularyPlan(subUserId, courseId)
    if (existing != null) {
        vocabularyPlanDao.updatePlanSettingsByUuid(existing.vocabularyPlanUuid, wordsPerDay, difficulty.name)
    } else {
        // Deactivate first so the plan inserted below, with isActive true, is the user's only
        // active plan.
        vocabularyPlanDao.deactivateAllPlansForUser(subUserId)

        // Ids run one past the current maximum: an empty table yields 1, a maximum of 7 yields 8.
        val nextId = (vocabularyPlanDao.getMaxPlanId() ?: 0L) + 1L
        vocabularyPlanDao.insert(
            VocabularyPlanEntity(
                vocabularyPlanId = nextId,
                subUserId = subUserId,
                gradeId = courseId,
                planName = "",
                courseName = courseName,
                isActive = true,
                activeDate = System.currentTimeMillis(),
                totalWords = totalWords,
                learnedWords = 0,
                masteredWords = 0,
                actualTotal = totalWords,
                difficult = difficulty.name,
                dailyTargetCount = wordsPerDay,
                currentDay = 0,
                lastStudyTime = 0L,
                streakDays = 0,
                isDeleted = false,
                serverSyncTime = System.currentTimeMillis()
            )
        )

        val allWordIdsInGrade = statisticsDao.getWordIdsByGrade(courseId)
        // A grade with no words skips the status write.
        if (allWordIdsInGrade.isNotEmpty()) {
            // Every word in the grade starts unsynced, with zero mastery, counts, times and
            // status.
            wordLastStatusDao.upsertStatuses(
                allWordIdsInGrade.map { wordId ->
                    WordLastStatusEntity(
                        subUserId = subUserId,
                        gradeId = courseId,
                        wordId = wordId.toInt(),
                        masteryScore = BigDecimal.ZERO,
                        lastReviewTime = 0L,
                        reviewCount = 0,
                        correctCount = 0,
                        nextReviewTime = 0L,
                        status = 0,
                        isSynced = false,
                        updateTime = 0L
                    )
                }
            )
        }
    }
}
