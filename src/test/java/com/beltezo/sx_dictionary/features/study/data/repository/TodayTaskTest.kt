package com.beltezo.sx_dictionary.features.study.data.repository

import com.beltezo.sx_dictionary.features.study.data.database.dao.execSql
import com.beltezo.sx_dictionary.features.study.data.database.dao.execSqlWithArgs
import com.beltezo.sx_dictionary.features.study.data.database.dao.openTestDatabase
import com.beltezo.sx_dictionary.features.study.domain.usecase.utility.WordProgressCalculator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import java.math.BigDecimal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Today's task of a plan: the words due for review first, then new words up to the day's quota (words a day less
 * the new words already learned today); a word whose review is not due yet is left out. A new word counts as learned
 * today at its first right answer, also after wrong ones.
 */
@RunWith(RobolectricTestRunner::class)
class TodayTaskTest {
    private val db = openTestDatabase()
    private val stats = StudentLearningStatsRepositoryImpl(db.studentLearningStatsDao())
    private val plans = LearningPlanRepositoryImpl(
        db, db.vocabularyPlanDao(), db.wordLastStatusDao(), db.wordVersionDao(), db.statisticsDao(), db.unitWordDao(),
        CoroutineScope(Dispatchers.IO), WordProgressCalculator(), stats
    )

    @After
    fun close() = db.close()

    @Test
    fun dueReviewsComeFirstThenNewWordsUpToWhatIsLeftOfTheDaysQuota() = runBlocking {
        aPlanOfFiveNewWords()
        val now = System.currentTimeMillis()
        db.execSqlWithArgs("UPDATE word_last_status SET nextReviewTime = ? WHERE word_id = 5", now - 60_000)
        db.execSqlWithArgs("UPDATE word_last_status SET nextReviewTime = ? WHERE word_id = 4", now + 86_400_000)
        db.execSql("UPDATE vocabulary_plan SET words_per_day = 2")

        val firstTask = plans.getTodayWordIdsTask(101, 7, 2)
        assertEquals(5, firstTask.first())
        assertEquals(3, firstTask.size)
        assertFalse(4 in firstTask)

        // one new word learned today leaves room for one more
        db.execSql("UPDATE vocabulary_plan SET new_words_learned_today = 1")
        val laterTask = plans.getTodayWordIdsTask(101, 7, 2)
        assertEquals(2, laterTask.size)
        assertEquals(5, laterTask.first())
        assertEquals(2, plans.getExistingPlan(101, 7)!!.dailyTaskTotalCount)
    }

    @Test
    fun aNewWordAnsweredWrongFirstCountsAsLearnedTodayWhenItIsFirstAnsweredRight() = runBlocking {
        aPlanOfFiveNewWords()
        val now = System.currentTimeMillis()
        plans.updateWordState(101, 7, 1, BigDecimal("0.1"), now, 0, 0, now + 60_000, 1, isPassed = false)
        assertEquals(0, plans.getExistingPlan(101, 7)!!.newWordsLearnedToday)
        plans.updateWordState(101, 7, 1, BigDecimal("0.3"), now + 1_000, 0, 1, now + 3_600_000, 0, isPassed = true)
        assertEquals(1, plans.getExistingPlan(101, 7)!!.newWordsLearnedToday)
    }

    /** User 1 with learner 101, and an active plan for course 7, whose one unit holds words 1 to 5. */
    private suspend fun aPlanOfFiveNewWords() {
        db.execSql(
            "INSERT INTO users (user_id, username, password, email, gender, level, experience, create_time, update_time, is_employee, role_id) VALUES (1, 'u', '', '', 0, 0, 0, 0, 0, 0, 0)",
            "INSERT INTO sub_users (sub_user_id, parent_user_id, sub_user_nickname, status, create_time, update_time) VALUES (101, 1, '小明', 'ACTIVE', 0, 0)",
            "INSERT INTO word_version (version_id, version_name, sort_order, created_at, updated_at) VALUES (1, '示例版', 1, 0, 0)",
            "INSERT INTO grade (grade_id, version_id, grade_name, sort_order, price, created_at, updated_at) VALUES (7, 1, '七年级上', 1, 0, 0, 0)",
            "INSERT INTO lesson (id, grade_id, lesson_name, unit_number, sort_order, created_at, updated_at) VALUES (10, 7, 'Unit 1', 1, 1, 0, 0)"
        )
        for (id in 1..5) {
            db.execSqlWithArgs("INSERT INTO vocabulary_all (w_id, english, chinese, created_at, updated_at) VALUES (?, ?, ?, 0, 0)", id, "w$id", "词$id")
            db.execSqlWithArgs("INSERT INTO unit_word_mapping (id, word_id, lesson_id, sort_order, created_at, updated_at) VALUES (?, ?, 10, ?, 0, 0)", id, id, id)
        }
        assertTrue(plans.createNewPlanAndInitWords(101, 7, "七年级上", 1))
    }
}
