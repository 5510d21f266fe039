/*
 * Checks the "dirty row" queries that pick learning stats and word statuses changed after a given
 * sync time. Rows are seeded around a 2 000 threshold, including one exactly on it, which shows
 * the cut-off is strict. A status upserted again with the same uuid replaces the stored row.
 */
package com.beltezo.sx_dictionary.features.study.data.database.dao

import com.beltezo.sx_dictionary.features.study.data.database.entities.StudentLearningStatsEntity
import com.beltezo.sx_dictionary.features.study.data.database.entities.WordLastStatusEntity
import java.math.BigDecimal
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PersonalSyncDirtyRowsTest {
    /**
     * JUnit builds a new instance for each test, so each test opens its own in-memory database.
     */
    private val db = openTestDatabase()

    @After
    fun close() = db.close()

    @Test
    fun onlyRowsChangedAfterTheLastSyncAreSent() = runBlocking {
        // Seeds the learner, course 7 and words 1 and 2 that the rows below refer to.
        db.seedUserCourseAndWords(subUserId = 1, courseId = 7, wordIds = 1..2)
        val statsDao = db.studentLearningStatsDao()
        val statusDao = db.wordLastStatusDao()
        // s-edge sits exactly at 2 000, so its absence from the result shows the cut-off is
        // strictly greater.
        statsDao.insertAll(listOf(stat("s-old", updatedAt = 1_000), stat("s-new", updatedAt = 3_000), stat("s-edge", updatedAt = 2_000)))
        statusDao.upsertStatuses(listOf(status("w-old", wordId = 1, updatedAt = 1_000), status("w-new", wordId = 2, updatedAt = 3_000)))

        assertEquals(listOf("s-new"), statsDao.getDirtyStats(2_000).map { it.studentLearningStatsUuid })
        assertEquals(listOf("w-new"), statusDao.getDirtyStatuses(2_000).map { it.wordLastStatusUuid })
        // With a threshold of 0, every row counts as dirty.
        assertEquals(3, statsDao.getDirtyStats(0).size)
        // A row sent back by the server replaces the local one with the same uuid.
        statusDao.upsertStatuses(listOf(status("w-new", wordId = 2, updatedAt = 4_000)))
        // Still one row: w-new now has 4 000, and w-old at 1 000 stays below the threshold.
        assertEquals(listOf(4_000L), statusDao.getDirtyStatuses(2_000).map { it.updatedAt })
    }

    /**
     * Builds a stat for learner 1, word 1, course 7; the activity time equals updatedAt.
     */
    private fun stat(uuid: String, updatedAt: Long) = StudentLearningStatsEntity(
        studentLearningStatsUuid = uuid, id = 0, subUserId = 1, wordId = 1, activityTypeId = 2, completionStatus = 0.5,
        score = 1.0, activityTime = updatedAt, duration = 3, courseId = 7, cycleId = "c1", isDeleted = false, updatedAt = updatedAt
    )

    private fun status(uuid: String, wordId: Int, updatedAt: Long) = WordLastStatusEntity(
        wordLastStatusUuid = uuid, subUserId = 1, courseId = 7, wordId = wordId, lastCompletionStatus = BigDecimal("0.4"),
        lastActivityTime = updatedAt, isFavorite = 0, reviewCount = 1, nextReviewTime = updatedAt, consecutiveIncorrectCount = 0,
        isDeleted = false, updatedAt = updatedAt
    )
}
