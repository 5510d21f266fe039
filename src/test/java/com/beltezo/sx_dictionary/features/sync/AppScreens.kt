package com.beltezo.sx_dictionary.features.sync

import android.os.Looper
import androidx.compose.ui.test.junit4.ComposeTestRule
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Lets the app run until [done]: the main looper's clock moves on in small steps (delays in the screens and view
 * models elapse) while the network calls run on their own threads.
 */
fun ComposeTestRule.runUntil(what: String, timeoutMs: Long = 15_000, done: () -> Boolean) {
    val end = System.nanoTime() + timeoutMs * 1_000_000
    while (true) {
        waitForIdle()
        if (done()) return
        check(System.nanoTime() < end) { "timed out waiting for $what" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(20)
    }
}

fun ComposeTestRule.shows(text: String) = onAllNodes(androidx.compose.ui.test.hasText(text)).fetchSemanticsNodes().isNotEmpty()
