/*
 * Links vocabulary words to lessons through the unit_word table and reads joined word data for a
 * lesson or a single word. Lesson queries join unit_word to vocabulary on word_index and sort by
 * sequence_order, so results follow the lesson's ordering. Detail queries add a correlated
 * subquery that joins all of a word's example_index values into one ';'-separated string, and the
 * ids in that string can be passed to getExamplesByIds to load the vocabulary_examples rows.
 * Mapping writes come in several conflict modes: IGNORE, REPLACE, plain update and upsert. Flow
 * variants re-emit on table changes, and suspend variants read once.
 */
package com.beltezo.sx_dictionary.features.study.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import androidx.room.Upsert
import com.beltezo.sx_dictionary.features.study.data.database.entities.UnitWordMappingEntity
import com.beltezo.sx_dictionary.features.study.data.database.entities.VocabularyExampleEntity
import com.beltezo.sx_dictionary.features.study.data.remote.dto.DetailedWordDTOWithIndexes
import com.beltezo.sx_dictionary.features.study.data.remote.dto.SimpleWordDTO
import com.beltezo.sx_dictionary.features.study.data.remote.dto.UnitWordWithVocabulary
import kotlinx.coroutines.flow.Flow

/**
 * DAO for the combined Unit and Word table.
 */
@Dao
interface UnitWordDao {

    /**
     * 根据ID数组查询已存在的单元单词关联关系
     */
    @Query("SELECT id AS mappingId, word_index AS wordId FROM unit_word WHERE id IN (:ids)")
    suspend fun getExistingMappingsByIds(ids: List<Long>): List<UnitWordMappingTuple>

    /**
     * 根据ID删除单元单词关联关系
     */
    @Query("DELETE FROM unit_word WHERE id IN (:mappingPrimaryIds)")
    suspend fun deleteByPrimaryIds(mappingPrimaryIds: List<Long>): Int

    /**
     * 根据lesson_id查询所有单词关联
     */
    @Query("SELECT * FROM unit_word WHERE lesson_id = :lessonId ORDER BY sequence_order")
    fun getMappingsByLessonId(lessonId: Long): Flow<List<UnitWordMappingEntity>>

    // 查询特定词库（课）下的单词列表
    @Query("SELECT * FROM unit_word WHERE lesson_id = :lessonId ORDER BY sequence_order ASC")
    fun getMappingsForLesson(lessonId: Long): Flow<List<UnitWordMappingEntity>>

    // 根据课程ID和单词ID查询映射
    @Query("SELECT * FROM unit_word WHERE lesson_id = :id AND word_index = :wordId LIMIT 1")
    fun getMappingByCompositeKey(id: Long, wordId: Int): Flow<UnitWordMappingEntity?>

    /**
     * 根据主键ID精确查询
     */
    @Query("SELECT * FROM unit_word WHERE id = :id LIMIT 1")
    suspend fun getMappingByPrimaryId(id: Long): UnitWordMappingEntity?

    /**
     * 添加或更新单元单词关联关系
     */
    @Upsert
    suspend fun upsert(mapping: UnitWordMappingEntity)

    // 批量插入/更新单词-词库映射关系
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(mappings: List<UnitWordMappingEntity>)

    /**
     * 获取一个课程（讲）的单词数据。
     * 此查询通过 unit_word 中间表连接 vocabulary 表。
     */
    @Transaction
    @Query("""
        SELECT 
            s.id AS id, -- 使用 s.id 确保主键唯一性
            v.english,
            v.british,
            v.us,
            v.meaning
        FROM unit_word AS s
        INNER JOIN vocabulary AS v ON s.word_index = v.word_index
        WHERE s.lesson_id = :lessonId
        ORDER BY s.sequence_order ASC
    """)
    /**
     * Aliasing s.id gives each result row the mapping's own id, so a word mapped twice into a
     * lesson yields two rows with distinct ids. The INNER JOIN drops mappings whose word_index has
     * no vocabulary row.
     */
    fun getLessonWords(lessonId: Long): Flow<List<UnitWordWithVocabulary>>

