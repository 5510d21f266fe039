package com.beltezo.sx_dictionary.features.study.data.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.beltezo.sx_dictionary.features.study.data.database.entities.VocabularyPlanEntity
import com.beltezo.sx_dictionary.features.study.data.remote.dto.VocabularyPlanDetails
import kotlinx.coroutines.flow.Flow

/**
 * 学习计划数据访问对象 (DAO)。
 * 定义了对 'vocabulary_plans' 表所有数据库操作的接口。
 */
@Dao
interface LearningPlanDao {

    /**
     * REPLACE removes a plan that has the same primary key and inserts the given one in its place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(vocabularyPlans: List<VocabularyPlanEntity>)
    @Update
    suspend fun update(plan: VocabularyPlanEntity): Int

    /**
     * Insert and update run in one transaction. Each update is its own statement by primary key,
     * and its affected-row count is discarded.
     */
    @Transaction
    suspend fun upsertAll(plans: List<VocabularyPlanEntity>) {
        insertAll(plans)
        plans.forEach { update(it) }
    }
    /**
     * 根据用户ID获取该用户的所有学习计划。
     * 返回一个Flow，这意味着当数据库中的计划发生变化时，观察此Flow的终端会自动收到更新。
     * @param subUserId 用户的唯一标识。
     * @return 一个包含该用户所有 VocabularyPlanEntity 的Flow。
     */
    @Query("SELECT * FROM vocabulary_plans WHERE sub_user_id = :subUserId")
    fun getVocabularyPlansBySubUser(subUserId: Int): Flow<List<VocabularyPlanEntity>>

    /**
     * 根据用户ID一次性获取该用户的所有学习计划。
     */
    @Query("SELECT * FROM vocabulary_plans WHERE sub_user_id = :subUserId")
    suspend fun findAllPlansByUser(subUserId: Int): List<VocabularyPlanEntity>

    /**
     * 向数据库中插入一个学习计划。
     * 如果已存在具有相同主键 (id) 的计划，则此操作将被忽略。
     * @param plan 要插入的 VocabularyPlanEntity 实例。
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(plan: VocabularyPlanEntity) : Long



    // 激活/停用计划
    @Query("UPDATE vocabulary_plans SET is_active = 0 WHERE sub_user_id = :subUserId")
    suspend fun deactivateAllPlansForUser(subUserId: Int): Int

    /**
     * Sets only this plan to active and leaves the user's other plans unchanged. Active lookups
     * use LIMIT 1, so when more than one row has is_active = 1, which one comes back is not fixed.
     * Calling deactivateAllPlansForUser first leaves a single active plan. Returns 0 when the uuid
     * matches nothing.
     */
    @Query("UPDATE vocabulary_plans SET is_active = 1 WHERE plan_uuid = :uuid")
    suspend fun activatePlanByUuid(uuid: String): Int

    /**
     * Returns the number of rows changed, 0 for an unknown id.
     */
    @Query("UPDATE vocabulary_plans SET is_active = 0 WHERE id = :planId")
    suspend fun deactivatePlan(planId: Long): Int

    // 删除
    @Query("DELETE FROM vocabulary_plans WHERE course_id = :courseId AND sub_user_id = :subUserId")
    suspend fun deletePlanByCourseAndUser(subUserId: Int, courseId: Int): Int

    /**
     * Matches by primary key only. Returns 1 if a row was removed and 0 otherwise.
     */
    @Delete
    suspend fun delete(plan: VocabularyPlanEntity): Int

    /**
     * Removes every plan of this user for the course and returns how many were removed.
     */
    @Query("DELETE FROM vocabulary_plans WHERE course_id = :courseId AND sub_user_id = :subUserId")
    suspend fun deleteByUserAndCourse(subUserId: Int, courseId: Int): Int

    /**
     * Returns how many plans were removed. A user with no plans gives 0.
     */
    @Query("DELETE FROM vocabulary_plans WHERE sub_user_id = :subUserId")
    suspend fun deleteAllPlansForUser(subUserId: Int): Int

