/*
 * Room access to the activity_types table. It offers a Flow that re-emits the whole table whenever
 * it changes, batch insert and update, a transactional upsert combining them, and ID lookup and
 * bulk delete used when syncing against a remote list.
 */
package com.beltezo.sx_dictionary.features.study.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.beltezo.sx_dictionary.features.study.data.database.entities.ActivityTypeEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface ActivityTypeDao {

    @Query("SELECT * FROM activity_types")
    fun getAllActivityTypes(): Flow<List<ActivityTypeEntity>>

    // 用于同步，根据ID列表查找已存在的ID
    @Query("SELECT id FROM activity_types WHERE id IN (:ids)")
    suspend fun getExistingIds(ids: List<Int>): List<Int>

    // 用于同步，根据ID列表进行批量删除
    @Query("DELETE FROM activity_types WHERE id IN (:ids)")
    suspend fun deleteByIds(ids: List<Int>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(activityTypes: List<ActivityTypeEntity>)

    @Update
    suspend fun updateAll(activityTypes: List<ActivityTypeEntity>)

    /**
     * Runs the REPLACE insert and then the update inside one transaction, so if either call
     * throws, none of the batch's changes are kept.
     */
    @Transaction
    suspend fun upsertAll(activityTypes: List<ActivityTypeEntity>) {
        insertAll(activityTypes)
        updateAll(activityTypes)
    }


}
