package com.beltezo.sx_dictionary

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.view.WindowManagerGlobal
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.isRoot
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (README): starts the replacement server (stubs/server), launches MainActivity as Android does, through the manifest, so that
 * MyApplication3 and its Hilt graph are created; lets the screen settle; prints the text that the screen shows and
 * saves a screenshot to target/app-start.png. Surefire runs it only when named: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @get:Rule(order = 0)
    val server = ReplacementServerRule()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun start() {
        compose.mainClock.advanceTimeBy(SETTLE_MILLIS)
        compose.waitForIdle()
        // the activity's content first, then each window above it (a dialog is a root of its own)
        val roots = compose.onAllNodes(isRoot(), useUnmergedTree = true)
        println("---- the screen shows ----")
        roots.fetchSemanticsNodes().flatMap(::texts).forEach(::println)
        println("--------------------------")
        val images = windows().map { view ->
            Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
        }
        val screen = Bitmap.createBitmap(images.first().width, images.first().height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(screen)
        canvas.drawColor(Color.WHITE)
        canvas.drawBitmap(images.first(), 0f, 0f, null)
        images.drop(1).forEach {
            canvas.drawColor(SCRIM)
            canvas.drawBitmap(it, (screen.width - it.width) / 2f, (screen.height - it.height) / 2f, null)
        }
        val png = File("target/app-start.png")
        png.outputStream().use { screen.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${png.absolutePath}")
    }

    /** The root views of the app's windows, the activity's first, as the window manager holds them. */
    @Suppress("UNCHECKED_CAST")
    private fun windows(): List<View> {
        val global = WindowManagerGlobal.getInstance()
        val views = WindowManagerGlobal::class.java.getDeclaredField("mViews").apply { isAccessible = true }
        return (views.get(global) as List<View>).filter { it.width > 0 && it.height > 0 }
    }

    private fun texts(node: SemanticsNode): List<String> =
        (node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
            node.children.flatMap(::texts)

    private companion object {
        const val SETTLE_MILLIS = 3_000L
        const val SCRIM = 0x66000000
    }
}
