package com.welvenor.greymatterlottery

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.welvenor.greymatterlottery.presentation.MainActivity
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import stubs.LottoStubServer
import java.time.Clock
import java.time.LocalDate
import java.time.ZoneId

/** The betting slip of a draw picked on the Play tab, against the stand-in server. */
@RunWith(AndroidJUnit4::class)
class BettingTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val clock = Clock.fixed(LocalDate.now().atTime(8, 0).atZone(ZoneId.systemDefault()).toInstant(), ZoneId.systemDefault())
    private var server = LottoStubServer(clock).also { it.start(8787); signIn(it, "0701020304") }

    @After
    fun stopServer() = server.shutdown()

    /** The app from its start, signed in, on the slip of today's 10:00 draw. */
    private fun openSlip(): ActivityScenario<MainActivity> = launchApp().also {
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
}
