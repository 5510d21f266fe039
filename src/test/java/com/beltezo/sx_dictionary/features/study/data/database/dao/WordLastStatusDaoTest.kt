package com.beltezo.sx_dictionary.features.study.data.database.dao

import com.beltezo.sx_dictionary.features.study.data.database.entities.WordLastStatusEntity
import com.beltezo.sx_dictionary.features.study.data.remote.dto.PlanWordStatusCounts
import java.math.BigDecimal
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WordLastStatusDaoTest {
    private val db = openTestDatabase()
    private val dao = db.wordLastStatusDao()
    private val now = 1_700_000_000_000L

    @Before
    fun seedPlan() = db.seedUserCourseAndWords(subUserId = 1, courseId = 7, wordIds = 1..4)

    @After
    fun close() = db.close()

    @Test
    fun planCountsMasteredAndLearningWords() = runBlocking {
        dao.upsertStatuses(
            listOf(
                status(1, familiarity = "0.95", nextReviewTime = now - 1),
                status(2, familiarity = "0.5", nextReviewTime = now + 86_400_000),
                status(3, familiarity = "0", nextReviewTime = 0),
                status(4, familiarity = "0", nextReviewTime = 0)
            )
        )

        assertEquals(PlanWordStatusCounts(completedCount = 1, inProgressCount = 1), dao.getPlanWordStatusCountsStream(1, 7).first())
        assertEquals(1, dao.getMasteredWordCount(1, 7, BigDecimal("0.9")))
        assertEquals(setOf(2, 3, 4), dao.getWordIdsBelowFamiliarity(1, 7, BigDecimal("0.9")).toSet())
        assertEquals(BigDecimal("0.95"), dao.getStatus(1, 7, 1)?.lastCompletionStatus)
        // The mistake book: words below mastery, and a mastered word once it is answered wrong twice in a row.
        assertEquals(setOf(2, 3, 4), dao.getMistakeWords(1, 7, BigDecimal("0.9"), 1).first().map { it.wordId }.toSet())
        dao.upsertStatus(dao.getStatus(1, 7, 1)!!.copy(consecutiveIncorrectCount = 2))
        assertEquals(setOf(1, 2, 3, 4), dao.getMistakeWords(1, 7, BigDecimal("0.9"), 1).first().map { it.wordId }.toSet())
        // Another plan of the same user is not counted.
        assertEquals(0, dao.countStatusesForPlan(1, 8))
        // A word mastered in two of the user's courses counts once in the user's mastered total.
        db.execSqlWithArgs("INSERT INTO grade (grade_id, version_id, grade_name, sort_order, price, created_at, updated_at) VALUES (?, 1, ?, 2, 0, 0, 0)", 8, "七年级下")
        dao.upsertStatus(status(1, familiarity = "0.95", nextReviewTime = now - 1).copy(courseId = 8))
        assertEquals(1, dao.getMasteredWordCountForSubUser(1, BigDecimal("0.9")))
    }

    @Test
    fun planCountsStreamEmitsAgainAfterAStatusChanges() = runBlocking {
        val row = status(3, familiarity = "0", nextReviewTime = 0)
        dao.upsertStatus(row)
        val firstSeen = CompletableDeferred<Unit>()
        val emissions = async { dao.getPlanWordStatusCountsStream(1, 7).onEach { firstSeen.complete(Unit) }.take(2).toList() }
        firstSeen.await()

        dao.upsertStatus(row.copy(lastCompletionStatus = BigDecimal("0.92"), nextReviewTime = now))

        assertEquals(
            listOf(PlanWordStatusCounts(0, 0), PlanWordStatusCounts(1, 0)),
            withTimeout(10_000) { emissions.await() }
        )
    }

    private fun status(wordId: Int, familiarity: String, nextReviewTime: Long) = WordLastStatusEntity(
        subUserId = 1, courseId = 7, wordId = wordId, lastCompletionStatus = BigDecimal(familiarity),
        lastActivityTime = 0, isFavorite = 0, reviewCount = 0, nextReviewTime = nextReviewTime,
        consecutiveIncorrectCount = 0, isDeleted = false, updatedAt = 0
    )
}

/** The user, sub-user, course and words that word_last_status rows point at. */
internal fun com.beltezo.sx_dictionary.database.AppDatabase.seedUserCourseAndWords(subUserId: Int, courseId: Int, wordIds: IntRange) {
    execSql("INSERT INTO users (user_id, username, password, email, gender, level, experience, create_time, update_time, is_employee, role_id) VALUES (1, 'u', 'p', 'u@example.com', 0, 1, 0, 0, 0, 0, 1)")
    execSqlWithArgs("INSERT INTO sub_users (sub_user_id, parent_user_id, sub_user_nickname, status, create_time, update_time) VALUES (?, 1, '小明', 'ACTIVE', 0, 0)", subUserId)
    execSql("INSERT INTO word_version (version_id, version_name, sort_order, created_at, updated_at) VALUES (1, '人教版', 1, 0, 0)")
    execSqlWithArgs("INSERT INTO grade (grade_id, version_id, grade_name, sort_order, price, created_at, updated_at) VALUES (?, 1, '七年级上', 1, 0, 0, 0)", courseId)
    for (id in wordIds) execSqlWithArgs("INSERT INTO vocabulary_all (w_id, english, created_at, updated_at) VALUES (?, ?, 0, 0)", id, "w$id")
}
