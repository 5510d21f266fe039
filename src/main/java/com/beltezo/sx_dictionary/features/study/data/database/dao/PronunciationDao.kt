/*
 * Room access to pronunciation_resources, which pairs phonetic symbols with audio names. Lists are
 * read sorted by phonetic_symbol, as a Flow of everything or a substring search on audio_name.
 * Audio names can be looked up for one symbol with an alternate spelling, or for many symbols at
 * once as PhoneticAudioTuple rows. Batch REPLACE insert, update, upsert, clear, and ID lookup and
 * delete handle writes and syncing.
 */
package com.beltezo.sx_dictionary.features.study.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.beltezo.sx_dictionary.features.study.data.database.entities.PronunciationResourceEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface PronunciationDao {

    /**
     * The query is wrapped in % on both sides, so it matches anywhere in audio_name. SQLite's LIKE
     * ignores ASCII case, and % or _ typed into query act as wildcards. An empty query matches
     * every row whose audio_name is not null.
     */
    @Query("SELECT * FROM pronunciation_resources WHERE audio_name LIKE '%' || :query || '%' ORDER BY phonetic_symbol ASC")
    fun searchByAudioName(query: String): Flow<List<PronunciationResourceEntity>>

    @Query("SELECT * FROM pronunciation_resources ORDER BY phonetic_symbol ASC")
    fun getAllResources(): Flow<List<PronunciationResourceEntity>>

    /**
     * Returns null when no resource has this id.
     */
    @Query("SELECT * FROM pronunciation_resources WHERE id = :id")
    suspend fun getResourceById(id: Int): PronunciationResourceEntity?

    /**
     * Looks up the audio names for the given phonetic symbols using an IN clause.
     */
    @Query("SELECT phonetic_symbol, audio_name FROM pronunciation_resources WHERE phonetic_symbol IN (:symbols)")
    suspend fun getAudioNamesForSymbols(symbols: List<String>): List<PhoneticAudioTuple>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(resources: List<PronunciationResourceEntity>)
    /**
     * Accepts two spellings of a symbol and returns the audio_name of the first matching row
     * SQLite finds. There is no ORDER BY, so if both spellings exist, which one wins is not fixed.
     * Returns null when neither exists or the found row's audio_name is null.
     */
    @Query("SELECT audio_name FROM pronunciation_resources WHERE phonetic_symbol = :symbol OR phonetic_symbol = :symbol2 LIMIT 1")
    suspend fun getAudioNameForSymbol(symbol: String, symbol2: String): String?
    @Update
    suspend fun updateAll(resources: List<PronunciationResourceEntity>)

    /**
     * Insert then update run in one transaction, so an exception from either rolls back the whole
     * batch.
     */
    @Transaction
    suspend fun upsertAll(resources: List<PronunciationResourceEntity>) {
        insertAll(resources)
        updateAll(resources)
    }
    // 清空发音资源表
    @Query("DELETE FROM pronunciation_resources")
    suspend fun clearTable()
    // 根据ID列表查找本地已存在的发音资源ID
    @Query("SELECT id FROM pronunciation_resources WHERE id IN (:ids)")
    suspend fun getExistingIds(ids: List<Int>): List<Int>
    // 根据ID列表删除发音资源
    @Query("DELETE FROM pronunciation_resources WHERE id IN (:ids)")
    suspend fun deleteByIds(ids: List<Int>): Int
}
