package com.welvenor.greymatterlottery

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onRoot
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import stubs.LottoStubServer
import java.io.File

/**
 * The README's start command: the stand-in server on this machine, then the app as a device starts
 * it (App, then MainActivity from the launcher intent); prints the texts on the screen and saves a
 * screenshot to target/start-screen.png. Not a test: surefire runs it only when named (-Dtest=StartApp).
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun start() {
        val server = LottoStubServer()
        println("Stand-in server at " + server.start(8787))
        launchApp().use { scenario ->
            // The start is over once the loading screen is gone.
            Thread.sleep(2_000)
            compose.waitWhileTimePasses(20_000) { compose.onAllNodesWithText("Chargement").fetchSemanticsNodes().isEmpty() }
            // The texts and the screenshot are taken after the last recomposition, not from a
            // frame still settling.
            compose.waitForIdle()
            println("Texts on the screen:")
            texts(compose.onRoot(useUnmergedTree = true).fetchSemanticsNode()).forEach { println("  $it") }
            val png = File("target/start-screen.png")
            scenario.onActivity { activity ->
                val view = activity.window.decorView
                // The bitmap takes the decor view's own size. With GraphicsMode NATIVE, draw
                // paints real pixels into it.
                val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                view.draw(Canvas(bitmap))
                png.outputStream().use { out -> bitmap.compress(Bitmap.CompressFormat.PNG, 100, out) }
            }
            println("Screenshot: ${png.absolutePath}")
        }
        server.shutdown()
    }

    /**
     * Depth first: a node's own texts come before its children's. The unmerged tree lists each
     * text on its own node.
     */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            node.children.flatMap { texts(it) }
}
