/*
 * Checks the logout warning end to end against a stub server on a fixed port. The number is signed
 * in first, the app opens on the bottom bar, and the warning is raised by sending a navigation
 * event straight to the activity's navigator. Cancelling must return to the bar, confirming must
 * reach registration, and a second launch must then open the welcome screen.
 */
package com.welvenor.greymatterlottery

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.di.AppComponent
import app.di.InjectableApplication
import app.navigation2.NavigationEvent
import auth.Msisdn
import auth.OtpData
import auth.VerifyOtpData
import com.welvenor.greymatterlottery.presentation.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import stubs.LottoStubServer

/** The logout warning, opened from the bottom bar through the main navigator. */
@RunWith(AndroidJUnit4::class)
class LogoutTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<InjectableApplication>()

    private fun openWarning(scenario: ActivityScenario<MainActivity>) {
        // Sending the event on the activity's own navigator opens the route without a tap on the
        // bar.
        scenario.onActivity { it.navigator.send(NavigationEvent.Destination("logoutWarning")) }
        compose.waitForText("Voulez-vous vous déconnecter ?")
    }

    @Test
    fun cancellingGoesBackAndConfirmingSignsOutToRegistration() {
        val server = LottoStubServer()
        server.start(8787)
        // The finally block shuts the server down even when a wait or check fails, since this test
        // has no @After to stop it.
        try {
            signIn(server, "0701020304")
            launchApp().use { scenario ->
                compose.waitForText("Jouer")
                openWarning(scenario)
                compose.onNodeWithText("Annuler").performClick()
                compose.waitForText("Jouer")

                // Opened a second time because Annuler closed the first warning.
                openWarning(scenario)
                compose.onNodeWithText("Se déconnecter").performClick()
                compose.waitForText("Inscription")
                // Registration shows its own button title, not the route's placeholder.
                compose.onNodeWithText("Continuer").assertExists()
            }
            // The session is gone: the start opens welcome.
            launchApp().use { compose.waitForText("S'inscrire") }
        } finally {
            server.shutdown()
        }
    }
}
