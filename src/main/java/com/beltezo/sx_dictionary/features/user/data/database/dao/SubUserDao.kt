/*
 * Room DAO over the sub_users table: suspend methods write or delete rows once, while
 * Flow-returning queries emit again whenever the table changes. Rows are selected either by
 * subUserId or by parentUserId.
 */
package com.beltezo.sx_dictionary.features.user.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import androidx.room.Upsert
import com.beltezo.sx_dictionary.features.user.data.database.entities.SubUserEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface SubUserDao {
    /**
     * On a subUserId conflict the old row is deleted and the new one inserted, and the returned
     * Long is the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSubUser(subUser: SubUserEntity): Long

    // 插入或替换整个列表
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(subUsers: List<SubUserEntity>)

    /**
     * Matches by primary key, so a subUserId that is not in the table changes nothing.
     */
    @Update
    suspend fun updateSubUser(subUser: SubUserEntity)

    @Query("DELETE FROM sub_users WHERE subUserId = :subUserId")
    suspend fun deleteSubUserById(subUserId: Int)

    @Query("DELETE FROM sub_users")
    suspend fun deleteAllSubUsers()

    // userId 即父用户ID
    @Query("SELECT * FROM sub_users WHERE parentUserId = :userId")
    fun getSubUsersByUser(userId: Long): Flow<List<SubUserEntity>>

    @Query("SELECT * FROM sub_users WHERE parentUserId = :parentUserId")
    fun getSubUsersByParent(parentUserId: Long): Flow<List<SubUserEntity>>

    /**
     * Emits null while no row has this id, then emits again after later changes.
     */
    @Query("SELECT * FROM sub_users WHERE subUserId = :subUserId")
    fun getSubUserById(subUserId: Int): Flow<SubUserEntity?>

    // 一次性获取单个子用户
    @Query("SELECT * FROM sub_users WHERE subUserId = :subUserId")
    suspend fun getSubUserByIdOnce(subUserId: Int): SubUserEntity?

    @Query("DELETE FROM sub_users WHERE parentUserId = :parentUserId")
    suspend fun deleteSubUsersByParentId(parentUserId: Long)

    @Query("DELETE FROM sub_users WHERE parentUserId = :parentUserId")
    suspend fun clearSubUsersForParent(parentUserId: Int)

    @Query("DELETE FROM sub_users")
    suspend fun clearAll()

    /**
     * Unlike the REPLACE inserts, a conflicting row is updated in place rather than deleted and
     * inserted again.
     */
    @Upsert
    suspend fun upsertSubUser(subUser: SubUserEntity)

    @Upsert
    suspend fun upsertAllSubUsers(subUsers: List<SubUserEntity>)
}
