/*
 * Checks the update check on the profile screen in two cases. When the server advertises a newer
 * release, the dialog shows its version and notes, and confirming starts a VIEW intent for the APK
 * link and closes the dialog. When the server's latest version has not been replaced, the check
 * shows the up-to-date toast and no update button.
 */
package com.beltezo.sx_dictionary.features.sync

import android.content.Intent
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.beltezo.sx_dictionary.MainActivity
import com.beltezo.sx_dictionary.ReplacementServerRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.SyncArea

/** The app asks the server for its latest release and offers it. */
@RunWith(RobolectricTestRunner::class)
class AppUpdateCheckTest {
    /**
     * Order 0: the server is up before the dictionary rule and the activity.
     */
    @get:Rule(order = 0)
    val server = ReplacementServerRule()

    @get:Rule(order = 1)
    val dictionary = DictionaryDownloadedRule(server)

    /**
     * Launches MainActivity last.
     */
    @get:Rule(order = 2)
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Both tests start signed in, on the profile screen.
     */
    private fun openProfile() {
        compose.signedInOnProfile(server.server)
    }

    @Test
    fun checkingForUpdatesInTheProfileOffersTheNewReleaseAndOpensItsDownload() {
        openProfile()
        val apkUrl = server.server.baseUrl + "download/sx_dictionary-2.4.0.apk"
        // Set after sign-in and before the check, so the next request returns this release.
        server.server.sync.latestVersion = SyncArea.AppVersion(15, "2.4.0", apkUrl, "新增单词测验", false)

        compose.onNodeWithText("版本更新").performScrollTo().performClick()
        compose.runUntil("the update dialog") { compose.shows("发现新版本 2.4.0") }
        compose.onNodeWithText("新增单词测验").assertExists()
        // Confirming hands the download off to another app instead of downloading in-app.
        compose.onNodeWithText("立即更新").performClick()
        compose.waitForIdle()

        // Robolectric records started activities; the next one should be the view of the APK link.
        val opened = shadowOf(compose.activity.application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(apkUrl, opened.dataString)
        // The dialog closes once the download has been opened.
        compose.onNodeWithText("发现新版本 2.4.0").assertDoesNotExist()
    }

    @Test
    fun whenTheServerHoldsTheAppsOwnVersionTheCheckSaysItIsUpToDate() {
        openProfile()
        compose.onNodeWithText("版本更新").performScrollTo().performClick()
        // Polled with runUntil because the check is a network call whose result arrives later.
        compose.runUntil("the up-to-date toast") { ShadowToast.getTextOfLatestToast() == "当前已是最新版本" }
        // No update offer appears alongside the toast.
        assertFalse(compose.shows("立即更新"))
    }
}
