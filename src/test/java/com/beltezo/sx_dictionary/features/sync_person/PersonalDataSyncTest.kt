/*
 * Tests the personal sync that runs every minute. Each test signs in, waits for the first sync's
 * stored time, changes data locally and through a second session, then advances the main looper a
 * minute for the next round. The checks read both the app's database and what the server holds for
 * the user.
 */
package com.beltezo.sx_dictionary.features.sync_person

import android.os.Looper
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import com.beltezo.sx_dictionary.MainActivity
import com.beltezo.sx_dictionary.ReplacementServerRule
import com.beltezo.sx_dictionary.theAppsDatabase
import com.beltezo.sx_dictionary.features.sync.DictionaryDownloadedRule
import com.beltezo.sx_dictionary.features.sync.signedInOnProfile
import com.beltezo.sx_dictionary.features.sync.runUntil
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.AccountsArea
import java.time.Duration

/** While a user is signed in, the app syncs the personal study data with the server every minute. */
@RunWith(RobolectricTestRunner::class)
class PersonalDataSyncTest {
    @get:Rule(order = 0)
    val server = ReplacementServerRule()

    @get:Rule(order = 1)
    val dictionary = DictionaryDownloadedRule(server)

    @get:Rule(order = 2)
    val compose = createAndroidComposeRule<MainActivity>()

    private val db by lazy { theAppsDatabase() }
    /**
     * A getter, so every read fetches the server's current data. The wait conditions therefore see
     * the changes as they happen.
     */
    private val held get() = server.server.sync.personalData(user)
    /**
     * Set by signedInAndSyncedOnce. held cannot be read before that call.
     */
    private lateinit var user: AccountsArea.User

    private fun signedInAndSyncedOnce() {
        user = compose.signedInOnProfile(server.server)
        compose.runUntil("the first personal sync") { compose.activity.personalSyncTimestamp(user) > 0 }
    }

    private fun nextRoundOfTheLoop(what: String, done: () -> Boolean) {
        // Sixty seconds of looper time bring the loop's next round. The wait then runs until the
        // condition holds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        compose.runUntil(what, done = done)
    }

    @Test
    fun eachRoundSendsWhatWasStudiedHereAndBringsWhatAnotherDeviceSent() {
        signedInAndSyncedOnce()
        // One millisecond ahead, so the new rows are later than the first sync.
        val now = System.currentTimeMillis() + 1
        db.studied("stat-here", now)
        server.server.otherDeviceSends(user, plan("plan-there", "七年级上册", now))

        nextRoundOfTheLoop("the stat on the server and the plan in the app") {
            "stat-here" in held.getValue("student_learning_stats") && db.planName("plan-there") != null
        }
        assertEquals("七年级上册", db.planName("plan-there"))
    }

    @Test
    fun aChangeOlderThanTheOneTheServerHoldsGivesWayToIt() {
        signedInAndSyncedOnce()
        val now = System.currentTimeMillis() + 1
        db.plannedHere("plan-1", "本机改的", now)
        // The server's version is stamped 5000 ms after the local one, so the local change is the
        // older of the two.
        server.server.otherDeviceSends(user, plan("plan-1", "另一台设备后改的", now + 5_000))

        nextRoundOfTheLoop("the server's copy in the app") { db.planName("plan-1") == "另一台设备后改的" }
        // The server still holds its own name, so the app's older row did not overwrite it.
        assertEquals("另一台设备后改的", held.getValue("vocabulary_plan").getValue("plan-1")["vocabularyName"])
    }
}
