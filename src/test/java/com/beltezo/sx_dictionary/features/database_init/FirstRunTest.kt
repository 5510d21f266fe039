/*
 * Runs the app's first start from the privacy dialog onward. The server rule serves the config and
 * database files, and the test checks what lands in prefs, in the server's download list and in
 * the app's Room database. Each case taps 同意, waits for the main screen's empty-course prompt, and
 * then polls prefs until the background merge of the full database reports done. The server's file
 * map is edited before or between steps to make the base download missing or corrupt.
 * assertTheDatabaseHoldsTheSampleData is the shared final check.
 */
package com.beltezo.sx_dictionary.features.database_init

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.beltezo.sx_dictionary.MainActivity
import com.beltezo.sx_dictionary.ReplacementServerRule
import com.beltezo.sx_dictionary.core.prefs.AppPrefs
import com.beltezo.sx_dictionary.features.sync.data.datasource.SyncTimestampManager
import com.beltezo.sx_dictionary.theAppsDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.DatabaseArea
import stubserver.SampleData

/**
 * First run: after the privacy dialog the splash screen fetches the app config, downloads and decrypts the base
 * database (keys from the native library's stand-in), opens the main screen and merges the full database in the
 * background.
 */
@RunWith(RobolectricTestRunner::class)
class FirstRunTest {
    /**
     * Outer rule: the server is running before MainActivity starts its first-run downloads.
     */
    @get:Rule(order = 0)
    val server = ReplacementServerRule()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * A getter, so each read builds an AppPrefs on the current activity rather than one captured
     * when the test object was created.
     */
    private val prefs get() = AppPrefs(compose.activity)

    @Test
    fun theSplashDownloadsTheBaseDatabaseOpensTheMainScreenAndTheFullDatabaseIsMergedAfter() {
        compose.onNodeWithText("同意").performClick()
        waitForText("请选择或者创建一个课程开始")

        // The splash slogan is gone and the 学习 tab is present, so the main screen has replaced the
        // splash.
        compose.onNodeWithText("闪学单词，想你所想！").assertDoesNotExist()
        compose.onNodeWithText("学习").assertExists()
        // The full merge runs after the main screen opens, so the test polls for up to 20 seconds
        // rather than asserting at once.
        compose.waitUntil(20_000) { prefs.isFullDatabaseDownloadedPref() }
        // Downloads are recorded in request order: the base file first, then the full one.
        assertEquals(listOf(DatabaseArea.BASE_FILE, DatabaseArea.FULL_FILE), server.server.databases.downloads)
        // Prefs hold version 2 once the full database has been merged.
        assertEquals(2, prefs.getDatabaseVersion())
        assertTheDatabaseHoldsTheSampleData()
        // the reference data syncs from the baseline that the server's config gives for the merged database
        val syncTimestamps = SyncTimestampManager(compose.activity)
        // The stored vocabulary_all sync timestamp must equal the server's baseline exactly, so
        // the poll waits until the app has written that value.
        compose.waitUntil(20_000) { syncTimestamps.getLastSyncTimestamp("vocabulary_all_sync_key") == server.server.databases.baselineTimestamp }
    }

    @Test
    fun whenTheBaseDatabaseCannotBeDownloadedTheAppStartsOnTheBundledOneAndStillMergesTheFullOne() {
        // With no base file on the server, only the full download shows up in the list below.
        server.server.databases.files.remove(DatabaseArea.BASE_FILE)

        compose.onNodeWithText("同意").performClick()
        waitForText("请选择或者创建一个课程开始")

        compose.waitUntil(20_000) { prefs.isFullDatabaseDownloadedPref() }
        assertEquals(listOf(DatabaseArea.FULL_FILE), server.server.databases.downloads)
        assertTheDatabaseHoldsTheSampleData()
    }

    @Test
    fun aBaseDatabaseThatFailsItsIntegrityCheckShowsTheErrorAndRetryDownloadsItAgain() {
        val files = server.server.databases.files
        val good = files.getValue(DatabaseArea.BASE_FILE)
        // copyOf leaves good untouched so it can be put back later. The corrupt copy differs only
        // in its middle byte: in a 1,000-byte file, byte 500 goes up by one, and toByte wraps 127
        // to -128.
        files[DatabaseArea.BASE_FILE] = good.copyOf().also { it[it.size / 2] = (it[it.size / 2] + 1).toByte() }

        compose.onNodeWithText("同意").performClick()
        waitForText("初始化失败: 数据校验失败，请重试")
        // The failed check leaves the database marked as not initialised.
        assertFalse(prefs.isDatabaseInitialized())

        // The good bytes are restored before 重试, so the retry's fresh download passes the check.
        files[DatabaseArea.BASE_FILE] = good
        compose.onNodeWithText("重试").performClick()
        waitForText("请选择或者创建一个课程开始")
        compose.waitUntil(20_000) { prefs.isFullDatabaseDownloadedPref() }
        assertTheDatabaseHoldsTheSampleData()
    }

    /**
     * Polls the semantics tree for up to 20 seconds until any node shows the text.
     */
    private fun waitForText(text: String) =
        compose.waitUntil(20_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /** Each reference table holds the sample's rows; one word is read back in full. */
    private fun assertTheDatabaseHoldsTheSampleData() {
        val db = theAppsDatabase().openHelper.readableDatabase
        for ((table, rows) in SampleData.reference) {
            // Row counts must match table by table; the table name is the assertion message, so a
            // failure names the table.
            db.query("SELECT COUNT(*) FROM $table").use { it.moveToFirst(); assertEquals(table, rows.size, it.getInt(0)) }
        }
        // Reads one word back across three joined tables, which checks that the mapping and lesson
        // rows link up as well as the word's own columns.
        db.query(
            "SELECT v.chinese, v.split_word, v.british_phonetic_split, m.example_indexes, l.lesson_name " +
                "FROM vocabulary_all v JOIN unit_word_mapping m ON m.word_id = v.w_id JOIN lesson l ON l.id = m.lesson_id " +
                "WHERE v.english = ?", arrayOf("orange")
        ).use {
            it.moveToFirst()
            // Columns 0 to 4 are read in SELECT order and compared as one list.
            assertEquals(listOf("n. 橙子；橙色", "or-ange", "ɒr-ɪndʒ", "3,4", "Unit 1 Fruit"), (0..4).map(it::getString))
        }
    }
}
