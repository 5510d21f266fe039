/*
 * Checks the daily records screen: one drill answer is logged today, and a copy of that answer is
 * dated 40 days earlier. The screen opened from the plan card must then show only today's word and
 * its counts. The test then picks another day in the calendar and waits for today's word to
 * disappear. Each step waits with waitForText or runUntil because the log writes and screen loads
 * are asynchronous.
 */
package com.beltezo.sx_dictionary.features.study.ui.screen.stats

import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.isSelected
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.beltezo.sx_dictionary.MainActivity
import com.beltezo.sx_dictionary.ReplacementServerRule
import com.beltezo.sx_dictionary.theAppsDatabase
import com.beltezo.sx_dictionary.features.auth.ui.waitForText
import com.beltezo.sx_dictionary.features.study.data.database.dao.execSqlWithArgs
import com.beltezo.sx_dictionary.features.study.ui.screen.study_main.chooseCourse
import com.beltezo.sx_dictionary.features.sync.DictionaryDownloadedRule
import com.beltezo.sx_dictionary.features.sync.signedIn
import com.beltezo.sx_dictionary.features.sync.runUntil
import com.beltezo.sx_dictionary.features.sync.shows
import com.beltezo.sx_dictionary.features.study.ui.screen.study_main.column
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Daily records ("学习记录" on the plan card): the words studied today with their right and wrong answers per step; the calendar picks another day. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h914dp")
class DailyRecordsTest {
    /**
     * Outermost rule: the server runs before the dictionary rule and the activity.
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
    fun aDrillAnsweredTodayShowsItsWordWithTheRightAnswerCounted() {
        // No membership is added here; the listening drill is reached without one.
        compose.signedIn(server.server)
        compose.chooseCourse("示例版", "三年级上册")
        compose.onNodeWithText("听选训练").performScrollTo().performClick()
        compose.waitForText("请选择正确的释义")
        // Requiring a click action picks the answer option rather than any other text that
        // contains 苹果.
        compose.onNode(hasText("苹果", substring = true) and hasClickAction()).performClick()
        // COUNT(*) over the whole table must be exactly "1", so the copy that follows duplicates
        // just this one row. The copy gets a new first column, score 0, and a time 40 days
        // earlier: 40·24·60·60·1000 = 3,456,000,000 ms.
        compose.runUntil("the answer logged") { column("SELECT COUNT(*) FROM student_learning_stats") == listOf("1") }
        // the same word answered wrong on a day long before, which today's records leave out
        theAppsDatabase().execSqlWithArgs(
            "INSERT INTO student_learning_stats SELECT ?, id, sub_user_id, word_id, activity_type_id, completion_status, 0, activity_time - ?, duration, course_id, cycle_id, is_deleted, updated_at FROM student_learning_stats",
            "an-earlier-day", 40L * 24 * 60 * 60 * 1000
        )
        // The back press goes through the dispatcher on the UI thread to return to the study tab.
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }

        compose.waitForText("学习记录")
        compose.onNodeWithText("学习记录").performScrollTo().performClick()

        // "apple" appearing means today's records have loaded.
        compose.waitForText("apple")
        compose.onNodeWithText("n. 苹果").assertExists()
        // today's summary: one new word; the word's row for picking the meaning: 1 right, 0 wrong
        compose.onNodeWithText("1个").assertExists()
        // A "0" beside "选" is the wrong-answer count for the pick-the-meaning step; the 40-day-old
        // wrong answer is not counted.
        compose.onNode(hasText("0") and hasAnySibling(hasText("选"))).assertExists()
        // "banana" was never studied, so it has no row.
        compose.onNodeWithText("banana").assertDoesNotExist()

        // the calendar opens on today and stays open until another day is picked, whose records then load
        compose.onAllNodes(hasContentDescription("选择日期") and hasClickAction()).onFirst().performClick()
        compose.waitForIdle()
        // Today is preselected when the calendar opens.
        compose.onNode(isSelected()).assertExists()
        // Any other selectable day works; it has no records, so "apple" has to go.
        compose.onAllNodes(isSelectable() and !isSelected()).onFirst().performClick()
        compose.runUntil("the picked day's records") { !compose.shows("apple") }
        // With no selectable days left on screen, the calendar has closed after the pick.
        compose.onNode(isSelectable()).assertDoesNotExist()
    }
}
