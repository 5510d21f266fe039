/*
 * Contract for a user's per-course vocabulary plan and per-word progress: creating, saving,
 * activating and clearing plans, writing word state and favorites, and reading plan details and
 * word id lists. Most operations are keyed by subUserId and courseId, while markPlanAsActiveByUuid
 * takes a plan uuid instead. Observed data comes back as a Flow, while one-shot reads and every
 * write are suspend functions.
 */
package com.beltezo.sx_dictionary.features.study.domain.repository

import com.beltezo.sx_dictionary.features.study.config.StudyConfig
import com.beltezo.sx_dictionary.features.study.data.database.entities.VocabularyPlanEntity
import com.beltezo.sx_dictionary.features.study.data.database.entities.WordLastStatusEntity
import com.beltezo.sx_dictionary.features.study.domain.model.LearningDifficulty
import com.beltezo.sx_dictionary.features.study.domain.model.VocabularyPlanDetails
import com.beltezo.sx_dictionary.features.study.domain.model.WordLastStatus
import com.beltezo.sx_dictionary.features.study.domain.model.WordStatusTag
import java.math.BigDecimal
import kotlinx.coroutines.flow.Flow

interface LearningPlanRepository {

    /**
     * Unlike createOrUpdatePlan, it takes a versionId but no wordsPerDay or totalWords, and
     * difficulty is NORMAL when omitted.
     */
    suspend fun createNewPlanAndInitWords(
        subUserId: Int,
        courseId: Int,
        courseName: String,
        versionId: Int,
        difficulty: LearningDifficulty = LearningDifficulty.NORMAL
    ): Boolean

    // --- Write Operations ---
    suspend fun createOrUpdatePlan(
        subUserId: Int,
        courseId: Int,
        wordsPerDay: Int,
        difficulty: LearningDifficulty,
        courseName: String,
        totalWords: Int
    ): Boolean
    /**
     * Takes only wordsPerDay, with no difficulty, course name or word total.
     */
    suspend fun savePlan(subUserId: Int, courseId: Int, wordsPerDay: Int): Boolean
    /**
     * Receives the new values already computed rather than an answer result, so deriving them is
     * the caller's job. isFavorite is an Int here, while the favorite methods below take a
     * Boolean.
     */
    suspend fun updateWordState(
        subUserId: Int,
        courseId: Int,
        wordId: Int,
        newFamiliarity: BigDecimal,
        newLastActivityTime: Long,
        isFavorite: Int,

        newReviewCount: Int,
        newNextReviewTime: Long,
        newConsecutiveIncorrectCount: Int,
        isPassed: Boolean
    )

    /**
     * Picks the plan by uuid rather than by course, alongside the user id.
     */
    suspend fun markPlanAsActiveByUuid(uuid: String, subUserId: Int)
    /**
     * Flow form of getExistingPlan, with the same nullable plan entity.
     */
    fun getExistingPlanFlow(subUserId: Int, courseId: Int): Flow<VocabularyPlanEntity?>

    // Removes the plan of a user for a course.
    suspend fun clearPlan(subUserId: Int, courseId: Int): Boolean
    suspend fun getExistingPlan(subUserId: Int, courseId: Int): VocabularyPlanEntity?

    // --- Read Operations (Logic) ---
    suspend fun getTodayWordIdsTask(
        subUserId: Int,
        courseId: Int,
        wordsPerDay: Int
    ): List<Int>

    /**
     * Word ids to review for a unit of the plan.
     */
    suspend fun getUnitReviewWordIds(
        subUserId: Int,
        courseId: Int,
        unitId: Long
    ): List<Int>
    
    /**
     * Takes only courseId, with no subUserId, unlike getTodayWordIdsTask and
     * getWordIdsForStudyPlan.
     */
    suspend fun getAllWordIdsForCourse(courseId: Int): List<Int>

    /**
     * Finds the unit that contains the word.
     */
    suspend fun findUnitIdForWord(wordId: Int): Long?

    suspend fun findUnitIdForWord(wordId: Int, courseId: Int): Long?
    suspend fun getWordIdsForStudyPlan(subUserId: Int, courseId: Int, familiarityThreshold: BigDecimal): List<Int>
    suspend fun getWordStatuses(subUserId: Int, courseId: Int, wordIds: List<Int>): List<WordLastStatusEntity>
    /**
     * Returns the raw entity, while getWordStatusSingle below gives the domain WordLastStatus for
     * the same key.
     */
    suspend fun getWordStatus(subUserId: Int, courseId: Int, wordId: Int): WordLastStatusEntity?
    suspend fun toggleFavoriteStatus(subUserId: Int, courseId: Int, wordId: Int, isFavorite: Boolean): Boolean
    /**
     * Same arguments as toggleFavoriteStatus, but it returns no Boolean.
     */
    suspend fun updateFavoriteStatus(subUserId: Int, courseId: Int, wordId: Int, isFavorite: Boolean)
    /**
     * List form of updateFavoriteStatus, with one isFavorite value for all the given word ids.
     */
    suspend fun updateFavoriteStatusForWords(subUserId: Int, courseId: Int, wordIds: List<Int>, isFavorite: Boolean)
    fun getAllMyPlans(subUserId: Int): Flow<List<VocabularyPlanDetails>>
    fun getSpecificPlanDetails(subUserId: Int, courseId: Int): Flow<VocabularyPlanDetails?>
    fun getLatestActivePlanDetails(subUserId: Int): Flow<VocabularyPlanDetails?>
    /**
     * One-shot suspend read, while getAllMyPlans is observed as a Flow.
     */
    suspend fun getAllPlanDetailsWithProgressForUser(subUserId: Int): List<VocabularyPlanDetails>
    suspend fun setWordStatusManually(
        subUserId: Int,
        courseId: Int,
        wordId: Int,
        newStatus: WordStatusTag,
        config: StudyConfig
    ): Boolean

    suspend fun getWordStatusSingle(subUserId: Int, courseId: Int, wordId: Int): WordLastStatus?
    
    /**
     * Ids of words the user keeps getting wrong.
     */
    suspend fun getMistakeWordIds(
        subUserId: Int,
        courseId: Int,
        masteryThreshold: BigDecimal,
        consecutiveMistakeThreshold: Int
    ): List<Int>

}
