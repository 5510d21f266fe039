package com.beltezo.sx_dictionary.features.product.ui.screen

import android.os.Looper
import androidx.compose.ui.test.hasScrollToIndexAction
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
