package com.beltezo.sx_dictionary.features.study.data.database.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import com.beltezo.sx_dictionary.features.study.data.database.entities.WordLastStatusEntity
import com.beltezo.sx_dictionary.features.study.data.remote.dto.PlanWordStatusCounts
import java.math.BigDecimal
import kotlinx.coroutines.flow.Flow

/**
 * Every query filters by sub_user_id, and most also by course_id; the "plan" methods take the
 * (subUserId, courseId) pair.
 */
@Dao
interface WordLastStatusDao {

    /**
     * Inserts records whose primary key is new and updates the rest.
     */
    @Upsert
    suspend fun upsertStatuses(statuses: List<WordLastStatusEntity>)

    @Upsert
    suspend fun upsertStatus(status: WordLastStatusEntity)

    /**
     * Gets the current status record. Should always return 0 or 1 record.
     */
    @Query("SELECT * FROM word_last_status WHERE sub_user_id = :subUserId AND course_id = :courseId AND word_id = :wordId")
    suspend fun getStatus(subUserId: Int, courseId: Int, wordId: Int): WordLastStatusEntity?

    @Query("DELETE FROM word_last_status WHERE sub_user_id = :subUserId AND course_id = :courseId")
    suspend fun clearStatusesForPlan(subUserId: Int, courseId: Int)

    /**
     * Counts rows, not distinct word ids.
     */
    @Query("SELECT COUNT(*) FROM word_last_status WHERE sub_user_id = :subUserId AND course_id = :courseId")
    suspend fun countStatusesForPlan(subUserId: Int, courseId: Int): Int

    /**
     * 根据ID列表获取特定的学习状态记录。
     */
    @Query("SELECT * FROM word_last_status WHERE sub_user_id = :subUserId AND course_id = :courseId AND word_id IN (:wordIds)")
    suspend fun getStatusesForSpecificWords(subUserId: Int, courseId: Int, wordIds: List<Int>): List<WordLastStatusEntity>

    /**
     * Gets record IDs of words needing review (effectiveReviewTime > 0, effectiveReviewTime <= currentTime) within a course.
     */
    @Query("SELECT DISTINCT word_id FROM word_last_status WHERE sub_user_id = :subUserId AND course_id = :courseId AND effective_review_time > 0 AND effective_review_time <= :currentTime")
    suspend fun getDueReviewWordIds(subUserId: Int, courseId: Int, currentTime: Long): List<Int>

    /**
     * Gets IDs of new words that have never been learned in a course (effectiveReviewTime = 0).
     * @param limit The maximum number of new words to retrieve.
     */
    @Query("SELECT DISTINCT word_id FROM word_last_status WHERE sub_user_id = :subUserId AND course_id = :courseId AND effective_review_time = 0 LIMIT :limit")
    suspend fun getNewWordIds(subUserId: Int, courseId: Int, limit: Int): List<Int>

    /**
     * Gets the number of words marked as mastered (familiarityDegree >= masteryThreshold) in a course.
     * @param masteryThreshold e.g., BigDecimal("0.9")
     */
    @Query("SELECT COUNT(DISTINCT word_id) FROM word_last_status WHERE sub_user_id = :subUserId AND course_id = :courseId AND familiarity_degree >= :masteryThreshold")
    suspend fun getMasteredWordCount(subUserId: Int, courseId: Int, masteryThreshold: BigDecimal): Int

    @Query("""
        SELECT DISTINCT word_id FROM word_last_status
        WHERE sub_user_id = :subUserId AND course_id = :courseId AND familiarity_degree < :familiarityThreshold
    """)
    /**
     * Rows with a NULL familiarity_degree fail the comparison and are not returned.
     */
    suspend fun getWordIdsBelowFamiliarity(subUserId: Int, courseId: Int, familiarityThreshold: BigDecimal): List<Int>

    @Query("""
        UPDATE word_last_status SET is_favorite = :isFavoriteValue
        WHERE sub_user_id = :subUserId AND course_id = :courseId AND word_id = :wordId
    """)
    /**
     * Only updates an existing record; no row is created when none matches. isFavoriteValue is
     * stored as given.
     */
    suspend fun updateFavoriteStatus(subUserId: Int, courseId: Int, wordId: Int, isFavoriteValue: Int)

    /**
     * Updates the favorite status for a list of words for a specific user and course.
     * @param isFavoriteValue The new favorite status (0 or 1).
     */
    @Query("""
        UPDATE word_last_status 
        SET is_favorite = :isFavoriteValue 
        WHERE sub_user_id = :subUserId AND course_id = :courseId AND word_id IN (:wordIds)
    """)
    suspend fun updateFavoriteStatusForWords(subUserId: Int, courseId: Int, wordIds: List<Int>, isFavoriteValue: Int)

