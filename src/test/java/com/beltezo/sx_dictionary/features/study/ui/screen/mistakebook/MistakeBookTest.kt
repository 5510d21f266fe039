package com.beltezo.sx_dictionary.features.study.ui.screen.mistakebook

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.beltezo.sx_dictionary.MainActivity
import com.beltezo.sx_dictionary.ReplacementServerRule
import com.beltezo.sx_dictionary.theAppsDatabase
import com.beltezo.sx_dictionary.features.auth.ui.waitForText
import com.beltezo.sx_dictionary.features.study.ui.screen.study_main.chooseCourse
import com.beltezo.sx_dictionary.features.sync.DictionaryDownloadedRule
import com.beltezo.sx_dictionary.features.sync.signedIn
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The mistake book from the study tab's training grid: the active plan's words not yet mastered. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h914dp")
class MistakeBookTest {
    @get:Rule(order = 0)
    val server = ReplacementServerRule()

    @get:Rule(order = 1)
    val dictionary = DictionaryDownloadedRule(server)

    @get:Rule(order = 2)
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun theBookListsThePlansWordsBelowMasteryAndLeavesOutAMasteredOne() {
        val user = compose.signedIn(server.server)
        compose.chooseCourse("示例版", "三年级上册")
        // apple mastered earlier
        theAppsDatabase().openHelper.writableDatabase.execSQL(
            "UPDATE word_last_status SET last_completion_status = '0.9000' WHERE sub_user_id = ? AND word_id = 1",
            arrayOf(user.subAccounts.single().id)
        )

        compose.onNodeWithText("错题本").performScrollTo().performClick()

        compose.waitForText("共 9 个错词")
        compose.onNodeWithText("banana").assertExists()
        compose.onNodeWithText("n. 香蕉").assertExists()
        compose.onNodeWithText("apple").assertDoesNotExist()
    }
}
