/*
 * Room access to the grades table. Grades are read as Flows that re-emit on table changes, either
 * per dictionary version or per version and education stage. getGradeById emits null while the id
 * is absent. Writes are a REPLACE batch insert, a batch update and a transactional upsert.
 * clearTable, ID lookup and bulk delete support syncing.
 */
package com.beltezo.sx_dictionary.features.study.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.beltezo.sx_dictionary.features.study.data.database.entities.GradeEntity
import kotlinx.coroutines.flow.Flow

/**
 * 年级数据访问对象 (Data Access Object for Grades)。
 * 定义了对`grades`表的数据库操作接口。
 * Room会根据此接口自动生成具体的实现代码。
 */
@Dao
interface GradeDao{
    /**
     * Filters on both version and stage and sorts by id, unlike getGradesByVersion, which sorts by
     * order_index. Grades listed through this query therefore appear in id order, not display
     * order.
     */
    @Query("SELECT * FROM grades WHERE dictionary_version_id = :versionId and education_stage_id = :stageId ORDER BY id")
    fun getGradesByVersionAndStage(versionId: Int, stageId: Int): Flow<List<GradeEntity>>
    /**
     * 根据词典版本ID查询所有相关的年级信息。
     * 返回一个Flow<List<...>>，使得数据库内容的任何变化都会自动推送到UI，实现响应式查询。
     * 结果按 'order_index' 字段升序排列，以确保年级在UI上的正确顺序。
     *
     * @param versionId 要查询的词典版本的唯一ID。
     * @return 一个包含了指定版本下所有相关年级信息的响应式Flow。
     */
    @Query("SELECT * FROM grades WHERE dictionary_version_id = :versionId ORDER BY order_index ASC")
    fun getGradesByVersion(versionId: Int): Flow<List<GradeEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(grades: List<GradeEntity>)

    @Update
    suspend fun updateAll(grades: List<GradeEntity>)

    /**
     * Insert then update run in one transaction, so a throw from either call discards the whole
     * batch.
     */
    @Transaction
    suspend fun upsertAll(grades: List<GradeEntity>) {
        insertAll(grades)
        updateAll(grades)
    }
    // 清空年级表
    @Query("DELETE FROM grades")
    suspend fun clearTable()
    // 用于同步，根据ID列表查找已存在的ID
    @Query("SELECT id FROM grades WHERE id IN (:ids)")
    suspend fun getExistingIds(ids: List<Int>): List<Int>

    // 用于同步，根据ID列表进行批量删除
    @Query("DELETE FROM grades WHERE id IN (:ids)")
    suspend fun deleteByIds(ids: List<Int>)
    // 根据 ID 查找单个年级
    @Query("SELECT * FROM grades WHERE id = :gradeId")
    fun getGradeById(gradeId: Int): Flow<GradeEntity?>
}
