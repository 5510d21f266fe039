/*
 * Room access to the education_stages table. Both list reads sort by display_order ascending: one
 * returns a snapshot from a suspend call, and the other is a Flow that re-emits whenever the table
 * changes. Writes go through a REPLACE batch insert, a batch update, and a transactional upsert
 * that runs both. ID lookup and bulk delete support syncing.
 */
package com.beltezo.sx_dictionary.features.study.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.beltezo.sx_dictionary.features.study.data.database.entities.EducationStageEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface EducationStageDao {

    @Query("SELECT * FROM education_stages ORDER BY display_order ASC")
    suspend fun getAllEducationStages(): List<EducationStageEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(stages: List<EducationStageEntity>)
    /**
     * Same rows and order as getAllEducationStages, but delivered as a stream that pushes a fresh
     * list after every write to the table.
     */
    @Query("SELECT * FROM education_stages ORDER BY display_order ASC")
    fun getAllStages(): Flow<List<EducationStageEntity>> // ✨ 使用Flow

    @Query("SELECT * FROM education_stages WHERE id = :id")
    suspend fun getEducationStageById(id: Int): EducationStageEntity

    @Update
    suspend fun updateAll(stages: List<EducationStageEntity>)

    /**
     * Insert then update run in one transaction, so an exception in either call rolls back the
     * whole batch.
     */
    @Transaction
    suspend fun upsertAll(stages: List<EducationStageEntity>) {
        insertAll(stages)
        updateAll(stages)
    }

    // 用于同步，根据ID列表查找已存在的ID
    @Query("SELECT id FROM education_stages WHERE id IN (:ids)")
    suspend fun getExistingIds(ids: List<Int>): List<Int>

    // 用于同步，根据ID列表进行批量删除
    @Query("DELETE FROM education_stages WHERE id IN (:ids)")
    suspend fun deleteByIds(ids: List<Int>)
}
