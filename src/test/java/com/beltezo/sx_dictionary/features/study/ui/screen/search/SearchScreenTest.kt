package com.beltezo.sx_dictionary.features.study.ui.screen.search

import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextInput
import com.beltezo.sx_dictionary.MainActivity
import com.beltezo.sx_dictionary.di.DatabaseModule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Word search: the search_results_screen route's SearchScreen, its view model from the app's Hilt graph. */
@RunWith(RobolectricTestRunner::class)
class SearchScreenTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun typingTheStartOfAWordListsTheWordsThatBeginWithItAndTheirMeanings() {
        val db = DatabaseModule.provideAppDatabase(compose.activity)
        db.openHelper.writableDatabase.execSQL(
            "INSERT INTO vocabulary_all (english, chinese, created_at, updated_at) VALUES " +
                "('apple', 'n. 苹果', 0, 0), ('application', 'n. 申请', 0, 0), ('banana', 'n. 香蕉', 0, 0)"
        )
        compose.runOnUiThread { compose.activity.setContent { SearchScreen() } }
        compose.onNodeWithText("输入英文单词开始搜索").assertExists()

        compose.onNode(hasSetTextAction()).performTextInput("app")
        // the view model waits for typing to pause before it queries
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        compose.waitUntil(5_000) { compose.onAllNodesWithText("application").fetchSemanticsNodes().isNotEmpty() }

        compose.onNodeWithText("apple").assertExists()
        compose.onNodeWithText("n. 苹果").assertExists()
        compose.onNodeWithText("banana").assertDoesNotExist()
    }
}
