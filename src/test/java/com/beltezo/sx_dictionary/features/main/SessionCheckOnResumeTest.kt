/*
 * Signs a user in through the UI, ends that user's sessions on the server, then pauses and resumes
 * MainActivity. This checks that the resume path asks the server and drops the app to the
 * signed-out profile. The session is ended only after the profile is open, so the app holds a
 * session the server no longer accepts.
 */
package com.beltezo.sx_dictionary.features.main

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.lifecycle.Lifecycle
import com.beltezo.sx_dictionary.MainActivity
import com.beltezo.sx_dictionary.ReplacementServerRule
import com.beltezo.sx_dictionary.features.auth.ui.signInAndOpenProfile
import com.beltezo.sx_dictionary.features.auth.ui.waitForText
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Coming back to the app checks the session with the server; one the server has ended signs the app out. */
@RunWith(RobolectricTestRunner::class)
class SessionCheckOnResumeTest {
    @get:Rule(order = 0)
    val server = ReplacementServerRule()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun returningToTheAppAfterTheServerEndedTheSessionShowsTheSignedOutProfile() {
        val accounts = server.server.accounts
        val user = accounts.addUser("13700008888", "pass1234").also { accounts.addSubAccount(it, "哥哥") }
        compose.signInAndOpenProfile("13700008888", "pass1234", "哥哥")
        accounts.endSessions(user)

        // Moving a resumed activity to STARTED pauses it; moving it back to RESUMED fires the
        // resume handling under test.
        compose.activityRule.scenario.moveToState(Lifecycle.State.STARTED)
        compose.activityRule.scenario.moveToState(Lifecycle.State.RESUMED)

        // The signed-out profile shows 登录 / 注册 and no longer shows the main-account label.
        compose.waitForText("登录 / 注册", timeoutMillis = 5_000)
        compose.onNodeWithText("主账号：用户8888").assertDoesNotExist()
    }
}
