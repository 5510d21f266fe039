/*
 * Reads and writes per-sub-user learning event rows in the student_learning_stats table through
 * Room. The day-based queries take millisecond start and end bounds, and BETWEEN includes both
 * bounds, so a row stamped exactly at endOfDay still counts. Flow-returning queries re-emit
 * whenever the table changes, while suspend ones read once. Rows with status DIRTY and lookups by
 * uuid are read separately from the per-day counts.
 */
package com.beltezo.sx_dictionary.features.study.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.beltezo.sx_dictionary.features.study.data.database.entities.StudentLearningStatsEntity
import com.beltezo.sx_dictionary.features.study.data.remote.dto.ActivityStat
import kotlinx.coroutines.flow.Flow

/**
 * DAO for the Student Learning Stats table.
 */
@Dao
interface StudentLearningStatsDao {

    // 查询指定用户在特定课程和词汇上的所有学习统计
    @Query("SELECT * FROM student_learning_stats WHERE sub_user_id = :subUserId AND course_id = :courseId AND word_id = :wordId")
    fun getStatsForWord(subUserId: Int, courseId: Int, wordId: Int): Flow<List<StudentLearningStatsEntity>>

    // 查询指定用户的所有学习统计
    @Query("SELECT * FROM student_learning_stats WHERE sub_user_id = :subUserId")
    fun getStatsBySubUser(subUserId: Int): Flow<List<StudentLearningStatsEntity>>
    /**
     * Long overload of the query above. Kotlin chooses between the two by the argument type, and
     * SQLite compares the integer column the same way in both.
     */
    @Query("SELECT * FROM student_learning_stats WHERE sub_user_id = :subUserId")
    fun getStatsBySubUser(subUserId: Long): Flow<List<StudentLearningStatsEntity>>

    /**
     * With REPLACE, an existing row that clashes on the primary key or a unique constraint is
     * deleted, and then the new row is inserted.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(stat: StudentLearningStatsEntity)

    /**
     * Applies the same REPLACE rule to every element, so duplicates within the list leave only the
     * last one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(stats: List<StudentLearningStatsEntity>)

    /**
     * 统计一个用户在某天的新词数量（即，当天首次出现的单词）。
     * @param subUserId 用户ID.
     * @param startOfDay 当天0点的时间戳(毫秒)。
     * @param endOfDay 当天23:59:59的时间戳(毫秒)。
     */
    @Query("""
        SELECT COUNT(DISTINCT word_id) FROM student_learning_stats
        WHERE sub_user_id = :subUserId AND timestamp BETWEEN :startOfDay AND :endOfDay
        AND word_id NOT IN (
            SELECT DISTINCT word_id FROM student_learning_stats
            WHERE sub_user_id = :subUserId AND timestamp < :startOfDay
        )
    """)
    /**
     * The subquery collects every word seen before startOfDay. Example: a word logged yesterday
     * and again today is excluded, while one logged first at 09:00 today is counted once, however
     * many rows it has today.
     */
    suspend fun getNewWordsCountOnDay(subUserId: Int, startOfDay: Long, endOfDay: Long): Int

    /**
     * 统计一个用户在某天学习过的不重复单词数量。
     */
    @Query("SELECT COUNT(DISTINCT word_id) FROM student_learning_stats WHERE sub_user_id = :subUserId AND timestamp BETWEEN :startOfDay AND :endOfDay")
    fun getUniqueWordsCountOnDayStream(subUserId: Int, startOfDay: Long, endOfDay: Long): Flow<Int>

    /**
     * 统计一个用户累计学习的总天数（有任何记录的日期）。
     */
    @Query("SELECT COUNT(DISTINCT date(timestamp / 1000, 'unixepoch', 'localtime')) FROM student_learning_stats WHERE sub_user_id = :subUserId")
    suspend fun getDistinctStudyDaysCountForSubUser(subUserId: Int): Int

