/*
 * Drives the whole app through its Compose UI against a LottoStubServer that is started on port
 * 8787, with a number signed in and a clock fixed at 08:00, so today's 10:00 draw is open. Each
 * test launches the launcher activity and acts on that draw's slip. After each action it waits
 * with waitForText or waitWhileTimePasses, which step the main looper's clock, instead of
 * asserting at once, because the slip maps entries and prices them off the main thread. Each
 * scenario is closed by use, and the server is shut down after each test.
 */
package com.welvenor.greymatterlottery

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.filterToOne
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onSiblings
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.welvenor.greymatterlottery.presentation.MainActivity
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import stubs.LottoStubServer

/** The betting slip of a draw picked on the Play tab, against the stand-in server. */
@RunWith(AndroidJUnit4::class)
class BettingTest {
    /**
     * An empty rule: the activity comes from launchApp, not from the rule.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val clock = morningClock()
    /**
     * A var because the load-error test replaces it midway. JUnit creates a new instance for each
     * test, so each test gets a fresh server that is started and signed in before any activity
     * launches.
     */
    private var server = LottoStubServer(clock).startSignedIn("0701020304")

    /**
     * Stops whichever server the field holds at the end, including a replacement started during
     * the test.
     */
    @After
    fun stopServer() = server.shutdown()

    /** The app from its start, signed in, on the slip of today's 10:00 draw. */
    private fun openSlip(): ActivityScenario<MainActivity> = launchApp().also {
        // The Play tab must list the draw before it can be tapped.
        compose.waitForText("Aujourd'hui à 10:00")
        compose.onNodeWithText("Aujourd'hui à 10:00").performClick()
        compose.waitForText("Choisissez 2 numéros")
    }

    @Test
    fun aDrawOpensItsFirstSlipFromTheGameParameters() {
        openSlip().use {
            compose.onNodeWithText("Nouveau pari").assertExists()
            compose.onNodeWithText("Fortune, Aujourd'hui à 10:00").assertExists()
            compose.onNodeWithText("Lotto").assertExists()
            // The first formula, and its TWO_N bet type.
            compose.onNodeWithText("Simple").assertExists()
            compose.onNodeWithText("2N").assertExists()
            compose.onNodeWithText("Mise").assertExists()
        }
    }

    /** The text fields of the slip: its number cells, then the stake. */
    private fun fields() = compose.onAllNodes(hasSetTextAction())
    /**
     * Reads the current text of every editable field, in the same order as fields().
     */
    private fun cells() = fields().fetchSemanticsNodes().map { it.config[SemanticsProperties.EditableText].text }

    private fun type(index: Int, text: String) = compose.typeIntoSlip(index, text)

    /**
     * Targets the last editable field, which is the stake.
     */
    private fun stake(text: String) = type(fields().fetchSemanticsNodes().size - 1, text)

    /** The info icon beside a field's title. */
    private fun infoOf(title: String) =
        compose.onNodeWithText(title, useUnmergedTree = true).onSiblings().filterToOne(hasClickAction())

    /**
     * Steps time forward until no node shows the text, for example after a dialog closes.
     */
    private fun gone(text: String) = compose.waitWhileTimePasses { compose.onAllNodesWithText(text).fetchSemanticsNodes().isEmpty() }

    @Test
    @Config(qualifiers = "w400dp-h1200dp") // tall enough for the numbers legend's close action
    fun formulaAndBetTypeChangeThePickerAndEachHasItsInfoDialog() {
        openSlip().use {
            // Switching to Permutation and then to 3N changes the required count from 2 to 3–10
            // and then to 4–10; the waits check each change.
            compose.onNodeWithText("Simple").performClick()
            compose.onNodeWithText("Permutation").performClick()
            compose.waitForText("Choisissez de 3 à 10 numéros")
            compose.onNodeWithText("2N").performClick()
            compose.onNodeWithText("3N").performClick()
            compose.waitForText("Choisissez de 4 à 10 numéros")
            // For each title, its info icon opens a dialog with the paired heading. Fermer closes
            // it, and the loop waits for it to go before the next title, so only one dialog is
            // open at a time.
            for ((title, dialog) in listOf("Formule" to "Formules", "Type de pari" to "Types de pari", "Lotto" to "Options de jeu", "Choisissez de 4 à 10 numéros" to "Les numéros")) {
                infoOf(title).performClick()
                compose.waitForText(dialog)
                compose.onNodeWithText("Fermer").performClick()
                gone(dialog)
            }
        }
    }

    @Test
    fun thePickerWarnsOfRepeatedAndOutOfRangeNumbers() {
        openSlip().use {
            // The repeat is flagged once both cells hold 5. 95 is then outside 1–90, and 12 clears
            // the warning while the cells keep 5 and 12.
            type(0, "5")
            type(1, "5")
            compose.waitForText("Un numéro est choisi plusieurs fois")
            type(1, "95")
            compose.waitForText("Les numéros vont de 1 à 90")
            type(1, "12")
            gone("Les numéros vont de 1 à 90")
            check(cells().take(2) == listOf("5", "12"))
        }
    }

