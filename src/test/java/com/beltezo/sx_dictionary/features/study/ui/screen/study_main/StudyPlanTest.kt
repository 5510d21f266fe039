/*
 * Checks plan creation and plan switching: choosing a course writes one active plan row and a
 * status row for each of its 10 words. After a minute of main-looper time, the personal sync must
 * send them to the server. The test then chooses a second course from the 词库 tab and checks that
 * it becomes the only active plan. Finally it switches back to the first plan under 我的计划. Screen
 * and database changes are polled with runUntil because the writes and the sync are asynchronous.
 */
package com.beltezo.sx_dictionary.features.study.ui.screen.study_main

import android.os.Looper
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.beltezo.sx_dictionary.MainActivity
import com.beltezo.sx_dictionary.ReplacementServerRule
import com.beltezo.sx_dictionary.features.sync.DictionaryDownloadedRule
import com.beltezo.sx_dictionary.features.sync.runUntil
import com.beltezo.sx_dictionary.features.sync.signedIn
import com.beltezo.sx_dictionary.features.sync.shows
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The study tab: a learner chooses a textbook version and a course and gets a study plan; the 词库 tab adds and switches plans. */
@RunWith(RobolectricTestRunner::class)
class StudyPlanTest {
    /**
     * Order 0: the server is up before the dictionary rule and the activity.
     */
    @get:Rule(order = 0)
    val server = ReplacementServerRule()

    @get:Rule(order = 1)
    val dictionary = DictionaryDownloadedRule(server)

    /**
     * Launches MainActivity last.
     */
    @get:Rule(order = 2)
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun choosingACourseCreatesAnActivePlanWithEveryWordOfTheCourseNotStartedAndTheDictionaryTabSwitchesPlans() {
        val user = compose.signedIn(server.server)
        compose.chooseCourse("示例版", "三年级上册")

        assertTrue(compose.shows("三年级上册"))
        // Ten words at ten new words a day means the whole course is new on day one.
        assertTrue(compose.shows("共 10 词 · 每日 10 个新词"))
        val learner = user.subAccounts.single().id
        // One row: course 1, active (1), 10 words in total, 10 not started.
        assertEquals(
            listOf("1|1|10|10"),
            column("SELECT course_id || '|' || is_active || '|' || total_words || '|' || not_started FROM vocabulary_plan WHERE sub_user_id = ?", learner)
        )
        // Words 1 through 10 of course 1, each with status 0, i.e. "1|0" … "10|0".
        assertEquals(
            (1..10).map { "$it|0" },
            column("SELECT word_id || '|' || last_completion_status FROM word_last_status WHERE sub_user_id = ? AND course_id = 1 ORDER BY word_id", learner)
        )
        // the next round of the personal sync takes the plan and its words to the user's other devices
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        // The 60 seconds of looper time idled above let the sync round run; the server then has to
        // hold all 10 word rows. getValue throws if the table is absent.
        compose.runUntil("the plan's words on the server") { server.server.sync.personalData(user).getValue("word_last_status").size == 10 }
        // Exactly one plan reached the server, under the course's name.
        assertEquals(listOf("三年级上册"), server.server.sync.personalData(user).getValue("vocabulary_plan").values.map { it["vocabularyName"] })

        // with this plan active, a second course chosen on the 词库 tab becomes the active plan
        compose.onNodeWithText("词库").performClick()
        // Each level of the picker loads asynchronously, so every tap waits for the next list.
        compose.runUntil("the stages") { compose.shows("初中") }
        compose.onNodeWithText("初中").performClick()
        compose.runUntil("the versions") { compose.shows("练习版") }
        compose.onNodeWithText("练习版").performClick()
        compose.runUntil("the courses") { compose.shows("七年级下册") }
        compose.onNodeWithText("七年级下册").performClick()
        compose.runUntil("the second plan on the study tab") { compose.shows("今日计划") && compose.shows("七年级下册") }
        // Rows ordered by course_id, each as course|is_active.
        val activePlans = "SELECT course_id || '|' || is_active FROM vocabulary_plan WHERE sub_user_id = ? ORDER BY course_id"
        // Course 1 inactive, course 3 active: choosing a course deactivates the previous plan
        // instead of keeping two active.
        compose.runUntil("the second plan active") { column(activePlans, learner) == listOf("1|0", "3|1") }

        // and the first plan under 我的计划 switches back
        compose.onNodeWithText("词库").performClick()
        // Back on the 词库 tab to reach the list of the learner's plans.
        compose.runUntil("the tab 我的计划") { compose.shows("我的计划") }
        compose.onNodeWithText("我的计划").performClick()
        compose.runUntil("the plans") { compose.shows("三年级上册") }
        compose.onNodeWithText("三年级上册").performClick()
        compose.runUntil("the first plan on the study tab") { compose.shows("今日计划") && compose.shows("三年级上册") }
        // The flags are swapped back, and still exactly one plan is active.
        compose.runUntil("the first plan active") { column(activePlans, learner) == listOf("1|1", "3|0") }
    }
}
