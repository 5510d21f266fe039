package com.beltezo.sx_dictionary.features.study.domain.repository

import com.beltezo.sx_dictionary.features.study.data.database.entities.StudentLearningStatsEntity
import com.beltezo.sx_dictionary.features.study.data.remote.dto.ActivityStat
import kotlinx.coroutines.flow.Flow

interface StudentLearningStatsRepository {

    /**
     * duration defaults to 0; cycleId has no default, so every call must name a cycle.
     */
    suspend fun logStat(
        subUserId: Int,
        courseId: Int,
        wordId: Int,
        activityTypeId: Int,
        score: Double,
        completionStatus: Double,
        activityTime: Long,
        duration: Int = 0,
        cycleId: String
    )

    fun getStatsForUser(subUserId: Int): Flow<List<StudentLearningStatsEntity>>

    /**
     * Deletes a stat record by its UUID.
     */
    suspend fun deleteStatByUuid(uuid: String)

    suspend fun getStatByUuid(uuid: String): StudentLearningStatsEntity?

    suspend fun getWordIdsLearnedOnDay(subUserId: Int, dayMillis: Long): List<Int>

    /**
     * Number of new words on the given day, as a stream.
     */
    fun getNewWordsCountOnDayStream(subUserId: Int, dayMillis: Long): Flow<Int>

    /**
     * Number of distinct words studied on the given day, as a stream.
     */
    fun getUniqueWordsCountOnDayStream(subUserId: Int, dayMillis: Long): Flow<Int>

    /**
     * Total study duration on the given day.
     */
    suspend fun getTotalDurationOnDay(subUserId: Int, dayMillis: Long): Long

    /**
     * Takes no courseId, unlike getStatsListForWord, and returns DTOs rather than entities. Only
     * the stats of the local day containing dayMillis count.
     */
    suspend fun getStatsForWord(subUserId: Int, wordId: Int, dayMillis: Long): List<ActivityStat>
    suspend fun getStatsListForWord(subUserId: Int, courseId: Int, wordId: Int): List<StudentLearningStatsEntity>
    /**
     * Looks up by cycleId alone, with no user or course filter.
     */
    suspend fun getStatsForCycle(cycleId: String): List<StudentLearningStatsEntity>

    /**
     * Inserts a single learning stat record.
     * @param stat record to insert
     */
    suspend fun insertLearningStat(stat: StudentLearningStatsEntity)

    /**
     * One-shot counterpart of getNewWordsCountOnDayStream.
     */
    suspend fun getNewWordsCountOnDay(subUserId: Int, dayMillis: Long): Int

}
