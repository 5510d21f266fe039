/*
 * Room DAO for the users table: it reads users by id, by username or all at once, and writes them
 * by insert, update, upsert or a direct experience increment.
 */
package com.beltezo.sx_dictionary.features.user.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import androidx.room.Upsert
import com.beltezo.sx_dictionary.features.user.data.database.entities.UserEntity
import kotlinx.coroutines.flow.Flow

/**
 * 用户数据访问对象
 */
@Dao
interface UserDao {
    @Query("SELECT * FROM users LIMIT 1")
    suspend fun getFirstUser(): UserEntity?

    @Query("SELECT * FROM users WHERE userId = :userId")
    fun getUserById(userId: Long): Flow<UserEntity?> // For Flow observation

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(users: List<UserEntity>)

    /**
     * A conflicting userId deletes the old row before inserting, so the CASCADE foreign key in
     * sub_users can drop that user's sub-users; upsertUser updates in place instead.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrReplaceUser(user: UserEntity)

    @Update
    suspend fun update(user: UserEntity)

    @Upsert
    suspend fun upsertUser(user: UserEntity)


    /**
     * Adds exp to the stored value and sets updateTime to whole seconds since the epoch times
     * 1000, so 1700000000 becomes 1700000000000.
     */
    @Query("""
        UPDATE users 
        SET experience = experience + :exp,
            updateTime = strftime('%s', 'now') * 1000 
        WHERE userId = :userId
    """) // Unix timestamp in ms
    suspend fun addUserExperience(userId: Long, exp: Int)

    @Query("SELECT * FROM users WHERE username = :username LIMIT 1")
    suspend fun findByUsername(username: String): UserEntity?

    @Query("SELECT * FROM users")
    suspend fun getAllUsers(): List<UserEntity>

    @Query("DELETE FROM users")
    suspend fun clearAll()

    @Query("DELETE FROM users WHERE userId = :userId")
    suspend fun deleteUserById(userId: Long)
}