    /**
     * Returns a flow of a breakdown of word statuses for a given plan.
     * - Mastered: Familiarity >= 0.9
     * - Learning: Has been reviewed before (effectiveReviewTime > 0), but not mastered.
     * - New: Has never been reviewed (effectiveReviewTime == 0) and not mastered.
     */
    @Query("""
        SELECT
            SUM(CASE WHEN familiarity_degree >= 0.9 THEN 1 ELSE 0 END) AS mastered_count,
            SUM(CASE WHEN familiarity_degree < 0.9 AND effective_review_time > 0 THEN 1 ELSE 0 END) AS learning_count,
            SUM(CASE WHEN familiarity_degree < 0.9 AND effective_review_time = 0 THEN 1 ELSE 0 END) AS new_count
        FROM word_last_status
        WHERE sub_user_id = :subUserId AND course_id = :courseId
    """)
    /**
     * The 0.9 cut-off is fixed in the SQL, not passed like masteryThreshold elsewhere. With no
     * matching rows SQL still returns one row, but all three SUMs are NULL rather than 0.
     */
    fun getPlanWordStatusCountsStream(subUserId: Int, courseId: Int): Flow<PlanWordStatusCounts?>

    /**
     * Returns the count of new words learned today for a specific plan.
     * A word is considered "learned today" if its first review was today,
     * which we can determine if its firstlearnedtime is today.
     */
    @Query("""
        SELECT COUNT(*) FROM word_last_status
        WHERE sub_user_id = :subUserId 
        AND course_id = :courseId
        AND firstlearnedtime >= :startOfToday
    """)
    /**
     * No upper bound, so any firstlearnedtime at or after startOfToday counts. The count is of
     * rows, not distinct words.
     */
    fun getNewWordsLearnedTodayStream(subUserId: Int, courseId: Int, startOfToday: Long): Flow<Int>

    /**
     * Returns all status records for a specific user and course.
     */
    @Query("SELECT * FROM word_last_status WHERE sub_user_id = :subUserId AND course_id = :courseId")
    suspend fun getAllStatusesForPlan(subUserId: Int, courseId: Int): List<WordLastStatusEntity>

    /**
     * Returns a flow of the number of reviews completed today for a specific plan.
     */
    @Query("SELECT COUNT(DISTINCT word_id) FROM word_last_status WHERE sub_user_id = :subUserId AND course_id = :courseId AND last_learned_time >= :startOfToday AND last_learned_time < :startOfToday + 86400000")
    fun getReviewsCompletedTodayStream(subUserId: Int, courseId: Int, startOfToday: Long): Flow<Int>

    /**
     * Returns a flow of the latest course ID the user studied, based on timestamp.
     */
    @Query("SELECT course_id FROM word_last_status WHERE sub_user_id = :subUserId ORDER BY timestamp_ms DESC LIMIT 1")
    fun getLatestCourseIdStream(subUserId: Int): Flow<Int?>

    /**
     * No ORDER BY, so the ids come back in no defined order.
     */
    @Query("SELECT word_id FROM word_last_status WHERE sub_user_id = :subUserId AND course_id = :courseId")
    suspend fun getExistingWordIdsForPlan(subUserId: Int, courseId: Int): List<Int>

    // 获取用户已学习的单词数
    @Query("SELECT COUNT(DISTINCT word_id) FROM word_last_status WHERE sub_user_id = :subUserId")
    suspend fun getLearnedWordCountForSubUser(subUserId: Int): Int

    @Query("""
        SELECT COUNT(DISTINCT word_id) FROM word_last_status
        WHERE sub_user_id = :subUserId AND familiarity_degree >= :masteryThreshold
    """)
    /**
     * Counts distinct word_id across all courses, so a word mastered in two courses counts once,
     * as in getLearnedWordCountForSubUser.
     */
    suspend fun getMasteredWordCountForSubUser(subUserId: Int, masteryThreshold: BigDecimal): Int


    @Query("""
        SELECT * FROM word_last_status
        WHERE sub_user_id = :subUserId AND course_id = :courseId
        AND (familiarity_degree < :masteryThreshold
        OR (consecutive_correct_times >= :consecutiveMistakeThreshold AND consecutive_correct_times != 0))
    """)
    /**
     * Returns rows below mastery, plus rows with nonzero consecutive_correct_times at or above the
     * threshold. With threshold 2, counts of 2 or more qualify, and 0 or 1 qualifies only when
     * familiarity is below mastery.
     */
    fun getMistakeWords(subUserId: Int, courseId: Int, masteryThreshold: BigDecimal, consecutiveMistakeThreshold: Int): Flow<List<WordLastStatusEntity>>

    /**
     * Returns a flow of the number of words mastered in a given plan.
     */
    @Query("SELECT COUNT(DISTINCT word_id) FROM word_last_status WHERE sub_user_id = :subUserId AND course_id = :courseId AND familiarity_degree >= :masteryThreshold")
    fun getMasteredWordCountStream(subUserId: Int, courseId: Int, masteryThreshold: BigDecimal): Flow<Int>

    /**
     * Gets all "dirty" records that need to be synced.
     */
    @Query("SELECT * FROM word_last_status WHERE status = 'DIRTY' AND timestamp_ms > :timestamp")
    suspend fun getDirtyStatuses(timestamp: Long): List<WordLastStatusEntity>

    /**
     * Finds a single status by its unique sync ID.
     */
    @Query("SELECT * FROM word_last_status WHERE uuid = :uuid")
    suspend fun getStatusByUuid(uuid: String): WordLastStatusEntity?
}