    @Query("""
        SELECT DISTINCT word_id FROM student_learning_stats
        WHERE sub_user_id = :subUserId AND timestamp BETWEEN :startOfDayMillis AND :endOfDayMillis
    """)
    /**
     * DISTINCT collapses repeated rows for a word, and the order of the returned ids is not fixed.
     */
    suspend fun getWordIdsLearnedOnDay(subUserId: Int, startOfDayMillis: Long, endOfDayMillis: Long): List<Int>

    /**
     * The selected columns fill ActivityStat by name. ORDER BY timestamp returns the word's events
     * for the day in chronological order.
     */
    @Query("SELECT uid, word_id, status, type, source_type, timestamp, lesson_id, cycle_id FROM student_learning_stats WHERE sub_user_id = :subUserId AND word_id = :wordId AND timestamp BETWEEN :startOfDay AND :endOfDay ORDER BY timestamp")
    suspend fun getWordActivityStats(subUserId: Int, wordId: Int, startOfDay: Long, endOfDay: Long): List<ActivityStat>

    @Query("""
        SELECT IFNULL(SUM(time_cosuming), 0) FROM student_learning_stats
        WHERE sub_user_id = :subUserId AND timestamp BETWEEN :startOfDay AND :endOfDay
    """)
    /**
     * SUM over zero rows is NULL, and IFNULL turns that into 0, so a day with no rows returns 0
     * rather than failing the non-null Long.
     */
    suspend fun getTotalDurationOnDay(subUserId: Int, startOfDay: Long, endOfDay: Long): Long


    /**
     * The strict > skips a row whose timestamp equals the argument.
     */
    @Query("SELECT * FROM student_learning_stats WHERE status = 'DIRTY' AND timestamp > :timestamp")
    suspend fun getDirtyStats(timestamp: Long): List<StudentLearningStatsEntity>

    @Query("SELECT * FROM student_learning_stats WHERE cycle_id = :cycleId")
    suspend fun getStatsForCycle(cycleId: String): List<StudentLearningStatsEntity>

    /**
     * Returns the number of rows deleted, which is 0 when no row has this uuid.
     */
    @Query("DELETE FROM student_learning_stats WHERE uuid = :uuid")
    suspend fun deleteByUuid(uuid: String): Int

    /**
     * Returns the SQLite rowid of the inserted row. Under REPLACE this is a new row, not the one
     * it replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertStat(stat: StudentLearningStatsEntity): Long

    /**
     * Returns how many rows were removed for this sub user.
     */
    @Query("DELETE FROM student_learning_stats WHERE sub_user_id = :subUserId")
    suspend fun deleteAllStatsForUser(subUserId: Int): Int

    /**
     * Unlike getNewWordsCountOnDay, this query ignores earlier days. A word already seen before
     * startOfDay still counts if it has a non-review row within the range.
     */
    @Query("""
        SELECT COUNT(DISTINCT word_id) FROM student_learning_stats
        WHERE sub_user_id = :subUserId
        AND timestamp BETWEEN :startOfDay AND :endOfDay
        AND SUBSTR(type, 1, 6) <> 'REVIEW'
    """)
    /**
     * A row is excluded when the first 6 characters of type equal 'REVIEW', so 'REVIEW' and any
     * longer type starting with it, such as 'REVIEW_WORD', are not counted. A NULL
     * type makes the comparison NULL, so that row is dropped too.
     */
    fun getNewWordsCountOnDayStream(subUserId: Int, startOfDay: Long, endOfDay: Long): Flow<Int>

    @Query("SELECT * FROM student_learning_stats WHERE sub_user_id = :subUserId AND course_id = :courseId")
    fun getStatsByUserAndCourse(subUserId: Int, courseId: Int): Flow<List<StudentLearningStatsEntity>>

    // Get stats list for a specific word
    @Query("SELECT * FROM student_learning_stats WHERE sub_user_id = :subUserId AND course_id = :courseId AND word_id = :wordId")
    suspend fun getStatsListForWord(subUserId: Int, courseId: Int, wordId: Int): List<StudentLearningStatsEntity>


    /**
     * Returns null when no row has this uuid.
     */
    @Query("SELECT * FROM student_learning_stats WHERE uuid = :uuid")
    suspend fun getStatByUuid(uuid: String): StudentLearningStatsEntity?
}
