/*
 * Checks the Tickets tab against a LottoStubServer on morningClock, with msisdn signed in. Tickets
 * are bought either through the app with buyThroughTheApp or directly on the server with
 * buyTicket, before or while the tab is open. server is a var because two tests replace it midway,
 * and stopServer shuts whichever server is current.
 */
package com.welvenor.greymatterlottery

import androidx.compose.ui.test.getUnclippedBoundsInRoot
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.welvenor.greymatterlottery.presentation.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import stubs.LottoStubServer
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/** The Tickets tab: the signed-in number's tickets from the server, paged, and each ticket's combinations. */
@RunWith(AndroidJUnit4::class)
class TicketsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val msisdn = "0701020304"
    // 08:00 today on the device's clock: today's draws are all still open.
    private val clock = morningClock()
    /**
     * The same id the server gives today's Fortune draw: the slot name in upper case, a dash, and
     * the date in BASIC_ISO_DATE form.
     */
    private val fortune = "FORTUNE-" + LocalDate.now(clock).format(DateTimeFormatter.BASIC_ISO_DATE)
    private var server = startSignedIn()

    @After
    fun stopServer() = server.shutdown()

    private fun startSignedIn() = LottoStubServer(clock).startSignedIn(msisdn)

    private fun openTickets(): ActivityScenario<MainActivity> = launchApp().also {
        compose.waitForText("Tickets")
        compose.onNodeWithText("Tickets").performClick()
    }

    /**
     * One SIMPLE TWO_N combination with no additional numbers and a stake of 200. SIMPLE takes
     * exactly two numbers, so this is one bet costing 200.
     */
    private fun twoNumbers(numbers: String) = listOf("LOTTO", "SIMPLE", "TWO_N", numbers, "", 200)

    @Test
    fun aBoughtTicketIsListedWithItsDrawAndStatusThenAsPaid() {
        launchApp().use {
            // Today's 10:00 draw is the earliest one, so once it shows, the play screen has its
            // draws and buying can start.
            compose.waitForText("Aujourd'hui à 10:00")
            compose.buyThroughTheApp("ORANGE")
            val serial = server.ticketSerials(msisdn).single()
            compose.onNodeWithText("Tickets").performClick()
            compose.waitForText(serial)
            compose.waitForText("Gains uniquement")
            compose.onNodeWithText("Fortune").assertExists()
            compose.onNodeWithText("En attente de paiement").assertExists()

            server.markTicketPaid(serial)
            // Payé is awaited only after leaving and reopening the tab, so the test counts on the
            // reopen to load the new status.
            compose.onNodeWithText("Jouer").performClick()
            compose.onNodeWithText("Tickets").performClick()
            compose.waitForText("Payé")
            compose.onNodeWithText(serial).assertExists()
        }
    }

    @Test
    fun aPagePastTheFirstLoadsOnScroll() {
        // Twelve tickets on n and n + 20, from 1,21 to 12,32: every number stays within 1 to 90
        // and none repeats, as the server requires.
        val serials = (1..12).map { buyTicket(server, msisdn, fortune, twoNumbers("$it,${it + 20}")) }
        openTickets().use {
            // Newest first: the first page holds the last ten bought.
            compose.waitForText(serials.last())
            // Index 11 is the twelfth row; the oldest serial only shows once the list has gone
            // past its first page.
            compose.onNode(hasScrollAction()).performScrollToIndex(11)
            compose.waitForText(serials.first())
        }
    }

    @Test
    fun aTicketExpandsToItsCombinations() {
        // In the permutation, four numbers for THREE_N give choose(4, 3) = 4 bets.
        buyTicket(server, msisdn, fortune, twoNumbers("7,12"), listOf("LOTTO", "PERMUTATION", "THREE_N", "3,45,61,88", "", 100))
        openTickets().use {
            compose.waitForText("Détails des combinaisons")
            compose.onNodeWithText("Pari multiple").assertDoesNotExist()
            compose.onNodeWithText("Détails des combinaisons").performClick()
            compose.waitForText("Pari multiple")
            // 200 for the first combination, 4 bets of 100 for the second.
            compose.onNodeWithText("Mise 600 FCFA").assertExists()
            compose.onNodeWithText("Pari 1").assertExists()
            compose.onNodeWithText("Pari 2").assertExists()
            // Balls show two digits, so 7 and 3 appear as 07 and 03.
            for (ball in listOf("07", "12", "03", "45", "61", "88")) compose.onNodeWithText(ball).assertExists()
            compose.onNodeWithText("Permutation", substring = true).assertExists()
            compose.onNodeWithText("Mise : 400 FCFA").assertExists()
            // Each ball keeps only its own padding: 4dp between the title and the row, 4dp around the ball.
            val title = compose.onAllNodesWithText("Numéros")[0].getUnclippedBoundsInRoot()
            val ball = compose.onNodeWithText("07").getUnclippedBoundsInRoot()
            // The 8 is the two 4dp paddings added up, with half a dp of slack; the first Numéros
            // title is used because each combination has its own.
            assertEquals(8f, (ball.top - title.bottom).value, 0.5f)
        }
    }

    @Test
    fun withNoTicketsTheEmptyStateShows() {
        openTickets().use { compose.waitForText("Vous n'avez pas encore de ticket.") }
    }

    @Test
    fun aServerErrorShowsTheRetryAndTheRetryReloads() {
        launchApp().use {
            compose.waitForText("Tickets")
            // Shut after the tab label shows but before it is tapped, so the tickets load fails.
            server.shutdown()
            compose.onNodeWithText("Tickets").performClick()
            compose.waitForText("Réessayer")

            // The replacement is stored in server so that stopServer shuts it; the ticket bought
            // on it is what the retry must list.
            server = startSignedIn()
            val serial = buyTicket(server, msisdn, fortune, twoNumbers("7,12"))
            compose.onNodeWithText("Réessayer").performClick()
            compose.waitForText(serial)
            compose.waitWhileTimePasses(5_000) { compose.onAllNodesWithText("Réessayer").fetchSemanticsNodes().isEmpty() }
        }
    }

    @Test
    fun aSessionTheServerRefusesGoesBackToWelcome() {
        launchApp().use {
            compose.waitForText("Tickets")
            // A new server knows neither the access nor the refresh token.
            server.shutdown()
            server = LottoStubServer(clock).also { it.start(8787) }
            compose.onNodeWithText("Tickets").performClick()
            compose.waitForText("S'inscrire")
        }
    }
}