    /**
     * 插入单元单词关联关系（忽略冲突）
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAllNew(mappings: List<UnitWordMappingEntity>)

    /**
     * 更新单元单词关联关系
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateAll(mappings: List<UnitWordMappingEntity>)

    /**
     * 更新或插入单元单词关联关系
     */
    @Upsert
    suspend fun upsertAll(mappings: List<UnitWordMappingEntity>)

    /**
     * 获取课程中的单词数量
     */
    @Query("SELECT COUNT(*) FROM unit_word WHERE lesson_id = :lessonId")
    suspend fun getWordCountForLesson(lessonId: Long): Int

    /**
     * 删除所有
     */
    @Query("DELETE FROM unit_word")
    suspend fun clearTable()

    /**
     * 获取课程中所有单词ID
     */
    @Query("SELECT word_index FROM unit_word WHERE lesson_id = :lessonId ORDER BY sequence_order ASC")
    suspend fun getWordIdsInLesson(lessonId: Long): List<Int>

    /**
     * 获取课程中所有单词ID
     */
    @Query("SELECT word_index FROM unit_word WHERE lesson_id = :lessonId")
    suspend fun getWordIdsForLesson(lessonId: Long): List<Int>

    /**
     * 查询一个课程下的所有单词（SimpleWordDTO 列表）。
     */
    @Transaction
    @Query("""
        SELECT 
            s.id AS id, -- 使用 s.id 确保唯一性和兼容性
            v.word_index AS wordIndex,
            v.english,
            v.meaning,
            v.british,
            v.us,
            v.frequency
        FROM unit_word AS s
        INNER JOIN vocabulary AS v ON s.word_index = v.word_index
        WHERE s.lesson_id = :lessonId
        ORDER BY s.sequence_order ASC
    """)
    /**
     * Uses the same join and ordering as getLessonWords, and also returns word_index and
     * frequency.
     */
    fun getSimpleWordsByLessonId(lessonId: Long): Flow<List<SimpleWordDTO>>

    /**
     * Returns a row only if the word is mapped into the given lesson, and LIMIT 1 keeps a single
     * row when it is mapped more than once. example_indexes is NULL when the word has no examples,
     * because GROUP_CONCAT over no rows gives NULL. Example: examples 12 and 15 produce '12;15',
     * though the query does not fix the order of the parts.
     */
    @Transaction
    @Query("""
        SELECT 
            v.word_index, -- 获取 word_index
            v.english, 
            v.meaning,
            (SELECT GROUP_CONCAT(ex.example_index, ';') 
             FROM vocabulary_examples AS ex 
             WHERE ex.word_index = v.word_index) AS example_indexes
        FROM unit_word AS uw
        INNER JOIN vocabulary AS v ON uw.word_index = v.word_index
        WHERE uw.lesson_id = :unitId AND uw.word_index = :wordId
        LIMIT 1
    """)
    suspend fun getDetailedWordDTOForLesson(wordId: Int, unitId: Long): DetailedWordDTOWithIndexes?

    /**
     * 查询一个课程下所有单词的完整详细数据 (DetailedWordDTOWithIndexes)。
     * 这包括单词的详细释义、变形、美式发音、单复数变形以及其所有例句的 `example_indexes` 字符串。
     *
     * @param lessonId 课程ID。
     * @return 一个 [Flow]，发出 [DetailedWordDTOWithIndexes] 对象列表。
     */
    @Transaction
    @Query("""
        SELECT 
            v.word_index,
            v.english,
            v.meaning,
            v.details,
            v.forms,
            v.us,
            v.plural,
            v.past,
            v.pp,
            v.ing,
            v.third,
            v.frequency,
            (SELECT GROUP_CONCAT(ex.example_index, ';') 
             FROM vocabulary_examples AS ex 
             WHERE ex.word_index = v.word_index) AS example_indexes -- 获取包含所有例句ID的字符串
        FROM unit_word AS uw
        INNER JOIN vocabulary AS v ON uw.word_index = v.word_index
        WHERE uw.lesson_id = :lessonId
        ORDER BY uw.sequence_order ASC
    """)
    /**
     * Emits one row per mapping in sequence_order, so a word mapped twice into the lesson appears
     * twice in the list.
     */
    fun getDetailedWordsByLessonId(lessonId: Long): Flow<List<DetailedWordDTOWithIndexes>>

