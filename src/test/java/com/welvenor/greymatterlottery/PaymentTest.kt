/*
 * Runs the payment step of the betting flow against a stub server signed in for one number with
 * the morning clock. Each test opens the payment screen, picks an operator by content description,
 * and checks the message shown, the tickets the server holds and the activity the app starts. An
 * operator that pays by dialling shows a code that starts ACTION_DIAL when tapped. An operator
 * with a payment page starts a VIEW intent for the ticket's checkout path. Tests force a failure
 * through server.unavailableOperators or the shadow application's activity checks, then use
 * Réessayer to repeat the purchase.
 */
package com.welvenor.greymatterlottery

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.click
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.text.TextLayoutResult
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.LottoStubServer

/** Paying a validated slip: the operator choice, the server's outcome and the purchase screen. */
@RunWith(AndroidJUnit4::class)
// Real text layout, so a tap can land on the code inside the message.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PaymentTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val msisdn = "0701020304"
    // 08:00 today: today's 10:00 draw is still open.
    private val clock = morningClock()
    private val server = LottoStubServer(clock).startSignedIn(msisdn)

    @After
    fun stopServer() = server.shutdown()


    /**
     * Sorts the four content descriptions by the y of their nodes, giving the order the screen
     * lists them in from top to bottom.
     */
    private fun operatorsFromTop(): List<String> = listOf("MTN", "ORANGE", "MOOV", "WAVE")
        .sortedBy { compose.onNodeWithContentDescription(it).fetchSemanticsNode().positionInRoot.y }

    /**
     * Waits until the shadow application has recorded a started activity, then takes it off the
     * queue so the next call sees a later one.
     */
    private fun nextStartedActivity(): Intent {
        val app = shadowOf(ApplicationProvider.getApplicationContext<Application>())
        compose.waitWhileTimePasses(5_000) { app.peekNextStartedActivity() != null }
        return app.nextStartedActivity
    }

    /** Taps the middle of [part] inside the message that holds it. */
    private fun tapOn(part: String) {
        val node = compose.onNodeWithText(part, substring = true)
        val layouts = ArrayList<TextLayoutResult>()
        node.fetchSemanticsNode().config[SemanticsActions.GetTextLayoutResult].action!!.invoke(layouts)
        val text = layouts.first().layoutInput.text.text
        // Offset of the middle character of part: for an eight-character code starting at index i,
        // the box is that of character i + 4.
        val box = layouts.first().getBoundingBox(text.indexOf(part) + part.length / 2)
        node.performTouchInput { click(box.center) }
    }

    @Test
    fun anOperatorPaidByDiallingShowsItsCodeAndTheCodeDials() {
        launchApp().use {
            compose.waitForText("Aujourd'hui à 10:00")
            compose.openPayment()
            compose.onNodeWithContentDescription("ORANGE").performClick()
            compose.waitForText("Composez le #144*82# pour confirmer le paiement de 500 FCFA", substring = true)
            compose.onNodeWithText("Paiement de votre ticket").assertExists()
            // Billing stands in: the ticket waits unpaid for the user's confirmation.
            check(server.ticketSerials(msisdn).size == 1)

            tapOn("#144*82#")
            val dial = nextStartedActivity()
            // The lambda supplies the failure message, so a wrong intent prints itself.
            check(dial.action == Intent.ACTION_DIAL) { dial }
            check(dial.data == Uri.fromParts("tel", "#144*82#", null)) { dial.data!! }

            // The betting flow is gone from the back stack: closing goes back to the draws.
            compose.onNodeWithText("Fermer").performClick()
            compose.waitForText("Aujourd'hui à 10:00")
        }
    }

    @Test
    fun anOperatorWithAPaymentPageOpensItThenShowsTheServersMessage() {
        launchApp().use {
            compose.waitForText("Aujourd'hui à 10:00")
            compose.openPayment()
            compose.onNodeWithContentDescription("WAVE").performClick()
            compose.waitForText("Finalisez le paiement de 500 FCFA sur la page Wave", substring = true)
            val serial = server.ticketSerials(msisdn).single()
            val page = nextStartedActivity()
            // The page is addressed by the ticket's serial, read from the server, which must hold
            // exactly one.
            check(page.action == Intent.ACTION_VIEW && page.data!!.path == "/checkout/$serial") { page }
            compose.onNodeWithText("Fermer").performClick()
            compose.waitForText("Aujourd'hui à 10:00")
        }
    }

    @Test
    fun theSessionsOperatorComesFirstUntilAnotherIsUsedThenThatOne() {
        launchApp().use {
            compose.waitForText("Aujourd'hui à 10:00")
            compose.openPayment()
            // A fresh session lists the operators in this order.
            check(operatorsFromTop() == listOf("MTN", "ORANGE", "MOOV", "WAVE")) { operatorsFromTop() }
            compose.onNodeWithText("Autres moyens de paiement").assertExists()
            compose.onNodeWithContentDescription("MOOV").performClick()
            compose.waitForText("Fermer")
            compose.onNodeWithText("Fermer").performClick()
            compose.waitForText("Aujourd'hui à 10:00")

            compose.openPayment()
            // After a purchase, the operator used moves to the top while the others keep their
            // order.
            check(operatorsFromTop() == listOf("MOOV", "MTN", "ORANGE", "WAVE")) { operatorsFromTop() }
        }
    }

    @Test
    fun anErrorsRetryRepeatsThePurchaseWithTheSameOperator() {
        server.unavailableOperators = setOf("ORANGE")
        launchApp().use {
            compose.waitForText("Aujourd'hui à 10:00")
            compose.openPayment()
            compose.onNodeWithContentDescription("ORANGE").performClick()
            compose.waitForText("Le paiement ORANGE est indisponible pour le moment")
            // An unavailable operator leaves no ticket on the server.
            check(server.ticketSerials(msisdn).isEmpty())

            server.unavailableOperators = emptySet()
            compose.onNodeWithText("Réessayer").performClick()
            // The dial message comes back, so the retry bought again with the operator chosen
            // first.
            compose.waitForText("Composez le #144*82#", substring = true)
            check(server.ticketSerials(msisdn).size == 1)
            compose.onAllNodesWithText("Réessayer").fetchSemanticsNodes().isEmpty().let(::check)
        }
    }

    @Test
    fun aPaymentPageThatCannotOpenShowsTheErrorAndItsRetryBuysAgainWithTheSameOperator() {
        // checkActivities(true) makes the shadow application throw when no activity resolves an
        // intent, so opening the payment page fails.
        val app = shadowOf(ApplicationProvider.getApplicationContext<Application>())
        // No browser on the device.
        app.checkActivities(true)
        launchApp().use {
            compose.waitForText("Aujourd'hui à 10:00")
            compose.openPayment()
            compose.onNodeWithContentDescription("WAVE").performClick()
            compose.waitForText("Impossible de joindre le serveur", substring = true)

            app.checkActivities(false)
            compose.onNodeWithText("Réessayer").performClick()
            compose.waitForText("Finalisez le paiement de 500 FCFA sur la page Wave", substring = true)
            // Two tickets: the first purchase was made before the page failed to open, and the
            // retry made another.
            check(server.ticketSerials(msisdn).size == 2)
        }
    }
}
