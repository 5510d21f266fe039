/*
 * Creates or updates the study plan for one sub-user and course. An existing plan only has its
 * settings rewritten. Otherwise every plan of the user is deactivated, a new active plan is
 * inserted with all words not started, and a zero-progress status row is upserted for each word id
 * the course returns.
 */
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
    // The (subUserId, courseId) pair alone picks the branch; a non-null row means no new plan and
    // no status seeding.
    val existing = vocabularyPlanDao.getExistingVocabularyPlan(subUserId, courseId)
    if (existing != null) {
        // Progress counts and per-word statuses stay untouched; the difficulty is stored by its
        // enum name.
        vocabularyPlanDao.updatePlanSettingsByUuid(existing.vocabularyPlanUuid, wordsPerDay, difficulty.name)
    } else {
        // Runs before the insert, so the new plan ends up as the user's only active one.
        vocabularyPlanDao.deactivateAllPlansForUser(subUserId)

        // An empty table gives id 1; a current maximum of 7 gives 8.
        val nextId = (vocabularyPlanDao.getMaxPlanId() ?: 0L) + 1L
        vocabularyPlanDao.insert(
            VocabularyPlanEntity(
                planId = nextId,
                subUserId = subUserId,
                courseId = courseId,
                imgUrl = "",
                vocabularyName = courseName,
                isActive = true,
                createTime = System.currentTimeMillis(),
                totalWords = totalWords,
                inProgress = 0,
                completed = 0,
                notStarted = totalWords,
                difficultyMode = difficulty.name,
                wordsPerDay = wordsPerDay,
                newWordsLearnedToday = 0,
                lastLearningDate = 0L,
                dailyTaskTotalCount = 0,
                isDeleted = false,
                updatedAt = System.currentTimeMillis()
            )
        )

        val allWordIdsInGrade = statisticsDao.getWordIdsByGrade(courseId)
        // For a course with no word ids, the plan row is still created but no status rows are
        // written.
        if (allWordIdsInGrade.isNotEmpty()) {
            wordLastStatusDao.upsertStatuses(
                allWordIdsInGrade.map { wordId ->
                    WordLastStatusEntity(
                        subUserId = subUserId,
                        courseId = courseId,
                        wordId = wordId,
                        lastCompletionStatus = BigDecimal.ZERO,
                        lastActivityTime = 0L,
                        isFavorite = 0,
                        reviewCount = 0,
                        nextReviewTime = 0L,
                        consecutiveIncorrectCount = 0,
                        isDeleted = false,
                        updatedAt = System.currentTimeMillis()
                    )
                }
            )
        }
    }
}
