package com.beltezo.sx_dictionary.features.study.data.database.dao

import androidx.room.Dao
import androidx.room.Query

/**
 * 统计数据访问对象 (DAO)。
 * 定义了用于执行统计查询的数据库操作接口。
 */
@Dao
interface StatisticsDao {

    /**
     * 根据年级ID，获取该年级下所有课程单元中，去重后的单词总数。
     *
     * [查询逻辑]
     * 1. INNER JOIN 'vocabulary_words' 和 'vocabulary_lessons' 表，通过lesson_id关联。
     * 2. WHERE 子句筛选出属于指定 gradeId 的单词。
     * 3. SELECT DISTINCT v.word_id 确保每个单词只被计算一次。
     * 4. SELECT COUNT(...) 统计不重复的单词数量。
     *
     * @param gradeId 年级的唯一ID。
     * @return 该年级下单词的总数。如果不存在，则返回0。
     */
    @Query("""
        SELECT COUNT(DISTINCT v.word_id) 
        FROM vocabulary_words AS v
        INNER JOIN vocabulary_lessons AS l ON v.lesson_id = l.lesson_id
        WHERE l.grade_id = :gradeId
    """)
    /**
     * COUNT always returns one row, so a grade with no words gives 0.
     */
    suspend fun getTotalWordsByGrade(gradeId: Int): Int

    /**
     * 根据年级ID，获取该年级下所有课程单元中，不重复的单词ID列表。
     *
     * [查询逻辑]
     * 1. INNER JOIN 'word_lesson' 和 'lessons' 表，通过lesson_id关联。
     * 2. WHERE 子句筛选出属于指定 gradeId 的单词。
     * 3. SELECT DISTINCT wl.word_id 确保每个单词只被列出一次。
     *
     * @param gradeId 年级的唯一ID。
     * @return 一个包含了所有不重复单词ID的列表。
     */
    @Query("""
        SELECT DISTINCT wl.word_id 
        FROM word_lesson AS wl
        INNER JOIN lessons AS l ON wl.lesson_id = l.lesson_id
        WHERE l.grade_id = :gradeId
    """)
    /**
     * DISTINCT removes a word that appears in several lessons of the grade. The order is not
     * fixed, and a grade with no words gives an empty list.
     */
    suspend fun getWordIdsByGrade(gradeId: Int): List<Int>
}