    @Test
    fun quickPickFillsTheNumbersFromTheServerAndClearEmptiesThem() {
        openSlip().use {
            // Quick pick fills the two cells from the server. The wait polls until both are
            // non-empty, and the check then requires them to be distinct and in 1..90.
            compose.onNodeWithText("Choix rapide").performScrollTo().performClick()
            compose.waitWhileTimePasses { cells().take(2).all { it.isNotEmpty() } }
            check(cells().take(2).all { it.toInt() in 1..90 } && cells()[0] != cells()[1])
            compose.onNodeWithText("Effacer").performClick()
            compose.waitWhileTimePasses { cells().take(2).all { it.isEmpty() } }
        }
    }

    @Test
    fun aStakeThatIsNotAMultipleOfTheStakeBaseIsFlagged() {
        openSlip().use {
            // 150 is not a multiple of the base of 100; 200 is, so the message goes away.
            stake("150")
            compose.waitForText("La mise doit être un multiple de 100")
            stake("200")
            gone("La mise doit être un multiple de 100")
        }
    }

    /** A valid slip of two numbers at the given stake. */
    private fun fillSlip(stake: String) {
        // Two distinct numbers in range, so only the stake decides whether the slip is valid.
        type(0, "5")
        type(1, "12")
        stake(stake)
    }

    @Test
    fun theServerPricesTheSlipAndTheTotalIsCheckedAgainstThePriceLimits() {
        openSlip().use {
            fillSlip("200")
            // One combination at a stake of 200 gives a total of 200 FCFA, within the limits, so
            // Validate is enabled.
            compose.waitForText("200 FCFA")
            compose.onNodeWithText("Valider").assertIsEnabled()
            compose.onNodeWithText("Simple").performScrollTo().performClick()
            compose.onNodeWithText("Permutation").performClick()
            compose.waitForText("Choisissez de 3 à 10 numéros")
            // Fills cells 0 to 9 with 1 to 10; typeIntoSlip waits for each cell to show its text
            // before the next is typed.
            for ((i, n) in listOf("1", "2", "3", "4", "5", "6", "7", "8", "9", "10").withIndex()) type(i, n)
            stake("100000")
            // 45 pairs of ten numbers at 100 000 each: over the 500 000 FCFA limit.
            compose.waitForText("4,500,000 FCFA")
            compose.waitForText("Le prix doit être entre", substring = true)
            // Validate stays disabled while the total is outside the price limits.
            compose.onNodeWithText("Valider").assertIsNotEnabled()
        }
    }

    @Test
    fun aCombinationIsAddedAndEachCombinationExpandsAndCollapses() {
        openSlip().use {
            fillSlip("200")
            compose.waitForText("200 FCFA")
            // A second combination makes both numbered, and the total doubles from 200 to 400
            // FCFA.
            compose.onNodeWithText("Ajouter une combinaison").performScrollTo().performClick()
            compose.waitForText("Combinaison 1")
            compose.waitForText("Combinaison 2")
            // Both combinations are priced together.
            compose.waitForText("400 FCFA")
            // The first one is the combination's header; the price breakdown lists it too.
            compose.onAllNodesWithText("Combinaison 1")[0].performScrollTo().performClick()
            // Expanding the first combination shows its three editable fields, two number cells
            // and the stake; collapsing it again leaves none.
            compose.waitWhileTimePasses { fields().fetchSemanticsNodes().size == 3 }
            compose.onAllNodesWithText("Combinaison 1")[0].performScrollTo().performClick()
            compose.waitWhileTimePasses { fields().fetchSemanticsNodes().isEmpty() }
        }
    }

    @Test
    fun validateHandsTheSlipToThePaymentChoice() {
        openSlip().use {
            fillSlip("200")
            compose.waitForText("200 FCFA")
            compose.onNodeWithText("Valider").performScrollTo().performClick()
            // Success is judged only by the slip leaving: its Nouveau pari title disappears.
            gone("Nouveau pari")
        }
    }

    @Test
    fun backLeavesTheSlipForThePlayTab() {
        openSlip().use {
            // Here the clickable sibling of the Nouveau pari title acts as back, returning to the
            // Play tab and its draw list.
            infoOf("Nouveau pari").performClick()
            compose.waitForText("Aujourd'hui à 10:00")
            compose.onNodeWithText("Jouer").assertExists()
        }
    }

    @Test
    fun aLoadErrorShowsTheRetryAndTheRetryLoadsAgain() {
        launchApp().use {
            compose.waitForText("Aujourd'hui à 10:00")
            // Shutting the server down after the list has loaded makes only the slip's own load
            // fail.
            server.shutdown()
            compose.onNodeWithText("Aujourd'hui à 10:00").performClick()
            compose.waitForText("Réessayer")
            // A new server is started and signed in on the same port; assigning it to the field
            // lets the After method stop it.
            server = LottoStubServer(clock).startSignedIn("0701020304")
            // Retry loads the slip again, this time from the new server.
            compose.onNodeWithText("Réessayer").performClick()
            compose.waitForText("Choisissez 2 numéros")
        }
    }
}
