/*
 * Tests that the dictionary's reference tables follow edits made on the replacement server. Each
 * test signs in through the UI, waits for the sync that follows sign-in, edits rows on the server,
 * and then presses the profile's update button. The results are read straight from the app's
 * database with SQL. DictionaryDownloadedRule marks the dictionary as already downloaded at the
 * server's version, so only the changed rows have to arrive.
 */
package com.beltezo.sx_dictionary.features.sync

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.beltezo.sx_dictionary.MainActivity
import com.beltezo.sx_dictionary.ReplacementServerRule
import com.beltezo.sx_dictionary.theAppsDatabase
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The dictionary's reference data follows the server's changes. */
@RunWith(RobolectricTestRunner::class)
class ReferenceDataSyncTest {
    @get:Rule(order = 0)
    val server = ReplacementServerRule()

    /**
     * The server rule comes first because this rule asks that server for its dictionary version.
     * The compose rule comes last, so the activity starts with the preferences already written.
     */
    @get:Rule(order = 1)
    val dictionary = DictionaryDownloadedRule(server)

    @get:Rule(order = 2)
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Opened on first use, which in each test comes after signing in.
     */
    private val db by lazy { theAppsDatabase().openHelper.writableDatabase }

    private fun openProfileAfterTheAutomaticSync() {
        compose.signedIn(server.server)
        // The server is edited only after this point, so the edits can only arrive through the
        // sync that syncData starts.
        compose.runUntil("the automatic sync after signing in") { compose.shows("所有数据同步完成!") }
        compose.onNodeWithText("我的").performClick()
    }

    private fun syncData() {
        // The count taken before the click means an earlier toast cannot end the wait. Only a
        // toast shown after the click can.
        val toasts = ShadowToast.shownToastCount()
        compose.onNodeWithText("检查词库更新").performScrollTo().performClick()
        compose.runUntil("the sync's toast") { ShadowToast.shownToastCount() > toasts }
        assertEquals("词库更新成功", ShadowToast.getTextOfLatestToast())
    }

    /**
     * Returns the first column of the first row, or null when the query finds no row.
     */
    private fun text(sql: String): String? = db.query(sql).use { if (it.moveToFirst()) it.getString(0) else null }

    @Test
    fun syncDataInTheProfileBringsAWordChangedOnTheServerIntoTheDictionary() {
        openProfileAfterTheAutomaticSync()
        server.server.sync.edit("vocabulary_all", mapOf("w_id" to 90001, "english" to "zephyr", "chinese" to "n. 和风"))

        syncData()

        assertEquals("n. 和风", text("SELECT chinese FROM vocabulary_all WHERE english = 'zephyr'"))
    }

    @Test
    fun aSyncTakesEveryPageOfChangesAndTheNextOnlyWhatChangedSince() {
        openProfileAfterTheAutomaticSync()
        // more than one page (the app asks for 1000 examples a page)
        for (i in 0..1000) {
            server.server.sync.edit(
                "vocabulary_examples",
                mapOf("example_id" to 50_000 + i, "english_sentence" to "Sentence $i.", "chinese_translation" to "句子$i。", "w_id" to 1, "english_word" to "word", "sort_order" to i)
            )
        }
        syncData()
        assertEquals("1001", text("SELECT COUNT(*) FROM vocabulary_examples WHERE example_id >= 50000"))

        // The local edit is made after the first sync. The server then changes only 50001. If the
        // second sync fetched everything again, 50000 would go back to "句子0。" instead of keeping
        // "本机的".
        db.execSQL("UPDATE vocabulary_examples SET chinese_translation = '本机的' WHERE example_id = 50000")
        server.server.sync.edit("vocabulary_examples", mapOf("example_id" to 50_001, "chinese_translation" to "改过的"))
        syncData()

        assertEquals("本机的", text("SELECT chinese_translation FROM vocabulary_examples WHERE example_id = 50000"))
        assertEquals("改过的", text("SELECT chinese_translation FROM vocabulary_examples WHERE example_id = 50001"))
    }
}
