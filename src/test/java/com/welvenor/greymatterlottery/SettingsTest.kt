/*
 * Drives the settings tab of a signed-in number through the app's screens, then checks what
 * reached LottoStubServer, what the app stored or which activity it started. Every test first
 * calls openSettings, which launches the app, taps Paramètres and waits for the Jeux et tirages
 * heading, so later lookups run on that screen. JUnit builds a new instance per test, so each test
 * gets its own signed-in server, and stopServer shuts it down afterwards.
 */
package com.welvenor.greymatterlottery

import android.app.Application
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.di.AppComponent
import app.di.InjectableApplication
import app.preferences.PreferenceKey
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import stubs.LottoStubServer

/** The settings tab of a signed-in player. */
@RunWith(AndroidJUnit4::class)
class SettingsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val msisdn = "0701020304"
    private val server = LottoStubServer().startSignedIn(msisdn)

    @After
    fun stopServer() = server.shutdown()

    private fun openSettings() = launchApp().also {
        compose.waitForText("Paramètres")
        compose.onNodeWithText("Paramètres").performClick()
        compose.waitForText("Jeux et tirages")
    }

    private fun switches() = compose.onAllNodes(isToggleable())

    /**
     * Null until the app has sent push settings for msisdn; the tests compare the whole list, so
     * order counts.
     */
    private fun serverCategories() = server.receivedPushSettings[msisdn]?.get("activeCategories")

    @Test
    fun eachToggleChangesTheCategoriesTheServerHolds() {
        openSettings().use {
            // Both switches start on. Switching off the first leaves [ADVERTISING], switching off
            // the second then leaves [], and turning the first back on gives [GAMEPLAY], so the
            // first switch stands for GAMEPLAY and the second for ADVERTISING.
            switches()[0].assertIsOn().performScrollTo().performClick()
            compose.waitWhileTimePasses(5_000) { serverCategories() == listOf("ADVERTISING") }
            switches()[0].assertIsOff()
            switches()[1].performScrollTo().performClick()
            compose.waitWhileTimePasses(5_000) { serverCategories() == emptyList<String>() }
            switches()[0].performScrollTo().performClick()
            compose.waitWhileTimePasses(5_000) { serverCategories() == listOf("GAMEPLAY") }
        }
    }

    @Test
    fun theOperatorChanges() {
        openSettings().use {
            compose.onNodeWithText("MTN").performClick()
            compose.onNodeWithText("ORANGE").performClick()
            compose.waitWhileTimePasses(5_000) { compose.onAllNodesWithText("MTN").fetchSemanticsNodes().isEmpty() }
            compose.onNodeWithText("ORANGE").assertExists()
            // The operator is read back from the key-value storage of an auth repository built on
            // the application's component, so the change is checked beyond what the screen shows.
            val storage = AppComponent.createAuthRepository(
                ApplicationProvider.getApplicationContext<InjectableApplication>().generatedComponent() as AppComponent
            ).keyValueStorage
            check(storage.get(PreferenceKey.MnoKey.instance, "") == "ORANGE")
        }
    }

    @Test
    fun theNumberLeadsToTheLogoutWarning() {
        openSettings().use {
            compose.onNodeWithText(msisdn, substring = true).performClick()
            compose.waitForText("Voulez-vous vous déconnecter ?")
        }
    }

    @Test
    fun aLinkOpensInTheBrowser() {
        openSettings().use {
            compose.onNodeWithText("Version 1.3.5").performScrollTo()
            compose.onNodeWithText("Aide et contact").performScrollTo().performClick()
            // Robolectric records started activities instead of running them; peeking leaves the
            // intent queued while the wait polls for the help link.
            compose.waitWhileTimePasses(5_000) {
                shadowOf(ApplicationProvider.getApplicationContext<Application>()).peekNextStartedActivity()?.data?.toString() == "https://app.example/help"
            }
        }
    }

    @Test
    fun aFailedSendShowsTheErrorWithoutTheBottomBarAndItsRetrySendsAgain() {
        openSettings().use {
            server.shutdown()
            switches()[1].performScrollTo().performClick()
            compose.waitForText("Réessayer")
            compose.waitWhileTimePasses(5_000) { compose.onAllNodesWithText("Jouer").fetchSemanticsNodes().isEmpty() }

            // The first server was shut down above, so a new one is started on the same port and
            // msisdn is signed in on it before the retry.
            LottoStubServer().also { restarted ->
                restarted.start(8787)
                signIn(restarted, msisdn)
                compose.onNodeWithText("Réessayer").performClick()
                // Only GAMEPLAY is expected because the failed tap had already turned the second
                // switch off, and the retry resends that state.
                compose.waitWhileTimePasses(5_000) { restarted.receivedPushSettings[msisdn]?.get("activeCategories") == listOf("GAMEPLAY") }
                compose.waitForText("Jouer")
                // Shut here because stopServer only stops the first server.
                restarted.shutdown()
            }
        }
    }
}
