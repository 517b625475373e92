/*
 * Signs a number in on LottoStubServer before any launch, then checks the app's start once that
 * server stops accepting the stored tokens. The private signIn starts the server first, so each
 * test calls it once, before anything else.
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
import auth.Msisdn
import auth.OtpData
import auth.VerifyOtpData
import com.welvenor.greymatterlottery.presentation.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import stubs.LottoStubServer

/** The session's tokens: Bearer on the app's calls, refreshed on a 401, cleared when refresh fails. */
@RunWith(AndroidJUnit4::class)
class TokenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<InjectableApplication>()
    private var server = LottoStubServer()

    @After
    fun stop() = server.shutdown()

    private fun signIn(msisdn: String) {
        server.start(8787)
        signIn(server, msisdn)
    }

    @Test
    fun anExpiredAccessTokenIsRefreshedAndTheCallRetriedWithTheNewOne() {
        signIn("0708091011")
        server.expireAccessTokens()
        // Demain à only shows once the start's call has gone through, which with expired tokens
        // needs the refresh and the retry.
        launchApp().use { compose.waitForText("Demain à", substring = true) }
    }

    @Test
    fun whenTheRefreshFailsTheSessionIsClearedAndTheAppGoesBackToWelcome() {
        signIn("0708091012")
        // A server that knows neither token: the start's call gets a 401, and so does the refresh.
        server.shutdown()
        // Stored in server so that stop shuts the new one.
        server = LottoStubServer().also { it.start(8787) }
        launchApp().use {
            compose.waitForText("Session expirée", substring = true)
            // After the failed refresh, Réessayer must end on the welcome screen's S'inscrire.
            compose.onNodeWithText("Réessayer").performClick()
            compose.waitForText("S'inscrire")
        }
    }
}