    /**
     * 根据单词原文 (word) 查询单词的详细数据及其所有例句的 `example_indexes`。
     *
     * @param word 要搜索的单词原文。
     * @return 一个 [Flow]，发出一个 [DetailedWordDTOWithIndexes] 对象的列表。
     */
    @Transaction
    @Query("""
        SELECT 
            v.word_index,
            v.english,
            v.meaning,
            v.details,
            v.forms,
            v.us,
            v.plural,
            v.past,
            v.pp,
            v.ing,
            v.third,
            v.frequency,
            (SELECT GROUP_CONCAT(ex.example_index, ';') 
             FROM vocabulary_examples AS ex 
             WHERE ex.word_index = v.word_index) AS example_indexes
        FROM vocabulary AS v
        WHERE v.english = :word COLLATE NOCASE
        ORDER BY v.frequency ASC
    """)
    /**
     * COLLATE NOCASE makes the match ignore case for ASCII letters. Several vocabulary rows can
     * share a spelling, and they are listed with the lowest frequency first.
     */
    fun getDetailedWordsByWord(word: String): Flow<List<DetailedWordDTOWithIndexes>>

    /**
     * 获取一个"词-课"特定对的 example_indexes 字符串。
     */
    @Transaction
    @Query("""
        SELECT 
            (SELECT GROUP_CONCAT(ex.example_index, ';') 
             FROM vocabulary_examples AS ex 
             WHERE ex.word_index = v.word_index) AS example_indexes
        FROM unit_word AS uw
        INNER JOIN vocabulary AS v ON uw.word_index = v.word_index
        WHERE uw.lesson_id = :lessonId AND uw.word_index = :wordId
        LIMIT 1
    """)
    /**
     * Emits null both when the word is not mapped into the lesson, because there is no row, and
     * when the word has no examples.
     */
    fun getExampleIndexesStream(wordId: Int, lessonId: Long): Flow<String?>

    /**
     * 获取该年级各单元的所有 word_index，用于随机选择。
     * (为效率，只返回所需列)
     */
    @Query("""
        SELECT DISTINCT v.word_index FROM vocabulary AS v
        INNER JOIN unit_word AS uw ON uw.word_index = v.word_index
        INNER JOIN lessons AS l ON uw.lesson_id = l.lesson_id
        WHERE l.grade_id = :gradeId
    """)
    /**
     * Joins through unit_word and the lessons table on lesson_id. DISTINCT ensures a word used in
     * several lessons of the grade appears only once.
     */
    suspend fun getAllWordIdsForGrade(gradeId: Int): List<Int>

    /**
     * 获取随机单词ID列表。
     * SQLite 支持使用 ORDER BY RANDOM() 进行随机排序。
     */
    @Query("SELECT DISTINCT word_index FROM vocabulary ORDER BY RANDOM() LIMIT :limit")
    suspend fun getRandomWordIds(limit: Int): List<Int>

