/*
 * Drives the signed-in app's bottom bar against a stub server. Each test launches MainActivity and
 * waits for today's 10:00 draw to appear. It then checks one of these: the order of the draw
 * sections, tab selection, pixel colours, navigation, deep links or the error retry. The stub
 * server is built with the morning clock and signed in for msisdn when the test instance is made.
 * @After shuts down whichever server the field holds at the end, so a test that replaces the
 * server leaves only the new one to stop. Tab state is read through semantics selection, and
 * colours are read from a bitmap of the window.
 */
package com.welvenor.greymatterlottery

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertIsNotSelected
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.font.FontWeight
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.test.platform.app.InstrumentationRegistry
import app.di.InjectableApplication
import app.navigation2.BottomNavTabs
import com.welvenor.greymatterlottery.presentation.MainActivity
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import stubs.LottoStubServer

/** The bottom bar and its Play tab, after a sign-in through the app's repository. */
@RunWith(AndroidJUnit4::class)
class BottomBarTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<InjectableApplication>()
    private val msisdn = "0701020304"
    // 08:00 today on the device's clock: today's four draws are all still open.
    private val clock = morningClock()
    /**
     * A var because the retry test shuts this server down and puts a fresh signed-in one in its
     * place.
     */
    private var server = startSignedIn()

    @After
    fun stopServer() = server.shutdown()

    private fun startSignedIn() = LottoStubServer(clock).startSignedIn(msisdn)

    /**
     * Waiting for the first draw's label means the Play tab has loaded the server's draws before
     * any test step runs.
     */
    private fun launchSignedIn(): ActivityScenario<MainActivity> =
        launchApp().also { compose.waitForText("Aujourd'hui à 10:00") }


    /**
     * assertIsSelected throws while the tab is not yet selected, so runCatching turns each attempt
     * into a Boolean for the wait, which is given 5_000 as its limit.
     */
    private fun waitForSelected(tab: String) = compose.waitWhileTimePasses(5_000) {
        runCatching { compose.onNodeWithText(tab).assertIsSelected() }.isSuccess
    }

    /**
     * Root-relative y of the node's top edge: a smaller value means higher on screen, so the
     * checks below compare vertical order.
     */
    private fun top(text: String) = compose.onNodeWithText(text).fetchSemanticsNode().positionInRoot.y

    @Test
    fun thePlayTabListsTheServersDrawsUnderTodayAndTomorrowAndSendsThePushSettings() {
        launchSignedIn().use {
            compose.waitForText("Demain à 19:00")
            // Today's section holds today's draws, then tomorrow's section holds tomorrow's.
            check(top("Aujourd'hui") < top("Aujourd'hui à 19:00"))
            check(top("Aujourd'hui à 19:00") < top("Demain"))
            check(top("Demain") < top("Demain à 10:00"))
            compose.onNodeWithText("Jouer").assertIsSelected()
            // The server records push settings under the signed-in number, and the test passes
            // only once that key appears.
            compose.waitWhileTimePasses(5_000) { server.receivedPushSettings.containsKey(msisdn) }
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theSelectedTabsIconAndLabelStandApartAndEveryLabelReadsOnTheBar() {
        launchSignedIn().use { scenario ->
            compose.waitForIdle()
            // Reads the text style a label was laid out with: the GetTextLayoutResult action fills
            // the list. The unmerged tree is needed so that the Text node itself is found, not the
            // merged tab, and single() expects exactly one layout.
            fun label(tab: String) = mutableListOf<TextLayoutResult>().also {
                compose.onNodeWithText(tab, useUnmergedTree = true).fetchSemanticsNode().config[SemanticsActions.GetTextLayoutResult].action!!(it)
            }.single().layoutInput.style
            lateinit var screen: Bitmap
            scenario.onActivity { activity ->
                val view = activity.window.decorView
                // Draws the whole decor view into an ARGB_8888 bitmap on the activity's thread;
                // the NATIVE graphics mode on this test is what puts real colours into these
                // pixels.
                screen = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
            }
            fun pixel(at: Offset) = Color(screen.getPixel(at.x.toInt(), at.y.toInt()))
            // Samples the centre pixel of a tab's icon, found by the content description
            // BottomNavTabs gives that tab; indices 0 to 3 follow the tabs list.
            fun icon(tab: Int) = pixel(compose.onNodeWithContentDescription(BottomNavTabs.tabs[tab].destination()).fetchSemanticsNode().boundsInWindow.center)
            // The bar's background colour is sampled at the top-left corner of the Tickets label's
            // bounds.
            val bar = pixel(compose.onNodeWithText("Tickets").fetchSemanticsNode().boundsInWindow.topLeft)
            val selected = label("Jouer")
            val others = listOf("Résultats", "Tickets", "Paramètres").map(::label)
            check(selected.fontWeight == FontWeight.Bold && others.all { it.fontWeight == FontWeight.Normal })
            check(others.all { it.color == others[0].color } && others[0].color != selected.color)
            // Icon 0 must match the selected label colour and icons 1 to 3 the unselected one, so
            // icon and label change colour together.
            check(icon(0) == selected.color && (1..3).all { icon(it) == others[0].color })
            // calculateContrast returns a ratio from 1 to 21, and both label colours must reach at
            // least 3.0 against the sampled bar colour.
            for (colour in listOf(selected.color, others[0].color)) check(ColorUtils.calculateContrast(colour.toArgb(), bar.toArgb()) >= 3.0)
        }
    }

    @Test
    fun aDrawOpensTheBettingSlipRoute() {
        launchSignedIn().use {
            compose.onNodeWithText("Aujourd'hui à 10:00").performClick()
            // The betting route replaces the bottom-bar screen.
            compose.waitWhileTimePasses(5_000) { compose.onAllNodesWithText("Jouer").fetchSemanticsNodes().isEmpty() }
        }
    }

    @Test
    fun eachTabOpensOnATap() {
        launchSignedIn().use {
            // The loop ends on Jouer, so afterwards Résultats must be deselected and the Play
            // tab's draws shown again.
            for (tab in listOf("Résultats", "Tickets", "Paramètres", "Jouer")) {
                compose.onNodeWithText(tab).performClick()
                waitForSelected(tab)
            }
            compose.onNodeWithText("Résultats").assertIsNotSelected()
            compose.waitForText("Aujourd'hui à 10:00")
        }
    }

    @Test
    fun aDeepLinkFromOutsideOpensItsTab() {
        launchSignedIn().use { scenario ->
            for ((link, tab) in listOf("draw-results" to "Résultats", "ticket-history" to "Tickets", "gameplay" to "Jouer")) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/deeplink/$link"))
                // Checks that the manifest routes each link to MainActivity before handing it
                // over, so the test fails if the intent filter stops matching.
                check(context.packageManager.resolveActivity(intent, 0)!!.activityInfo.name == MainActivity::class.java.name)
                // callActivityOnNewIntent delivers the link to the running activity, as happens
                // when the app is already open.
                scenario.onActivity { InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(it, intent) }
                waitForSelected(tab)
            }
        }
    }

    @Test
    fun aServerErrorShowsTheRetryAndTheRetryReloads() {
        launchSignedIn().use { scenario ->
            // No server when the screen resumes: its reload fails.
            server.shutdown()
            scenario.moveToState(Lifecycle.State.STARTED)
            scenario.moveToState(Lifecycle.State.RESUMED)
            compose.waitForText("Réessayer")

            // Reassigning the field lets @After stop this new server rather than the closed one.
            server = startSignedIn()
            compose.onNodeWithText("Réessayer").performClick()
            // Waits until no retry button is left before checking that the draws are back.
            compose.waitWhileTimePasses { compose.onAllNodesWithText("Réessayer").fetchSemanticsNodes().isEmpty() }
            compose.waitForText("Aujourd'hui à 10:00")
        }
    }
}
