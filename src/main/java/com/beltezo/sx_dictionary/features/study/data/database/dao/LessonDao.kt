/*
 * Room access to the lessons table, keyed by a Long lesson_id. Lessons are read as a Flow per
 * grade sorted by lesson_number, one-shot or streamed by id, or streamed by id plus grade. Writes
 * are a REPLACE batch insert, a batch update and a transactional upsert. ID lookup, bulk delete
 * and a full clear support syncing.
 */
package com.beltezo.sx_dictionary.features.study.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.beltezo.sx_dictionary.features.study.data.database.entities.LessonEntity
import kotlinx.coroutines.flow.Flow

/**
 * 课程单元数据访问对象 (Data Access Object for Lessons)。
 * 定义了对`lessons`表的数据库操作接口。
 * 这是获取课程单元核心信息的入口。
 */
@Dao
interface LessonDao {

    /**
     * 根据课程（年级）ID查询所有课程单元。
     * 返回一个Flow<List<...>>，支持响应式更新。
     * 结果按单元序号 'lesson_number' 升序排列。
     *
     * @param gradeId 关联的年级ID。
     * @return 一个包含了所有课程单元信息的响应式Flow。
     */
    @Query("SELECT * FROM lessons WHERE grade_id = :gradeId ORDER BY lesson_number ASC")
    fun getLessonsByGradeId(gradeId: Int): Flow<List<LessonEntity>>

    @Query("SELECT * FROM lessons WHERE lesson_id = :lessonId LIMIT 1")
    suspend fun getLessonById(lessonId: Long): LessonEntity?
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(lessons: List<LessonEntity>)
    /**
     * Runs the same SQL as getLessonById, so both return the same row, or null when the id is
     * unknown.
     */
    @Query("SELECT * FROM lessons WHERE lesson_id = :lessonId LIMIT 1")
    suspend fun getLessonByPrimaryId(lessonId: Long): LessonEntity?
    @Update
    suspend fun updateAll(lessons: List<LessonEntity>)

    /**
     * Insert then update share one transaction, so either every lesson in the list is written or,
     * on an exception, none is.
     */
    @Transaction
    suspend fun upsertAll(lessons: List<LessonEntity>) {
        insertAll(lessons)
        updateAll(lessons)
    }
    // 用于同步，根据ID列表查找已存在的ID
    @Query("SELECT lesson_id FROM lessons WHERE lesson_id IN (:ids)")
    suspend fun getExistingIds(ids: List<Long>): List<Long>

    // 用于同步，根据主键列表进行批量删除
    @Query("DELETE FROM lessons WHERE lesson_id IN (:lessonPrimaryIds)")
    suspend fun deleteByPrimaryIds(lessonPrimaryIds: List<Long>)
    /**
     * Stream form of getLessonById: emits null while no row has this id and emits again whenever
     * the lessons table changes.
     */
    @Query("SELECT * FROM lessons WHERE lesson_id = :lessonId LIMIT 1")
    fun getLessonByIdStream(lessonId: Long): Flow<LessonEntity?>
    /**
     * Matches only when the lesson also belongs to gradeId. A valid lesson_id under a different
     * grade makes the Flow emit null.
     */
    @Query("SELECT * FROM lessons WHERE lesson_id = :lessonId AND grade_id = :gradeId LIMIT 1")
    fun getLessonByCompositeKey(lessonId: Long, gradeId: Int): Flow<LessonEntity?>
    // 清空表的方法
    @Query("DELETE FROM lessons")
    suspend fun clearTable()
}
