package com.beltezo.sx_dictionary.features.study.ui.screen.unit_review_select

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.beltezo.sx_dictionary.MainActivity
import com.beltezo.sx_dictionary.ReplacementServerRule
import com.beltezo.sx_dictionary.di.DatabaseModule
import com.beltezo.sx_dictionary.features.auth.ui.waitFor
import com.beltezo.sx_dictionary.features.auth.ui.waitForText
import com.beltezo.sx_dictionary.features.study.ui.screen.study_main.becomeMember
import com.beltezo.sx_dictionary.features.study.ui.screen.study_main.chooseCourse
import com.beltezo.sx_dictionary.features.sync.DictionaryDownloadedRule
import com.beltezo.sx_dictionary.features.sync.signedIn
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Unit review from the study tab: the first unit's words due for review, reviewed under the unit's name. */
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
    fun theDueWordsOfAUnitAreReviewedUnderTheUnitsName() {
        val user = compose.signedIn(server.server)
        user.becomeMember()
        compose.chooseCourse("示例版", "三年级上册")
        // the words of Unit 1 Fruit were due for review yesterday
        val room = DatabaseModule.provideAppDatabase(compose.activity)
        room.openHelper.writableDatabase.execSQL(
            "UPDATE word_last_status SET nextReviewTime = ? WHERE sub_user_id = ? AND word_id <= 5",
            arrayOf(System.currentTimeMillis() - 86_400_000, user.subAccounts.single().id)
        )
        room.close()

        compose.onNodeWithText("单元学").performClick()
        compose.onNodeWithText("单元复习").performScrollTo().performClick()
        compose.waitForText("开始复习（5）")
        compose.onNodeWithText("开始复习（5）").performClick()

        compose.waitFor(hasText("Unit 1 Fruit (", substring = true))
        compose.onNodeWithText("n. 苹果").assertExists()
    }
}
