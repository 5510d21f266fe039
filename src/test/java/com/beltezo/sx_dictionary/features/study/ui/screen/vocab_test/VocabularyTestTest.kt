/*
 * Checks the vocabulary test's scoring and logging over 30 questions. Question 1 is skipped,
 * question 2 is answered with the word's first meaning, and questions 3 to 30 are skipped. The
 * result screen and the learning log are then checked. The shown word is found by matching every
 * English word of the dictionary against the screen, and its answer is derived from the
 * dictionary's Chinese text.
 */
package com.beltezo.sx_dictionary.features.study.ui.screen.vocab_test

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.beltezo.sx_dictionary.MainActivity
import com.beltezo.sx_dictionary.ReplacementServerRule
import com.beltezo.sx_dictionary.features.auth.ui.waitFor
import com.beltezo.sx_dictionary.features.auth.ui.waitForText
import com.beltezo.sx_dictionary.features.study.ui.screen.study_main.chooseCourse
import com.beltezo.sx_dictionary.features.study.ui.screen.study_main.column
import com.beltezo.sx_dictionary.features.sync.DictionaryDownloadedRule
import com.beltezo.sx_dictionary.features.sync.runUntil
import com.beltezo.sx_dictionary.features.sync.signedIn
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The vocabulary test from the study tab's training grid: one step for each word of the dictionary, then the score. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h914dp")
class VocabularyTestTest {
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
    fun oneRightAnswerAndTheRestSkippedScoresThreeOfAHundredAndEachAnswerIsLogged() {
        val user = compose.signedIn(server.server)
        // the training grid shows on the study tab once a plan is chosen
        compose.chooseCourse("示例版", "三年级上册")
        compose.onNodeWithText("词汇测试").performScrollTo().performClick()

        // Question 1 is a read-aloud step; skipping it leaves the only answered question for the
        // second.
        compose.waitForText("第 1 / 30 题 · 读")
        compose.onNodeWithText("跳过").performClick()
        compose.waitForText("第 2 / 30 题 · 选")
        compose.waitForText("请选择正确的释义")
        // the question's word (shown once its details have loaded), and its first meaning among the options
        val words = column("SELECT english FROM vocabulary_all")
        // Keeps the words that have at least one node on screen.
        fun shownWords() = words.filter { compose.onAllNodes(hasText(it!!)).fetchSemanticsNodes().isNotEmpty() }
        // Polls until exactly one dictionary word is visible, which is the question's word once
        // its details have loaded.
        compose.runUntil("the question's word") { shownWords().size == 1 }
        val word = shownWords().single()
        // The first meaning without its part of speech, e.g. "n. 家；家庭" splits to "n. 家", then
        // drops "n. " to leave "家".
        val meaning = column("SELECT chinese FROM vocabulary_all WHERE english = ?", word).single()!!
            .split(';', '；').first().substringAfter(". ")
        // The option only has to contain the meaning, and the click action restricts the match to
        // an answer option.
        compose.onNode(hasText(meaning, substring = true) and hasClickAction()).performClick()
        // Skips questions 3 to 30, that is 28 more skips, so 29 in total.
        for (question in 3..30) {
            compose.waitFor(hasText("第 $question / 30 题", substring = true))
            compose.onNodeWithText("跳过").performClick()
        }

        compose.waitForText("测试完成！")
        // One right answer of thirty on a hundred-point scale is 3.33; the screen shows 3.
        compose.onNodeWithText("得分: 3").assertExists()
        compose.onNodeWithText("答对 1 个，答错 29 个").assertExists()
        val learner = user.subAccounts.single().id
        // each answer is logged in a coroutine of its own
        compose.runUntil("every answer logged") {
            // Thirty logged rows whose scores sum to 1.0: the single right answer, while the 29
            // skips add nothing.
            column("SELECT COUNT(*) || '|' || SUM(score) FROM student_learning_stats WHERE sub_user_id = ?", learner) == listOf("30|1.0")
        }
    }
}
