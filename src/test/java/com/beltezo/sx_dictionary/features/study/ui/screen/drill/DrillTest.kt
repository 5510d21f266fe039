package com.beltezo.sx_dictionary.features.study.ui.screen.drill

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.beltezo.sx_dictionary.MainActivity
import com.beltezo.sx_dictionary.ReplacementServerRule
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import com.beltezo.sx_dictionary.features.auth.ui.waitForText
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

/** A drill from the study tab's training grid: one step (pick the meaning) for each word of the plan's course in turn. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h914dp")
class DrillTest {
    @get:Rule(order = 0)
    val server = ReplacementServerRule()

    @get:Rule(order = 1)
    val dictionary = DictionaryDownloadedRule(server)

    @get:Rule(order = 2)
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun aRightAnswerAndASkippedWordAreLoggedAndTheDrillMovesOnWordByWord() {
        val user = compose.signedIn(server.server)
        compose.chooseCourse("示例版", "三年级上册")
        compose.onNodeWithText("听选训练").performScrollTo().performClick()

        compose.waitForText("三年级上册 - 选训练 · 选")
        compose.waitForText("请选择正确的释义")
        // three seconds on apple's question
        Thread.sleep(3_000)
        compose.onNode(hasText("苹果", substring = true) and hasClickAction()).performClick()
        // the drawer lists every word; the word asked about shows a second time
        compose.runUntil("banana's question") { compose.onAllNodes(hasText("banana")).fetchSemanticsNodes().size == 2 }
        compose.onNodeWithText("跳过").performClick()
        compose.runUntil("orange's question") { compose.onAllNodes(hasText("orange")).fetchSemanticsNodes().size == 2 }
        // the drawer's word list counts the words done: only the one answered right
        compose.onNodeWithText("单词列表 (1/10)").assertExists()

        val learner = user.subAccounts.single().id
        compose.runUntil("the logged answers") { column("SELECT COUNT(*) FROM student_learning_stats").single() == "2" }
        assertEquals(
            listOf("1|2|1.0", "2|2|0.0"),
            column("SELECT word_id || '|' || activity_type_id || '|' || score FROM student_learning_stats WHERE sub_user_id = ? ORDER BY word_id", learner)
        )
        // each word's time counts from its own question: banana, skipped at once, does not take apple's seconds
        val seconds = column("SELECT duration FROM student_learning_stats WHERE sub_user_id = ? ORDER BY word_id", learner).map { it!!.toInt() }
        assertTrue(seconds.toString(), seconds[0] >= 3 && seconds[1] < seconds[0])
    }
}
