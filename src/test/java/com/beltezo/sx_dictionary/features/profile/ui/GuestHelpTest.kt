/*
 * Checks that a guest's help entry loads the help page in a web view, and that back leads to the
 * guest profile again. The user signs in, then signs out with 切换账号. The web view is found by
 * searching the activity's view tree, and its loaded URL is read through Robolectric's shadow.
 */
package com.beltezo.sx_dictionary.features.profile.ui

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.core.view.children
import com.beltezo.sx_dictionary.MainActivity
import com.beltezo.sx_dictionary.ReplacementServerRule
import com.beltezo.sx_dictionary.features.auth.ui.signInAndOpenProfile
import com.beltezo.sx_dictionary.features.auth.ui.waitForText
import com.beltezo.sx_dictionary.features.sync.runUntil
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The guest profile (after 切换账号): its 使用帮助 opens the help page in the web view, and back leads to the profile. */
@RunWith(RobolectricTestRunner::class)
class GuestHelpTest {
    @get:Rule(order = 0)
    val server = ReplacementServerRule()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Depth-first: a WebView is returned without searching its children, a ViewGroup gathers from
     * all its children, and any other view gives an empty list.
     */
    private fun View.webViews(): List<WebView> =
        if (this is WebView) listOf(this) else (this as? ViewGroup)?.children?.flatMap { it.webViews() }?.toList().orEmpty()

    @Test
    fun aGuestsHelpOpensTheHelpPageInTheWebViewAndBackReturnsToTheProfile() {
        server.server.accounts.addUser("13700003333", "pass1234").also { server.server.accounts.addSubAccount(it, "哥哥") }
        compose.signInAndOpenProfile("13700003333", "pass1234", "哥哥")
        compose.onNodeWithText("切换账号").performClick()
        compose.waitForText("登录 / 注册")

        compose.onNodeWithText("使用帮助").performScrollTo().performClick()
        // Polls the whole decor view, since the web view may not yet exist when 使用帮助 is tapped.
        compose.runUntil("the help page in the web view") {
            compose.activity.window.decorView.webViews().any { shadowOf(it).lastLoadedUrl == "https://www.study-app.example/legal/help" }
        }

        compose.onNodeWithContentDescription("返回").performClick()
        // The guest profile is back, with 使用帮助 still on it.
        compose.waitForText("登录 / 注册")
        compose.onNodeWithText("使用帮助").assertExists()
    }
}
