/*
 * Reads and writes rows of the vocabulary table keyed by word_index. Queries return either a Flow
 * that re-emits on table changes or a one-shot suspend result. Writes come as replace-on-conflict
 * inserts, updates, upserts, deletes by id and a full clear. searchByEnglish appends '%' to its
 * argument, so 'app' matches 'apple' and 'apply' through LIKE, which ignores ASCII case in SQLite,
 * and any % or _ in the argument also acts as a wildcard.
 */
package com.beltezo.sx_dictionary.features.study.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import androidx.room.Upsert
import com.beltezo.sx_dictionary.features.study.data.database.entities.VocabularyEntity
import kotlinx.coroutines.flow.Flow

/**
 * DAO for accessing the vocabulary table.
 */
@Dao
interface VocabularyDao {
    /**
     * 获取所有单词
     */
    @Query("SELECT * FROM vocabulary")
    fun getAllVocabulary(): Flow<List<VocabularyEntity>>

    /**
     * 查询已存在的单词ID
     */
    @Query("SELECT word_index FROM vocabulary WHERE word_index IN (:ids)")
    suspend fun getExistingIds(ids: List<Int>): List<Int>

    /**
     * 按英文搜索单词
     */
    @Query("SELECT * FROM vocabulary WHERE english LIKE :query || '%' ORDER BY english ASC")
    fun searchByEnglish(query: String): Flow<List<VocabularyEntity>>

    /**
     * 根据ID获取单词
     */
    @Query("SELECT * FROM vocabulary WHERE word_index = :id LIMIT 1")
    suspend fun getVocabularyById(id: Int): VocabularyEntity?

    /**
     * 添加或更新
     */
    @Upsert
    suspend fun upsertAll(vocabularies: List<VocabularyEntity>)

    /**
     * 根据ID列表获取单词
     */
    @Query("SELECT * FROM vocabulary WHERE word_index IN (:ids)")
    suspend fun getVocabulariesByIdsNew(ids: List<Int>): List<VocabularyEntity>

    /**
     * 随机获取词汇表中的单词
     */
    @Query("SELECT * FROM vocabulary WHERE word_index != :excludeWordId ORDER BY RANDOM() LIMIT :count")
    suspend fun getRandomWords(count: Int, excludeWordId: Int): List<VocabularyEntity>

    /**
     * 添加更新
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(vocabularies: List<VocabularyEntity>)

    /**
     * Changes only rows that already exist, and ids not yet stored are ignored.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateAll(vocabularies: List<VocabularyEntity>)


    /**
     * 清空
     */
    @Query("DELETE FROM vocabulary")
    suspend fun clearTable()

    /**
     * Returns null when no row has this id. It reads the same column as getWordTextById.
     */
    @Query("SELECT english FROM vocabulary WHERE word_index = :id")
    suspend fun getWordText(id: Int): String?

    /**
     * Deletes vocabulary entries by their unique index IDs.
     */
    @Query("DELETE FROM vocabulary WHERE word_index IN (:ids)")
    suspend fun deleteByIds(ids: List<Int>): Int

    /**
     * Ids with no row are simply absent from the result, and the query does not fix the order of
     * the rows.
     */
    @Query("SELECT * FROM vocabulary WHERE word_index IN (:wordIds)")
    fun getVocabulariesByIds(wordIds: List<Int>): Flow<List<VocabularyEntity>>

    /**
     * 根据单词ID获取单词的文本内容。
     * @param wordId 单词的唯一ID。
     * @return 返回单词的英文文本，如果不存在则返回 null。
     */
    @Query("SELECT english FROM vocabulary WHERE word_index = :wordId LIMIT 1")
    suspend fun getWordTextById(wordId: Int): String?
}