    // 更新计划特定字段
    @Query("UPDATE vocabulary_plans SET words_per_day = :wordsPerDay WHERE id = :planId")
    suspend fun updateWordsPerDay(planId: Long, wordsPerDay: Int)

    /**
     * Keyed by plan_uuid rather than id. If the uuid matches nothing, the update does nothing.
     */
    @Query("UPDATE vocabulary_plans SET words_per_day = :wordsPerDay WHERE plan_uuid = :uuid")
    suspend fun updateWordsPerDayByUuid(uuid: String, wordsPerDay: Int)


    /**
     * Only total_words changes. daily_task_total_count is set separately.
     */
    @Query("UPDATE vocabulary_plans SET total_words = :totalWords WHERE id = :planId")
    suspend fun updateTotalWords(planId: Long, totalWords: Int)

    /**
     * A uuid that matches no plan leaves the table unchanged.
     */
    @Query("UPDATE vocabulary_plans SET total_words = :totalWords WHERE plan_uuid = :uuid")
    suspend fun updateTotalWordsByUuid(uuid: String, totalWords: Int)

    // 按天学习进度
    @Query("UPDATE vocabulary_plans SET daily_task_total_count = :totalCount WHERE id = :planId")
    suspend fun updateDailyTaskTotalCount(planId: Long, totalCount: Int)

    /**
     * Changes only the daily total. The completed count and is_daily_task_completed keep their
     * values; setupNewDayTaskByUuid resets them as well.
     */
    @Query("UPDATE vocabulary_plans SET daily_task_total_count = :totalCount WHERE plan_uuid = :uuid")
    suspend fun updateDailyTaskTotalCountByUuid(uuid: String, totalCount: Int)



    // --- UI-Specific Queries & State Management ---

    /**
     * Provides a detailed list of all plans for a user.
     * Returns a Flow so that UI updates automatically.
     */
    @Query("SELECT * FROM vocabulary_plan_details WHERE sub_user_id = :subUserId ORDER BY course_name")
    fun getAllPlanDetailsForUser(subUserId: Int): Flow<List<VocabularyPlanDetails>>

    /**
     * Finds the currently active learning plan for a specific user.
     * Returns null if no plan is currently active.
     * @param subUserId The user's unique identifier.
     */
    @Query("SELECT * FROM vocabulary_plans WHERE sub_user_id = :subUserId AND course_id = :courseId AND is_active = 1 LIMIT 1")
    suspend fun findActivePlanByUserAndCourse(subUserId: Int, courseId: Int): VocabularyPlanEntity?

    /**
     * Provides a reactive stream of the ID of the currently active course for a user.
     */
    @Query("SELECT course_id FROM vocabulary_plans WHERE sub_user_id = :subUserId AND is_active = 1 LIMIT 1")
    fun getActiveCourseIdStream(subUserId: Int): Flow<Int?>

    // --- Core Logic Queries ---

    /**
     * Finds a plan by the user's ID and the course ID.
     * @return The VocabularyPlanEntity if it exists, otherwise null.
     */
    @Query("SELECT * FROM vocabulary_plans WHERE sub_user_id = :subUserId AND course_id = :courseId LIMIT 1")
    suspend fun findPlanByUserAndCourse(subUserId: Int, courseId: Int): VocabularyPlanEntity?

    /**
     * A reactive Flow version of the query above.
     * This makes it extremely easy for a ViewModel to listen for changes in a specific plan's status.
     */
    @Query("SELECT * FROM vocabulary_plans WHERE sub_user_id = :subUserId AND course_id = :courseId LIMIT 1")
    fun getPlanStream(subUserId: Int, courseId: Int): Flow<VocabularyPlanEntity?>


    // --- Daily Learning Progress Management ---

