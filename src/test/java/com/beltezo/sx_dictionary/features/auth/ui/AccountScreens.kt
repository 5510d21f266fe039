package com.beltezo.sx_dictionary.features.auth.ui

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.robolectric.Shadows.shadowOf
import stubserver.ReplacementServer
import java.time.Duration

/** Lets the app's coroutines and delays run (Robolectric's clock is paused) until the text shows. */
fun AndroidComposeTestRule<*, *>.waitForText(text: String, timeoutMillis: Long = 30_000) = waitFor(hasText(text), timeoutMillis)

/** Lets the app's coroutines and delays run (Robolectric's clock is paused) until a node matching shows. */
fun AndroidComposeTestRule<*, *>.waitFor(matcher: SemanticsMatcher, timeoutMillis: Long = 30_000) {
    val end = System.currentTimeMillis() + timeoutMillis
    while (onAllNodes(matcher).fetchSemanticsNodes().isEmpty()) {
        check(System.currentTimeMillis() < end) { "${matcher.description} did not show within $timeoutMillis ms; the screen:\n" + onAllNodes(isRoot()).fetchSemanticsNodes().joinToString("\n") { it.printTree() } }
        mainClock.advanceTimeBy(100)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
        waitForIdle()
    }
}

/** From the app's start, as a user goes: privacy dialog "同意", splash, main screen, tab "我的" -> the login screen. */
fun AndroidComposeTestRule<*, *>.openLoginScreen() {
    onNodeWithText("同意").performClick()
    waitForText("我的")
    onNodeWithText("我的").performClick()
    waitForText("密码登录")
}

/** The 6-digit code of the last SMS that the server "sent" to the phone. */
fun ReplacementServer.smsCodeSentTo(phone: String): String =
    log.last { it.startsWith("SMS to $phone: ") }.substringAfter(": ")

private fun SemanticsNode.printTree(indent: String = ""): String =
    indent + config.toString() + "\n" + children.joinToString("") { it.printTree("$indent  ") }

/** Signs in on the login screen (opened from the start unless told how) by password, choosing the learner account when asked, and opens the profile. */
fun AndroidComposeTestRule<*, *>.signInAndOpenProfile(phone: String, password: String, learner: String, openLogin: () -> Unit = { openLoginScreen() }) {
    openLogin()
    onNode(hasSetTextAction() and hasText("用户名/手机号")).performTextInput(phone)
    onNode(hasSetTextAction() and hasText("密码")).performTextInput(password)
    onNode(isToggleable()).performScrollTo().performClick()
    onNode(hasText("登录") and hasClickAction()).performScrollTo().performClick()
    waitFor(hasText("我的") or hasText("选择学习账号"))
    if (onAllNodes(hasText("选择学习账号")).fetchSemanticsNodes().isNotEmpty()) {
        onNodeWithText(learner).performClick()
        waitForText("我的")
    }
    onNodeWithText("我的").performClick()
    waitForText(learner)
}
