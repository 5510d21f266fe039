package com.beltezo.sx_dictionary.features.study.ui.screen.plan_study

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import com.beltezo.sx_dictionary.MainActivity
import com.beltezo.sx_dictionary.ReplacementServerRule
import com.beltezo.sx_dictionary.features.auth.ui.waitFor
import com.beltezo.sx_dictionary.features.auth.ui.waitForText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasContentDescription
import com.beltezo.sx_dictionary.features.study.ui.screen.study_main.becomeMember
import com.beltezo.sx_dictionary.features.study.ui.screen.study_main.chooseCourse
import com.beltezo.sx_dictionary.features.study.ui.screen.study_main.column
import com.beltezo.sx_dictionary.features.sync.DictionaryDownloadedRule
import com.beltezo.sx_dictionary.features.sync.signedIn
import com.beltezo.sx_dictionary.features.sync.runUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Today's plan: the word-learning cycle of the plan's first word, as far as a learner goes through it on the screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h914dp")
class WordCycleTest {
    @get:Rule(order = 0)
    val server = ReplacementServerRule()

    @get:Rule(order = 1)
    val dictionary = DictionaryDownloadedRule(server)

    @get:Rule(order = 2)
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun learnPickTheMeaningAndSpellTheWordThenTheWordHasProgressAndTheNextWordComes() {
        val user = compose.signedIn(server.server)
        user.becomeMember()
        compose.chooseCourse("示例版", "三年级上册")

        compose.onNodeWithText("今日计划").performScrollTo().performClick()
        compose.waitForText("三年级上册 (1/10)")
        compose.onNodeWithText("n. 苹果").assertExists()
        compose.onNodeWithText("I eat an apple every day.").assertExists()

        compose.onNodeWithText("选").performClick()
        compose.waitForText("请选择正确的释义")
        compose.onNodeWithText("苹果", substring = true).performClick()
        compose.waitForText("ple")
        compose.onNodeWithText("ap").performClick()
        compose.onNodeWithText("ple").performClick()
        compose.waitFor(hasContentDescription("Play Word Audio"))
        compose.onNodeWithText("字母拼").performClick()
        compose.waitFor(hasContentDescription("Confirm"))
        for (letter in "APPLE") compose.onNodeWithText(letter.toString()).performClick()
        // the keyboard's confirm key does not take an injected tap under Robolectric; its click action is what a tap runs
        compose.onNode(hasContentDescription("Confirm")).performSemanticsAction(SemanticsActions.OnClick)

        compose.waitForText("n. 香蕉")
        val learner = user.subAccounts.single().id
        compose.runUntil("the word's progress") {
            column("SELECT last_activity_time FROM word_last_status WHERE sub_user_id = ? AND word_id = 1", learner).single() != "0"
        }
        assertEquals(listOf("2|1.0", "4|1.0", "3|1.0"), column("SELECT activity_type_id || '|' || score FROM student_learning_stats WHERE sub_user_id = ? AND word_id = 1 ORDER BY activity_time", learner))
        assertTrue(column("SELECT last_completion_status FROM word_last_status WHERE sub_user_id = ? AND word_id = 1", learner).single()!!.toDouble() > 0)
    }
}
