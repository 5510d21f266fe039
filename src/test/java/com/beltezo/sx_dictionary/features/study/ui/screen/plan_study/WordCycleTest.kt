/*
 * Checks the word-learning cycle of the plan's first word end to end: each test signs in, gets a
 * membership, chooses the same course, opens today's plan and then checks the app's database. The
 * first test taps through picking the meaning, the syllables and the spelling, then reads back the
 * logged steps and the word's progress. The second test feeds AudioRecord a synthetic recording
 * before the read-aloud step. It then checks that exactly one scored step was logged and that the
 * plan moved on. Both tests query the database through column() and use the learner id of the
 * user's only sub-account.
 */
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
import android.Manifest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasText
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAudioRecord

/**
 * Today's plan: the word-learning cycle of the plan's first word, as far as a learner goes through it on the screen;
 * the read-aloud step's oral evaluation records through Robolectric's AudioRecord (the SOE stand-in in stubs/android).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h914dp")
class WordCycleTest {
    /**
     * Order 0 makes this the outermost rule, so the server is running before the dictionary rule
     * and the activity start.
     */
    @get:Rule(order = 0)
    val server = ReplacementServerRule()

    /**
     * Takes the server rule as its argument, so it has to run inside it, at order 1.
     */
    @get:Rule(order = 1)
    val dictionary = DictionaryDownloadedRule(server)

    /**
     * Order 2 launches MainActivity last, with the server and dictionary already set up.
     */
    @get:Rule(order = 2)
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun learnPickTheMeaningAndSpellTheWordThenTheWordHasProgressAndTheNextWordComes() {
        // The returned user carries the sub-accounts whose id filters the queries below.
        val user = compose.signedIn(server.server)
        // The membership is added on the server before the course is chosen.
        user.becomeMember()
        compose.chooseCourse("示例版", "三年级上册")

        compose.onNodeWithText("今日计划").performScrollTo().performClick()
        // The plan starts at word 1 of the course's 10 words, so the header reads (1/10).
        compose.waitForText("三年级上册 (1/10)")
        compose.onNodeWithText("n. 苹果").assertExists()
        compose.onNodeWithText("I eat an apple every day.").assertExists()

        // Starts the pick-the-meaning step.
        compose.onNodeWithText("选").performClick()
        compose.waitForText("请选择正确的释义")
        compose.onNodeWithText("苹果", substring = true).performClick()
        // The syllable pieces appear only once the right meaning has been picked, so waiting for
        // "ple" also confirms that pick.
        compose.waitForText("ple")
        // Tapping the syllables in word order, "ap" before "ple", builds the word.
        compose.onNodeWithText("ap").performClick()
        compose.onNodeWithText("ple").performClick()
        compose.waitFor(hasContentDescription("Play Word Audio"))
        // The spelling step follows once the word's audio control has appeared.
        compose.onNodeWithText("字母拼").performClick()
        compose.waitFor(hasContentDescription("Confirm"))
        // Both P taps go to the same key, because onNodeWithText needs exactly one node with that
        // letter.
        for (letter in "APPLE") compose.onNodeWithText(letter.toString()).performClick()
        // the keyboard's confirm key does not take an injected tap under Robolectric; its click action is what a tap runs
        compose.onNode(hasContentDescription("Confirm")).performSemanticsAction(SemanticsActions.OnClick)

        // The second word's meaning on screen means the cycle of word 1 has ended.
        compose.waitForText("n. 香蕉")
        val learner = user.subAccounts.single().id
        // Progress is written asynchronously; last_activity_time reads "0" until the word has been
        // studied, so runUntil polls rather than asserting once.
        compose.runUntil("the word's progress") {
            column("SELECT last_activity_time FROM word_last_status WHERE sub_user_id = ? AND word_id = 1", learner).single() != "0"
        }
        // The rows come in activity_time order, one per step in the order they were done: type 2,
        // then 4, then 3, each with score 1.0.
        assertEquals(listOf("2|1.0", "4|1.0", "3|1.0"), column("SELECT activity_type_id || '|' || score FROM student_learning_stats WHERE sub_user_id = ? AND word_id = 1 ORDER BY activity_time", learner))
        // The !! fails the test if the status is NULL; any positive value passes.
        assertTrue(column("SELECT last_completion_status FROM word_last_status WHERE sub_user_id = ? AND word_id = 1", learner).single()!!.toDouble() > 0)
    }

    @Test
    fun readingTheWordAloudIsEvaluatedScoredAndLoggedAndThePlanMovesOnToPickingTheMeaning() {
        // Granting the permission up front lets recording start without a permission prompt.
        shadowOf(compose.activity.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // Counts samples across calls, so the tone continues from one read buffer to the next
        // instead of restarting.
        var samplesRead = 0
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInShortArray(audioData: ShortArray, offsetInShorts: Int, sizeInShorts: Int, isBlocking: Boolean): Int {
                // half a second of a tone (the learner speaking), then silence until the evaluation stops recording
                for (i in 0 until sizeInShorts) {
                    // Position of this sample in the whole recording.
                    val t = samplesRead + i
                    // The formula implies 16,000 samples a second: a 440 Hz sine of amplitude
                    // 8,000 for the first 8,000 samples (half a second), then zeros. For example,
                    // t = 9 gives 8000·sin(2π·440·9/16000) = 8000·sin(1.555) ≈ 7998.
                    audioData[offsetInShorts + i] = if (t < 8_000) (8_000 * Math.sin(2 * Math.PI * 440 * t / 16_000)).toInt().toShort() else 0
                }
                // Advances the running count by a full buffer, because every call fills it
                // completely.
                samplesRead += sizeInShorts
                // Reporting the full requested size means reads are never short.
                return sizeInShorts
            }
        })
        val user = compose.signedIn(server.server)
        user.becomeMember()
        compose.chooseCourse("示例版", "三年级上册")
        compose.onNodeWithText("今日计划").performScrollTo().performClick()
        compose.waitForText("三年级上册 (1/10)")

        // Starts the read-aloud step of the plan's first word.
        compose.onNodeWithText("读").performClick()
        compose.waitForText("长按录音")
        // A plain click is enough to start the evaluation, which then reads from the source set
        // above.
        compose.onNodeWithText("长按录音").performClick()

        // The 30-second limit allows for recording through the tone and silence and for the
        // evaluation to return a score.
        compose.waitFor(hasText("评分: ", substring = true), 30_000)
        // After scoring, the plan moves on to picking the meaning.
        compose.waitForText("请选择正确的释义")
        val learner = user.subAccounts.single().id
        // single() requires exactly one logged row for word 1 after the read-aloud step alone.
        val logged = column("SELECT activity_type_id || '|' || score FROM student_learning_stats WHERE sub_user_id = ? AND word_id = 1", learner).single()!!
        // Activity type 1 is the one expected for reading aloud.
        assertEquals("1", logged.substringBefore('|'))
        // The logged text is the failure message; the score has to exceed 0.5.
        assertTrue(logged, logged.substringAfter('|').toDouble() > 0.5)
        // Clears the AudioRecord source; this is reached only if every assertion above passed.
        ShadowAudioRecord.clearSource()
    }
}
