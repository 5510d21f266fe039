package com.beltezo.sx_dictionary.features.sync

import android.content.Context
import android.os.Looper
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.test.core.app.ApplicationProvider
import com.beltezo.sx_dictionary.MainActivity
import com.beltezo.sx_dictionary.ReplacementServerRule
import com.beltezo.sx_dictionary.core.prefs.AppPrefs
import com.beltezo.sx_dictionary.core.utils.PrefKeys
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import stubserver.DatabaseArea
import kotlin.concurrent.thread

/** At start the app merges a newer dictionary that the server offers, then syncs the signed-in user's personal data. */
@RunWith(RobolectricTestRunner::class)
class DictionaryUpdateAtStartTest {
    @get:Rule(order = 0)
    val server = ReplacementServerRule()

    @get:Rule(order = 1)
    val dictionary = DictionaryDownloadedRule(server)

    /** Before the activity starts: a user signed in on an earlier run (the session that the app keeps), and a newer dictionary on the server. */
    @get:Rule(order = 2)
    val signedInEarlier = object : ExternalResource() {
        override fun before() {
            val accounts = server.server.accounts
            val user = accounts.addUser("13800138000", "pass1234")
            val learner = accounts.addSubAccount(user, "小明")
            val scope = CoroutineScope(Dispatchers.IO + Job())
            val context = ApplicationProvider.getApplicationContext<Context>()
            runBlocking {
                PreferenceDataStoreFactory.create(scope = scope) { context.preferencesDataStoreFile("user_session_prefs") }.edit {
                    it[PrefKeys.USER_ID] = user.id
                    it[PrefKeys.SUB_USER_ID] = learner.id
                    it[PrefKeys.AUTH_TOKEN] = accounts.signIn(user, learner)
                }
                scope.coroutineContext.job.cancelAndJoin()
            }
            server.server.databases.latestDbVersion = 3
        }
    }

    @get:Rule(order = 3)
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun theNewerDictionaryIsMergedAndThenThePersonalDataIsSynced() {
        // The start's own check and the splash's both find version 3. The first download arrives damaged and merges
        // nothing; the file is mended the moment it has been sent, so the other check merges it.
        val databases = server.server.databases
        val good = databases.files.getValue(DatabaseArea.FULL_FILE)
        databases.files[DatabaseArea.FULL_FILE] = good.copyOf().also { it[it.size / 2] = (it[it.size / 2] + 1).toByte() }
        thread {
            while (databases.downloads.isEmpty()) Thread.sleep(1)
            databases.files[DatabaseArea.FULL_FILE] = good
        }

        compose.mainClock.autoAdvance = false
        compose.onNodeWithText("同意").performClick()
        // the splash's half second at a pace at which the app's update check answers within it, as on a device
        repeat(40) {
            compose.mainClock.advanceTimeByFrame()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.sleep(100)
        }
        compose.mainClock.autoAdvance = true

        // the minute's sync starts with the app; the update's follows the merge
        compose.runUntil("dictionary version 3 and the personal sync after it") {
            AppPrefs(compose.activity).getDatabaseVersion() == 3 && server.server.sync.personalSyncs.get() >= 2
        }
        assertEquals(listOf(DatabaseArea.FULL_FILE, DatabaseArea.FULL_FILE), databases.downloads)
    }
}