    /**
     * Increments the count of new words learned today.
     * This is an atomic operation.
     */
    @Transaction
    @Query("UPDATE vocabulary_plans SET daily_task_completed_count = daily_task_completed_count + 1 WHERE id = :planId")
    suspend fun incrementDailyLearnedCount(planId: Long)

    /**
     * Updates the last recorded learning date for a plan.
     */
    @Query("UPDATE vocabulary_plans SET last_learning_date = :date WHERE id = :planId")
    suspend fun updateLastLearningDate(planId: Long, date: Long)

    /**
     * Resets the daily completed count and sets a new total for the new day's task.
     */
    @Transaction
    @Query("UPDATE vocabulary_plans SET daily_task_total_count = :totalCount, daily_task_completed_count = 0, last_learning_date = :date, is_daily_task_completed = 0 WHERE id = :planId")
    suspend fun setupNewDayTask(planId: Long, totalCount: Int, date: Long)

    // --- Settings Update ---

    /**
     * Updates key learning settings for a plan.
     */
    @Query("UPDATE vocabulary_plans SET words_per_day = :wordsPerDay, difficulty_mode = :difficultyMode WHERE id = :planId")
    suspend fun updatePlanSettings(planId: Long, wordsPerDay: Int, difficultyMode: String)

    // --- Data Synchronization ---

    @Query("SELECT * FROM vocabulary_plans WHERE last_modified_timestamp > :timestamp")
    suspend fun getDirtyPlans(timestamp: Long): List<VocabularyPlanEntity>

    /**
     * Returns null when no plan has this uuid.
     */
    @Query("SELECT * FROM vocabulary_plans WHERE plan_uuid = :uuid LIMIT 1")
    suspend fun getPlanByUuid(uuid: String): VocabularyPlanEntity?

    /**
     * 根据用户ID和课程ID查找已存在的学习计划。
     *
     * @param subUserId 用户ID
     * @param courseId 课程的ID。
     * @return 如果找到计划，则返回 VocabularyPlanEntity；如果未找到，则返回 null。
     */
    @Query("SELECT * FROM vocabulary_plans WHERE sub_user_id = :subUserId AND course_id = :courseId LIMIT 1")
    suspend fun getExistingVocabularyPlan(subUserId: Int, courseId: Int): VocabularyPlanEntity?

    @Transaction
    @Query("UPDATE vocabulary_plans SET daily_task_completed_count = daily_task_completed_count + 1 WHERE plan_uuid = :uuid")
    suspend fun incrementDailyLearnedCountByUuid(uuid: String)
    /**
     * 根据用户ID和课程ID查找学习计划。
     * 如果找不到对应的计划，则返回 null。
     *
     * @param subUserId 用户ID
     * @param courseId 课程ID
     * @return 学习计划或 null
     */
    @Query("SELECT * FROM vocabulary_plans WHERE sub_user_id = :subUserId AND course_id = :courseId LIMIT 1")
    suspend fun getPlanByCourseId(subUserId: Int, courseId: Int): VocabularyPlanEntity?

    /**
     * Resets the daily count and sets the new total using its UUID.
     */
    @Query("UPDATE vocabulary_plans SET daily_task_total_count = :totalCount, daily_task_completed_count = 0, last_learning_date = :date, is_daily_task_completed = 0 WHERE plan_uuid = :uuid")
    suspend fun setupNewDayTaskByUuid(uuid: String, totalCount: Int, date: Long)

    /**
     * Updates key learning settings for a plan using its UUID.
     */
    @Query("UPDATE vocabulary_plans SET words_per_day = :wordsPerDay, difficulty_mode = :difficultyMode WHERE plan_uuid = :uuid")
    suspend fun updatePlanSettingsByUuid(uuid: String, wordsPerDay: Int, difficultyMode: String)

    /**
     * MAX over an empty table returns SQL NULL, so the result is null when no plans are stored.
     */
    @Query("SELECT MAX(id) FROM vocabulary_plans")
    suspend fun getMaxPlanId(): Long?
}
