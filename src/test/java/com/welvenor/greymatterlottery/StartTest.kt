/*
 * Launches the app without a session and checks how its start handles whatever answers on the
 * server port. One test starts with nothing listening, then brings up a MockWebServer with one
 * queued 503, so the retry reaches it and shows the server's own message. The other test runs
 * against LottoStubServer and expects the welcome screen.
 */
package com.welvenor.greymatterlottery

import android.content.Context
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.welvenor.greymatterlottery.presentation.MainActivity
import mockwebserver3.MockResponse
import mockwebserver3.MockWebServer
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import stubs.LottoStubServer
import java.net.InetAddress

/** The app's start, from its launcher intent, against what answers at base_url. */
@RunWith(AndroidJUnit4::class)
class StartTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun withNoServerTheStartShowsTheErrorScreenAndItsButtonRetries() {
        // Created but not started, so the first call at start has nothing to reach; use closes the
        // server at the end.
        MockWebServer().use { server ->
            launchApp().use {
                compose.waitForText("Impossible de joindre le serveur. Vérifiez votre connexion et réessayez.")

                // The server answers now, with an error of its own: the retry asks it again.
                server.enqueue(
                    MockResponse.Builder().code(503)
                        .body("""{"displayMessage":"Service en maintenance","code":1000}""").build()
                )
                // Started only once the error is on screen, so the queued answer can only go to
                // the retry.
                server.start(InetAddress.getByName("127.0.0.1"), 8787)
                compose.onNodeWithText("Réessayer").performClick()

                compose.waitForText("Service en maintenance")
                compose.onNodeWithText("OK").assertExists()
                // takeRequest returns the first recorded request, which here is the retried call.
                check(server.takeRequest().url.encodedPath == "/lotto/mobile/getLatestAppInfo")
            }
        }
    }

    @Test
    fun theStartTakesItsAppInfoFromTheServerAndOpensWelcomeWithoutASession() {
        val server = LottoStubServer()
        server.start(8787)
        try {
            launchApp().use {
                compose.waitForText("Bienvenue sur")
                compose.onNodeWithText("S'inscrire").assertExists()
            }
        } finally {
            server.shutdown()
        }
    }
}
