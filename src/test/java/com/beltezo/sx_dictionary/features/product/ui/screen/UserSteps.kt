package com.beltezo.sx_dictionary.features.product.ui.screen

import android.os.Looper
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import com.beltezo.sx_dictionary.features.auth.ui.openLoginScreen
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Lets the paused main looper run (coroutine delays, splash) until some node shows TEXT. */
fun ComposeTestRule.waitForText(text: String, substring: Boolean = false) {
    waitUntil(30_000) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        onAllNodesWithText(text, substring = substring).fetchSemanticsNodes().isNotEmpty()
    }
}

/** Scrolls the screen's lazy list to the item showing TEXT, waiting until the list has it. */
fun ComposeTestRule.scrollTo(text: String) {
    waitUntil(30_000) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        try {
            onNode(hasScrollToIndexAction()).performScrollToNode(hasText(text))
            true
        } catch (e: AssertionError) {
            false
        }
    }
}

/** From a fresh app start: accept the privacy dialog, pass the splash screen, tap the "课程" tab. */
fun ComposeTestRule.openCourseCentre() {
    onNodeWithText("同意").performClick()
    waitForText("课程")
    onAllNodesWithText("课程").onFirst().performClick()
    waitForText("首页")
}

/** Runs the paused main looper until CONDITION holds. */
fun ComposeTestRule.waitUntilTrue(condition: () -> Boolean) {
    waitUntil(30_000) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        condition()
    }
}

/** From a fresh app start, as a user goes: tab "我的" -> the login screen, password sign-in, the learner account. */
fun AndroidComposeTestRule<*, *>.signIn(phone: String, password: String, learner: String) {
    openLoginScreen()
    onNode(hasSetTextAction() and hasText("用户名/手机号")).performTextInput(phone)
    onNode(hasSetTextAction() and hasText("密码")).performTextInput(password)
    onNode(isToggleable()).performScrollTo().performClick()
    onNode(hasText("登录") and hasClickAction()).performScrollTo().performClick()
    waitUntilTrue { onAllNodes(hasText("选择学习账号") or hasText("课程")).fetchSemanticsNodes().isNotEmpty() }
    if (onAllNodes(hasText("选择学习账号")).fetchSemanticsNodes().isNotEmpty()) onNodeWithText(learner).performClick()
    waitForText("课程")
}

/** Signed in, on the main screen: tap the "课程" tab. */
fun ComposeTestRule.openCourseCentreSignedIn() {
    onAllNodesWithText("课程").onFirst().performClick()
    waitForText("首页")
}
