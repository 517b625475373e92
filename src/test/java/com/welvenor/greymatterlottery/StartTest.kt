package com.welvenor.greymatterlottery

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.welvenor.greymatterlottery.presentation.MainActivity
import mockwebserver3.MockResponse
import mockwebserver3.MockWebServer
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import java.net.InetAddress

@RunWith(AndroidJUnit4::class)
class StartTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    private val server = MockWebServer()

    @After
    fun stopServer() = server.close()

    private fun waitForText(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun withNoServerTheStartShowsTheErrorScreenAndItsButtonRetries() {
        waitForText("Impossible de joindre le serveur. Vérifiez votre connexion et réessayez.")

        // The server answers now, with an error of its own: the retry asks it again.
        server.enqueue(
            MockResponse.Builder().code(503)
                .body("""{"displayMessage":"Service en maintenance","code":1000}""").build()
        )
        server.start(InetAddress.getByName("127.0.0.1"), 8787)
        compose.onNodeWithText("Réessayer").performClick()

        waitForText("Service en maintenance")
        compose.onNodeWithText("OK").assertExists()
        check(server.takeRequest().url.encodedPath == "/lotto/mobile/getLatestAppInfo")
    }
}
