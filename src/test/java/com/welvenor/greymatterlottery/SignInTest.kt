/*
 * Takes a new number from the welcome screen through registration and each way of confirming it,
 * against a LottoStubServer that is started before each test and shut down after it. start also
 * gives the Robolectric device telephony and a ready SIM. register goes from S'inscrire to the
 * confirmation screen with the given number and the first operator in the list. The two sign-in
 * tests call it before choosing USSD or SMS, then wait for Jouer.
 */
package com.welvenor.greymatterlottery

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.telephony.TelephonyManager
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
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

/** Sign-in from the app's start against the stand-in server. */
@RunWith(AndroidJUnit4::class)
class SignInTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private var server = LottoStubServer()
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


    private fun register(msisdn: String) {
        compose.waitForText("S'inscrire")
        compose.onNodeWithText("S'inscrire").performClick()
        compose.waitForText("Inscription")
        // onNode needs exactly one match, so the phone field must be the only text input on the
        // screen.
        compose.onNode(hasSetTextAction()).performTextInput(msisdn)
        compose.onNodeWithText("Choisissez votre opérateur").performClick()
        compose.waitForText("MTN")
        compose.onNodeWithText("MTN").performClick()
        compose.onNodeWithText("Continuer").performClick()
        compose.waitForText("Vérifions votre numéro")
    }

    @Test
    fun aNewUserPassesTheUssdCheckLandsOnTheBottomBarAndARestartKeepsTheSession() {
        launchApp().use {
            register("0102030405")
            compose.onNodeWithText("Vérifier par code USSD").performClick()
            compose.waitForText("*7070*", substring = true)
            // The help link opens in the browser, not as a route.
            compose.onNodeWithText("Besoin d", substring = true).performClick()
            compose.waitWhileTimePasses(5_000) { shadowOf(context as Application).peekNextStartedActivity()?.data?.toString() == "https://app.example/help" }
            // No tap follows: once the server marks the number as dialled, the app must move on to
            // Jouer by itself.
            server.markUssdDialled("0102030405")
            compose.waitForText("Jouer")
        }
        // A second launch with nothing cleared in between must open straight on Jouer, so the
        // session outlives the first activity.
        launchApp().use { compose.waitForText("Jouer") }
    }

    @Test
    fun theSmsCodeSignsInAndAWrongCodeShowsItsMessageUnderThePin() {
        launchApp().use {
            register("0506070809")
            compose.onNodeWithText("Recevoir un code par SMS").performClick()
            compose.waitForText("Entrez le code reçu par SMS")
            // The !! fails the test if the server issued no code for this number.
            val code = server.otpFor("0506070809")!!
            // The wrong code only has to differ from the real one: it is 0000, or 1111 when the
            // real code is 0000.
            val wrong = if (code == "0000") "1111" else "0000"
            compose.onNode(hasSetTextAction()).performTextInput(wrong)
            compose.onNodeWithText("Valider").performClick()
            compose.waitForText("Code incorrect")
            // Replacement, not input, so the wrong digits left in the field are cleared first.
            compose.onNode(hasSetTextAction()).performTextReplacement(code)
            compose.onNodeWithText("Valider").performClick()
            compose.waitForText("Jouer")
        }
    }

    @Test
    fun anEmptyPhoneNumberShowsItsFieldLabelAndKeepsConfirmDisabled() {
        launchApp().use {
            compose.waitForText("S'inscrire")
            compose.onNodeWithText("S'inscrire").performClick()
            compose.waitForText("Numéro de téléphone")
            // With no number typed, Continuer must refuse clicks.
            compose.onNodeWithText("Continuer").assertIsNotEnabled()
        }
    }
}
