/*
 * Tests what happens to the personal data and the session when a user leaves the profile. In one
 * test, switching account first sends rows studied since the last sync, then shows the guest
 * profile. In the other, the account is deleted by a second session, and the app signs out after
 * its next sync. Both tests first wait for the first personal sync, so the later changes are newer
 * than its stored time.
 */
package com.beltezo.sx_dictionary.features.sync_person

import android.os.Looper
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.beltezo.sx_dictionary.MainActivity
import com.beltezo.sx_dictionary.ReplacementServerRule
import com.beltezo.sx_dictionary.theAppsDatabase
import com.beltezo.sx_dictionary.features.auth.ui.smsCodeSentTo
import com.beltezo.sx_dictionary.features.sync.DictionaryDownloadedRule
import com.beltezo.sx_dictionary.features.sync.signedInOnProfile
import com.beltezo.sx_dictionary.features.sync.runUntil
import com.beltezo.sx_dictionary.features.sync.shows
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Switching account in the profile syncs the personal data first, then signs out; a sync refused for the session signs out too. */
@RunWith(RobolectricTestRunner::class)
class LogoutSyncTest {
    @get:Rule(order = 0)
    val server = ReplacementServerRule()

    @get:Rule(order = 1)
    val dictionary = DictionaryDownloadedRule(server)

    @get:Rule(order = 2)
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun switchingAccountSendsWhatWasStudiedSinceTheLastSyncAndShowsTheGuestProfile() {
        val user = compose.signedInOnProfile(server.server)
        compose.runUntil("the first personal sync") { compose.activity.personalSyncTimestamp(user) > 0 }
        // Stamped just past the current time, so the row counts as a change after the first sync.
        theAppsDatabase().studied("stat-before-logout", System.currentTimeMillis() + 1)

        compose.onNodeWithText("切换账号").performClick()
        compose.runUntil("the guest profile") { compose.shows("登录 / 注册") }

        assertTrue("stat-before-logout" in server.server.sync.personalData(user).getValue("student_learning_stats"))
        // After signing out, the user's stored personal sync time is back at 0.
        assertEquals(0L, compose.activity.personalSyncTimestamp(user))
    }

    @Test
    fun whenTheAccountIsClosedOnAnotherDeviceTheNextSyncFindsTheSessionGoneAndSignsOut() {
        val user = compose.signedInOnProfile(server.server)
        compose.runUntil("the first personal sync") { compose.activity.personalSyncTimestamp(user) > 0 }
        // A second session for the same user deletes the account using the SMS code the server
        // sent. This ends the app's session on the server as well.
        val otherDevice = server.server.accounts.signIn(user)
        server.server.post(otherDevice, "api/user/profile/send-deletion-code", emptyMap())
        server.server.post(otherDevice, "api/user/profile/delete-account", mapOf("code" to server.server.smsCodeSentTo(user.phone)))

        // Sixty seconds of main-looper time let the minute's sync run again, and that sync meets
        // the closed session.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        compose.runUntil("the guest profile") { compose.shows("登录 / 注册") }
    }
}
