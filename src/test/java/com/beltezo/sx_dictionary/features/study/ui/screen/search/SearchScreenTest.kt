/*
 * Checks word search by prefix: the test opens the course centre and waits until the preference
 * reports that the full dictionary has been downloaded. It then opens search, types "fa" and
 * expects the matching words and their meanings while a word without that prefix stays absent.
 * There is no dictionary rule here, so the download preference is the signal that the data is
 * present.
 */
package com.beltezo.sx_dictionary.features.study.ui.screen.search

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.beltezo.sx_dictionary.MainActivity
import com.beltezo.sx_dictionary.ReplacementServerRule
import com.beltezo.sx_dictionary.core.prefs.AppPrefs
import com.beltezo.sx_dictionary.features.product.ui.screen.openCourseCentre
import com.beltezo.sx_dictionary.features.product.ui.screen.waitForText
import com.beltezo.sx_dictionary.features.product.ui.screen.waitUntilTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Word search: the course tab's search action opens the search_results_screen route's SearchScreen over the dictionary. */
@RunWith(RobolectricTestRunner::class)
class SearchScreenTest {
    /**
     * The outermost rule, so the server is up before the activity launches.
     */
    @get:Rule(order = 0)
    val server = ReplacementServerRule()

    /**
     * Launches MainActivity inside the server rule.
     */
    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun typingTheStartOfAWordListsTheWordsThatBeginWithItAndTheirMeanings() {
        compose.openCourseCentre()
        // the first run's full dictionary has been merged
        compose.waitUntilTrue { AppPrefs(compose.activity).isFullDatabaseDownloadedPref() }
        compose.onNodeWithContentDescription("搜索单词").performClick()
        compose.waitForText("输入英文单词开始搜索")

        // The search box is found as the only node that accepts text input.
        compose.onNode(hasSetTextAction()).performTextInput("fa")
        // the view model waits for typing to pause before it queries
        compose.waitForText("father")

        // Both "family" and "father" begin with "fa", so both are listed along with their
        // meanings.
        compose.onNodeWithText("family").assertExists()
        compose.onNodeWithText("n. 家；家庭").assertExists()
        compose.onNodeWithText("n. 父亲；爸爸").assertExists()
        // "fish" starts with "fi", not "fa", so it must not be listed.
        compose.onNodeWithText("fish").assertDoesNotExist()
    }
}
