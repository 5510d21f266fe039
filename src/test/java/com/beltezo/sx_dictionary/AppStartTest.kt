/*
 * Checks the privacy dialog at first launch through the real start path. Each test begins at the
 * dialog. Accepting it must lead to the splash slogan, store the acceptance in PrivacyManager and
 * keep the dialog away on a later launch. Declining it must finish the activity and store nothing.
 */
package com.beltezo.sx_dictionary

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.beltezo.sx_dictionary.core.utils.PrivacyManager
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app starts as Android starts it (manifest, MyApplication3 and its Hilt graph, MainActivity). */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun acceptingThePrivacyDialogLeadsToTheSplashScreenAndIsNotAskedAgain() {
        compose.onNodeWithText("用户协议与隐私政策").assertExists()
        compose.onNodeWithText("同意").performClick()
        compose.waitForIdle()

        compose.onNodeWithText("闪学单词，想你所想！").assertExists()
        assertTrue(PrivacyManager(compose.activity).isPrivacyAccepted())

        // The first activity is closed so the relaunch below is a fresh start that must read the
        // stored acceptance.
        compose.activityRule.scenario.close()
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitForIdle()
            // The dialog's title is absent, so the relaunch skipped the dialog.
            compose.onNodeWithText("用户协议与隐私政策").assertDoesNotExist()
        }
    }

    @Test
    fun decliningThePrivacyDialogFinishesTheActivity() {
        compose.onNodeWithText("不同意").performClick()
        compose.waitForIdle()

        // Declining ends the activity rather than going on to the splash screen.
        assertTrue(compose.activity.isFinishing)
        assertFalse(PrivacyManager(compose.activity).isPrivacyAccepted())
    }
}
