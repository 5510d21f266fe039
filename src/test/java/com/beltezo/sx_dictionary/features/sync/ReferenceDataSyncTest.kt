package com.beltezo.sx_dictionary.features.sync

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.beltezo.sx_dictionary.MainActivity
import com.beltezo.sx_dictionary.ReplacementServerRule
import com.beltezo.sx_dictionary.di.DatabaseModule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** J21: the dictionary's reference data follows the server's changes. */
@RunWith(RobolectricTestRunner::class)
class ReferenceDataSyncTest {
    @get:Rule(order = 0)
    val server = ReplacementServerRule()

    @get:Rule(order = 1)
    val signedIn = SignedInAppRule(server)

    @get:Rule(order = 2)
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun syncDataInTheProfileBringsAWordChangedOnTheServerIntoTheDictionary() {
        compose.runUntil("the automatic sync after start") { compose.shows("所有数据同步完成!") }
        server.server.sync.edit("vocabulary_all", mapOf("w_id" to 90001, "english" to "zephyr", "chinese" to "n. 和风"))

        compose.onNodeWithText("我的").performClick()
        compose.onNodeWithText("检查词库更新").performScrollTo().performClick()
        compose.runUntil("the sync's toast") { ShadowToast.getTextOfLatestToast() == "词库更新成功" }

        val db = DatabaseModule.provideAppDatabase(compose.activity)
        db.openHelper.readableDatabase.query("SELECT chinese FROM vocabulary_all WHERE english = 'zephyr'").use {
            it.moveToFirst()
            assertEquals("n. 和风", it.getString(0))
        }
    }
}
