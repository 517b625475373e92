package com.welvenor.greymatterlottery

import android.content.Context
import android.content.pm.PackageManager
import android.os.Looper
import android.telephony.TelephonyManager
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.welvenor.greymatterlottery.presentation.MainActivity
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import stubs.LottoStubServer
import java.time.Duration

/** Sign-in from the app's start against the stand-in server. */
@RunWith(AndroidJUnit4::class)
class SignInTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val server = LottoStubServer()
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Before
    fun start() {
        server.start(8787)
        // A phone with a ready SIM, which can dial USSD codes.
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true)
        shadowOf(context.getSystemService(TelephonyManager::class.java)).setSimState(TelephonyManager.SIM_STATE_READY)
    }

    @After
    fun stop() = server.shutdown()

    private fun launchApp(): ActivityScenario<MainActivity> =
        ActivityScenario.launch(context.packageManager.getLaunchIntentForPackage(context.packageName)!!)

    private fun waitForText(text: String, substring: Boolean = false) = compose.waitUntil(15_000) {
        compose.onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty()
    }

    private fun register(msisdn: String) {
        waitForText("S'inscrire")
        compose.onNodeWithText("S'inscrire").performClick()
        waitForText("Inscription")
        compose.onNode(hasSetTextAction()).performTextInput(msisdn)
        compose.onNodeWithText("Choisissez votre opérateur").performClick()
        waitForText("MTN")
        compose.onNodeWithText("MTN").performClick()
        compose.onNodeWithText("Continuer").performClick()
        waitForText("Vérifions votre numéro")
    }

    @Test
    fun aNewUserRegistersAndPassesTheUssdCheck() {
        launchApp().use {
            register("0102030405")
            compose.onNodeWithText("Vérifier par code USSD").performClick()
            waitForText("*7070*", substring = true)
            server.markUssdDialled("0102030405")
            // The screen polls the server every two seconds of the device's clock.
            compose.waitUntil(15_000) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
                context.getSharedPreferences("grey-matter-session", Context.MODE_PRIVATE).getString("access_token", "").orEmpty().isNotEmpty()
            }
        }
    }
}
