package com.beltezo.sx_dictionary.features.study.ui.screen.unit_review_select

import android.media.AudioManager
import android.speech.tts.TextToSpeech
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.beltezo.sx_dictionary.MainActivity
import com.beltezo.sx_dictionary.ReplacementServerRule
import com.beltezo.sx_dictionary.theAppsDatabase
import com.beltezo.sx_dictionary.features.auth.ui.waitFor
import com.beltezo.sx_dictionary.features.auth.ui.waitForText
import com.beltezo.sx_dictionary.features.study.ui.screen.study_main.becomeMember
import com.beltezo.sx_dictionary.features.study.ui.screen.study_main.chooseCourse
import com.beltezo.sx_dictionary.features.sync.DictionaryDownloadedRule
import com.beltezo.sx_dictionary.features.sync.runUntil
import com.beltezo.sx_dictionary.features.sync.signedIn
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowTextToSpeech
import java.util.Locale

/**
 * Unit review from the study tab: the first unit's words due for review, reviewed under the unit's name, and an
 * example read aloud by an engine that has the US voice, also after the system refused audio focus once.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h914dp")
class UnitReviewTest {
    @get:Rule(order = 0)
    val server = ReplacementServerRule()

    @get:Rule(order = 1)
    val dictionary = DictionaryDownloadedRule(server)

    @get:Rule(order = 2)
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun theDueWordsOfAUnitAreReviewedUnderTheUnitsNameAndAnExampleIsSpokenAfterARefusedAudioFocus() {
        val user = compose.signedIn(server.server)
        user.becomeMember()
        compose.chooseCourse("示例版", "三年级上册")
        // the words of Unit 1 Fruit were due for review yesterday
        theAppsDatabase().openHelper.writableDatabase.execSQL(
            "UPDATE word_last_status SET nextReviewTime = ? WHERE sub_user_id = ? AND word_id <= 5",
            arrayOf(System.currentTimeMillis() - 86_400_000, user.subAccounts.single().id)
        )
        // the engine has English for the US with a variant: Locale.US is available at country level
        ShadowTextToSpeech.addLanguageAvailability(Locale("en", "US", "POSIX"))

        compose.onNodeWithText("单元学").performClick()
        compose.onNodeWithText("单元复习").performScrollTo().performClick()
        compose.waitForText("开始复习（5）")
        compose.onNodeWithText("开始复习（5）").performClick()

        compose.waitFor(hasText("Unit 1 Fruit (", substring = true))
        compose.onNodeWithText("n. 苹果").assertExists()

        compose.waitForText("I eat an apple every day.")
        val engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        compose.runOnUiThread { engine.onInitListener.onInit(TextToSpeech.SUCCESS) }
        // the system refuses audio focus once, as during a call: nothing is spoken, and the engine is not put in error
        val audio = shadowOf(compose.activity.getSystemService(AudioManager::class.java))
        audio.setNextFocusRequestResponse(AudioManager.AUDIOFOCUS_REQUEST_FAILED)
        compose.onAllNodes(hasContentDescription("Play Example")).onFirst().performScrollTo().performClick()
        compose.waitForIdle()
        compose.onNodeWithText("朗读引擎错误，请稍后重试。").assertDoesNotExist()
        audio.setNextFocusRequestResponse(AudioManager.AUDIOFOCUS_REQUEST_GRANTED)
        compose.onAllNodes(hasContentDescription("Play Example")).onFirst().performScrollTo().performClick()
        compose.runUntil("the example spoken") { engine.lastSpokenText == "I eat an apple every day." }
        compose.onNodeWithText("当前朗读语言不可用。").assertDoesNotExist()
    }
}