    /**
     * 根据选定的单词ID和课程ID查询单词详情
     */
    @Transaction
    @Query("""
        SELECT 
            v.word_index,
            v.english,
            v.meaning,
            v.details,
            v.forms,
            v.us,
            v.plural,
            v.past,
            v.pp,
            v.ing,
            v.third,
            v.frequency,
            (SELECT GROUP_CONCAT(ex.example_index, ';') 
             FROM vocabulary_examples AS ex 
             WHERE ex.word_index = v.word_index) AS example_indexes
        FROM unit_word AS uw
        INNER JOIN vocabulary AS v ON uw.word_index = v.word_index
        WHERE uw.lesson_id = :lessonId AND v.word_index = :wordId
        LIMIT 1
    """)
    /**
     * Filtering on v.word_index is equivalent to filtering on uw.word_index because of the join.
     * The result is null when the word is not in the lesson, and LIMIT 1 keeps one row when the
     * word is mapped more than once.
     */
    fun getDetailedWordByIdForLesson(wordId: Int, lessonId: Long): Flow<DetailedWordDTOWithIndexes?>

    /**
     * 根据单词ID获取例句
     */
    @Query("SELECT * FROM vocabulary_examples WHERE word_index = :wordId ORDER BY example_index")
    fun getExamplesByWordIdFlow(wordId: Int): Flow<List<VocabularyExampleEntity>>

    /**
     * Finds a lesson ID for a given word ID within a specific course.
     * It joins `unit_word` with `lesson` and then `source_list_lesson_map`.
     */
    @Query("""
        SELECT uw.lesson_id 
        FROM unit_word uw 
        JOIN lesson l ON uw.lesson_id = l.index_id 
        JOIN source_list_lesson_map slm ON l.index_id = slm.lesson_index_id
        WHERE uw.word_index = :wordId AND slm.source_list_id = :courseId 
        LIMIT 1
    """)
    /**
     * Returns null when no lesson of that source list contains the word. Without an ORDER BY,
     * LIMIT 1 picks an unspecified lesson when there are several.
     */
    suspend fun findLessonIdForWordInCourse(wordId: Int, courseId: Int): Long?

    /**
     * 查找单词首次出现的课程ID
     * 用于确定单词"属于"哪一课
     */
    @Query("""
        SELECT uw.lesson_id 
        FROM unit_word uw
        JOIN lesson l ON uw.lesson_id = l.index_id
        WHERE uw.word_index = :wordId
        ORDER BY l.index_id ASC
        LIMIT 1
    """)
    /**
     * Sorting by l.index_id returns the mapped lesson with the smallest index_id. The result is
     * null when the word is in no lesson.
     */
    suspend fun findFirstLessonIdForWord(wordId: Int): Long?

    @Query("""
        SELECT uw.lesson_id 
        FROM unit_word uw 
        JOIN lesson l ON uw.lesson_id = l.index_id 
        JOIN source_list_lesson_map slm ON l.index_id = slm.lesson_index_id
        WHERE uw.word_index = :wordId AND slm.source_list_id = :courseId 
        LIMIT 1
    """)
    /**
     * Runs the same SQL as findLessonIdForWordInCourse, so the two return the same result for the
     * same arguments.
     */
    suspend fun getLessonIdForWordInCourse(wordId: Int, courseId: Int): Long?

    /**
     * 获取某个单词的核心详细数据（包括美音、复数和时态）。
     */
    @Transaction
    @Query("""
        SELECT 
            v.word_index,
            v.english,
            v.meaning,
            v.details,
            v.forms,
            v.us,
            v.plural,
            v.past,
            v.pp,
            v.ing,
            v.third,
            v.frequency,
            (SELECT GROUP_CONCAT(ex.example_index, ';') 
             FROM vocabulary_examples AS ex 
             WHERE ex.word_index = v.word_index) AS example_indexes
        FROM vocabulary AS v
        WHERE v.word_index = :wordId
        LIMIT 1
    """)
    /**
     * Reads vocabulary directly by word_index with no lesson filter. It emits null when no such
     * word exists.
     */
    fun getCoreDetailedWordWithIndexes(wordId: Int): Flow<DetailedWordDTOWithIndexes?>

    /**
     * 根据例句索引获取对应的例句实体
     */
    @Query("SELECT * FROM vocabulary_examples WHERE example_index IN (:exampleIds)")
    fun getExamplesByIds(exampleIds: List<Int>): Flow<List<VocabularyExampleEntity>>
}
