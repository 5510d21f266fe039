/*
 * Reads and writes rows of the versions table keyed by index_id. It offers one-shot lookups, a
 * Flow of all versions sorted by index_id, and insert, update, upsert and delete operations.
 */
package com.beltezo.sx_dictionary.features.study.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import androidx.room.Upsert
import com.beltezo.sx_dictionary.features.study.data.database.entities.WordVersionEntity
import kotlinx.coroutines.flow.Flow

/**
 * DAO for accessing the versions table.
 */
@Dao
interface WordVersionDao {

    // 查询特定版本信息
    @Query("SELECT * FROM versions WHERE index_id = :versionId")
    suspend fun getVersionById(versionId: Int): WordVersionEntity?

    // 查询所有版本信息
    @Query("SELECT * FROM versions ORDER BY index_id")
    fun getAllVersions(): Flow<List<WordVersionEntity>>

    // Insert or replace a list of word versions.
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(versions: List<WordVersionEntity>)

    /**
     * Updates only versions whose index_id already exists, without inserting new ones.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateAll(versions: List<WordVersionEntity>)

    /**
     * Deletes word versions by their unique index IDs.
     */
    @Query("DELETE FROM versions WHERE index_id IN (:ids)")
    suspend fun deleteByIds(ids: List<Int>)

    /**
     * Inserts each version, or updates it when its index_id is already stored.
     */
    @Upsert
    suspend fun upsertAll(wordVersions: List<WordVersionEntity>)

    /**
     * Returns the subset of the given ids that already exist, which lets a caller separate new ids
     * from existing ones.
     */
    @Query("SELECT index_id FROM versions WHERE index_id IN (:ids)")
    suspend fun getExistingIds(ids: List<Int>): List<Int>

    @Query("DELETE FROM versions")
    suspend fun clearTable()

    /**
     * Returns null both when the version is missing and when its image_url is NULL.
     */
    @Query("SELECT image_url FROM versions WHERE index_id = :versionId")
    suspend fun getVersionImageUrl(versionId: Int): String?
}
