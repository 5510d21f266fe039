/*
 * Records and reads a student's per-word learning activity through a Room DAO, on behalf of the
 * study domain's StudentLearningStatsRepository interface. Suspend reads and writes move to
 * Dispatchers.IO, while Flow-returning methods hand back the DAO's streams directly. Day-based
 * queries first turn any timestamp into a local-day window via getDayBoundaries, then pass that
 * start and end to the DAO. Error handling differs by method: some only log, some return an empty
 * or null fallback, one logs and rethrows, and some let exceptions propagate untouched.
 */
package com.beltezo.sx_dictionary.features.study.data.repository

import android.util.Log
import com.beltezo.sx_dictionary.features.study.data.database.dao.StudentLearningStatsDao
import com.beltezo.sx_dictionary.features.study.data.database.entities.StudentLearningStatsEntity
import com.beltezo.sx_dictionary.features.study.data.remote.dto.ActivityStat
import com.beltezo.sx_dictionary.features.study.domain.repository.StudentLearningStatsRepository
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

class StudentLearningStatsRepositoryImpl @Inject constructor(
    private val statsDao: StudentLearningStatsDao // Inject the DAO
) : StudentLearningStatsRepository { // This refers to the repository interface

    /**
     * Shared log tag for every success and error message in this class.
     */
    private val TAG = "StatsRepoImpl"

    /**
     * Insert failures are logged and swallowed, so callers see a normal return either way; the
     * logged rowId is the DAO's result for the new row.
     */
    override suspend fun insertLearningStat(stat: StudentLearningStatsEntity) {
        withContext(Dispatchers.IO) { // Ensure database operations are on IO dispatcher
            try {
                val rowId = statsDao.insertStat(stat) // Insert the stat into Room
                Log.d(TAG, "Inserted learning stat with rowId: $rowId for user: ${stat.subUserId}, word: ${stat.wordId}")
            } catch (e: Exception) {
                Log.e(TAG, "Error inserting learning stat for user: ${stat.subUserId}, word: ${stat.wordId}", e)
            }
        }
    }

    /**
     * Not wrapped in withContext, because Room runs Flow queries on its own executor when the flow
     * is collected.
     */
    override fun getStatsForUser(subUserId: Int): Flow<List<StudentLearningStatsEntity>> {
        return statsDao.getStatsBySubUser(subUserId) // DAO already returns Flow
    }

    /**
     * An exception is logged and turned into an empty list, so callers cannot tell a failed query
     * from a word with no recorded stats.
     */
    override suspend fun getStatsListForWord(subUserId: Int, courseId: Int, wordId: Int): List<StudentLearningStatsEntity> {
        return withContext(Dispatchers.IO) { // Ensure database operation is on IO dispatcher
            try {
                statsDao.getStatsListForWord(subUserId, courseId, wordId)
            } catch (e: Exception) {
                Log.e(TAG, "Error getting stats list for word $wordId, user $subUserId, course $courseId", e)
                emptyList() // Return empty list on error
            }
        }
    }

    /**
     * Each call stores a new unsynced row whose updatedAt equals activityTime. Insert failures
     * are only logged, so the caller cannot tell the stat was lost.
     */
    override suspend fun logStat(
        subUserId: Int,
        courseId: Int,
        wordId: Int,
        activityTypeId: Int,
        score: Double,
        completionStatus: Double,
        activityTime: Long,
        duration: Int,
        cycleId: String
    ) {
        // The first entity field keeps its default value
        val stat = StudentLearningStatsEntity(
            id = 0L,
            subUserId = subUserId,
            wordId = wordId,
            activityTypeId = activityTypeId, // Use the passed parameter
            completionStatus = completionStatus,
            score = score,
            activityTime = activityTime,
            duration = duration,
            courseId = courseId,
            cycleId = cycleId,
            isDeleted = false,
            updatedAt = activityTime
        )
        withContext(Dispatchers.IO) {
            try {
                statsDao.insert(stat)
                Log.d(TAG, "Successfully logged stat for wordId: $wordId")
            } catch (e: Exception) {
                Log.e(TAG, "Error logging stat for wordId: $wordId", e)
            }
        }
    }

    /**
     * There is no try/catch here, so DAO exceptions reach the caller, unlike the insert and lookup
     * methods above.
     */
    override suspend fun getStatsForCycle(cycleId: String): List<StudentLearningStatsEntity> {
        return withContext(Dispatchers.IO) {
            statsDao.getStatsForCycle(cycleId)
        }
    }

    /**
     * Builds the same window as getDayBoundaries inline, using the device's default time zone; for
     * example, a dayMillis at 14:30 local time gives that day's 00:00:00.000 and 23:59:59.999.
     */
    override suspend fun getWordIdsLearnedOnDay(subUserId: Int, dayMillis: Long): List<Int> {
        val calendar = Calendar.getInstance().apply { timeInMillis = dayMillis }
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        val startOfDay = calendar.timeInMillis
        calendar.set(Calendar.HOUR_OF_DAY, 23)
        calendar.set(Calendar.MINUTE, 59)
        calendar.set(Calendar.SECOND, 59)
        calendar.set(Calendar.MILLISECOND, 999)
        val endOfDay = calendar.timeInMillis
        return withContext(Dispatchers.IO) {
            statsDao.getWordIdsLearnedOnDay(subUserId, startOfDay, endOfDay)
        }
    }

    override suspend fun getStatsForWord(subUserId: Int, wordId: Int, dayMillis: Long): List<ActivityStat> {
        val (startOfDay, endOfDay) = getDayBoundaries(dayMillis)
        return withContext(Dispatchers.IO) {
            statsDao.getWordActivityStats(subUserId, wordId, startOfDay, endOfDay)
        }
    }

    /**
     * The DAO result is nullable, and null is reported as 0 so callers always get a number.
     */
    override suspend fun getTotalDurationOnDay(subUserId: Int, dayMillis: Long): Long {
        val (startOfDay, endOfDay) = getDayBoundaries(dayMillis)
        return withContext(Dispatchers.IO) {
            statsDao.getTotalDurationOnDay(subUserId, startOfDay, endOfDay) ?: 0L
        }
    }

    override suspend fun getNewWordsCountOnDay(subUserId: Int, dayMillis: Long): Int {
        val (startOfDay, endOfDay) = getDayBoundaries(dayMillis)
        return withContext(Dispatchers.IO) {
            statsDao.getNewWordsCountOnDay(subUserId, startOfDay, endOfDay)
        }
    }

    /**
     * Clamps dayMillis to the first and last millisecond of its calendar day in the default time
     * zone. On a normal 24-hour day, end minus start is 86,399,999 ms. On a daylight-saving change
     * day the window is one hour shorter or longer.
     */
    private fun getDayBoundaries(dayMillis: Long): Pair<Long, Long> {
        val calendar = Calendar.getInstance().apply { timeInMillis = dayMillis }

        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        val startOfDay = calendar.timeInMillis

        calendar.set(Calendar.HOUR_OF_DAY, 23)
        calendar.set(Calendar.MINUTE, 59)
        calendar.set(Calendar.SECOND, 59)
        calendar.set(Calendar.MILLISECOND, 999)
        val endOfDay = calendar.timeInMillis

        return Pair(startOfDay, endOfDay)
    }

    /**
     * Returns null both when the DAO finds nothing and when it throws, so a null result alone does
     * not show which case happened.
     */
    override suspend fun getStatByUuid(uuid: String): StudentLearningStatsEntity? {
        return withContext(Dispatchers.IO) {
            try {
                statsDao.getStatByUuid(uuid)
            } catch (e: Exception) {
                Log.e(TAG, "Error getting stat by UUID: $uuid", e)
                null // Return null on error
            }
        }
    }

    /**
     * Unlike the other writes, this logs the failure and then rethrows it, so the caller must
     * handle a failed delete.
     */
    override suspend fun deleteStatByUuid(uuid: String) {
        withContext(Dispatchers.IO) {
            try {
                statsDao.deleteByUuid(uuid)
            } catch (e: Exception) {
                Log.e(TAG, "Error deleting stat by UUID: $uuid", e)
                throw e
            }
        }
    }

    /**
     * The day window is fixed when this method is called, so a collected stream keeps counting
     * that same day even after midnight passes.
     */
    override fun getNewWordsCountOnDayStream(subUserId: Int, dayMillis: Long): Flow<Int> {
        val (startOfDay, endOfDay) = getDayBoundaries(dayMillis)
        return statsDao.getNewWordsCountOnDayStream(subUserId, startOfDay, endOfDay)
    }

    /**
     * Uses the same call-time window as the stream above.
     */
    override fun getUniqueWordsCountOnDayStream(subUserId: Int, dayMillis: Long): Flow<Int> {
        val (startOfDay, endOfDay) = getDayBoundaries(dayMillis)
        return statsDao.getUniqueWordsCountOnDayStream(subUserId, startOfDay, endOfDay)
    }
}
