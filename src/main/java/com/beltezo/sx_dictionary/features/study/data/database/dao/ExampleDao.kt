/*
 * Room access to vocabulary_examples, the example sentences linked to words through word_id. Reads
 * come per word (as a Flow or a one-shot list ordered by id), per list of ids, or by single id.
 * Writes are REPLACE batch inserts, updates and a transactional upsert. ID lookup, a bulk delete
 * that returns the number of rows removed, and a full clear support syncing.
 */
package com.beltezo.sx_dictionary.features.study.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.beltezo.sx_dictionary.features.study.data.database.entities.VocabularyExampleEntity
import com.beltezo.sx_dictionary.features.study.data.remote.dto.ExampleDTO
import kotlinx.coroutines.flow.Flow

/**
 * 例句相关的Room DAO (数据访问对象) 接口。
 * Room会根据这些接口在编译时自动生成具体的实现代码。
 */
@Dao
interface ExampleDao {

    // --------------------------------------------------------------------
    // VocabularyExample (例句) 相关的操作
    // --------------------------------------------------------------------




    /**
     * 查询与特定单词（通过ID）关联的所有例句。
     * 返回一个Flow，以便在数据变化时UI能自动刷新。
     * @param wordId 单词的唯一ID。
     * @return 一个发出例句列表Flow。
     */
    @Query("SELECT * FROM vocabulary_examples WHERE word_id = :wordId ORDER BY id ASC")
    fun getExamplesByWord(wordId: Int): Flow<List<VocabularyExampleEntity>>
    /**
     * Same rows and order as getExamplesByWord, but fetched once and filled column by column into
     * ExampleDTO objects instead of entities.
     */
    @Query("SELECT * FROM vocabulary_examples WHERE word_id = :wordId ORDER BY id ASC")
    suspend fun getExamplesByWordId(wordId: Int): List<ExampleDTO>
    /**
     * 批量插入例句到数据库。
     * @param examples 要插入的实体列表。
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(examples: List<VocabularyExampleEntity>)
    /**
     * Has no ORDER BY, so rows for several words come back in whatever order SQLite picks; group
     * them by word_id if order matters. An empty id list matches nothing.
     */
    @Query("SELECT * FROM vocabulary_examples WHERE word_id IN (:wordIds)")
    suspend fun getExamplesForWordIds(wordIds: List<Int>): List<VocabularyExampleEntity>
    /**
     * Re-emits whenever vocabulary_examples changes, even if none of the requested ids were
     * touched.
     */
    @Query("SELECT * FROM vocabulary_examples WHERE id IN (:exampleIds)")
    fun getExamplesByIds(exampleIds: List<Int>): Flow<List<VocabularyExampleEntity>>
    @Update
    suspend fun updateAll(examples: List<VocabularyExampleEntity>)
    /**
     * Insert then update share one transaction, so a failure in either leaves the table as it was
     * before the call.
     */
    @Transaction
    suspend fun upsertAll(examples: List<VocabularyExampleEntity>) {
        insertAll(examples)
        updateAll(examples)
    }

    // 清空例句表
    @Query("DELETE FROM vocabulary_examples")
    suspend fun clearTable()
    // 根据ID列表查找本地已存在的例句ID
    @Query("SELECT id FROM vocabulary_examples WHERE id IN (:ids)")
    suspend fun getExistingIds(ids: List<Int>): List<Int>
    /**
     * Returns null when no example has this id.
     */
    @Query("SELECT * FROM vocabulary_examples WHERE id = :id")
    suspend fun getExampleById(id: Int): VocabularyExampleEntity?
    // 根据ID列表删除例句
    @Query("DELETE FROM vocabulary_examples WHERE id IN (:ids)")
    suspend fun deleteByIds(ids: List<Int>): Int
}
