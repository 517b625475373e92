package com.welvenor.greymatterlottery

import android.content.Context
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent
import app.di.InjectableApplication
import auth.Msisdn
import auth.OtpData
import auth.VerifyOtpData
import com.welvenor.greymatterlottery.presentation.MainActivity
import kotlinx.coroutines.runBlocking
import stubs.LottoStubServer

/** The app as the launcher starts it. */
fun launchApp(): ActivityScenario<MainActivity> {
    val context = ApplicationProvider.getApplicationContext<Context>()
    return ActivityScenario.launch(context.packageManager.getLaunchIntentForPackage(context.packageName)!!)
}

fun ComposeTestRule.waitForText(text: String, substring: Boolean = false) = waitUntil(15_000) {
    onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty()
}

/** A stored session for [msisdn], signed in through the app's repository as the OTP screen does. */
fun signIn(server: LottoStubServer, msisdn: String) {
    val context = ApplicationProvider.getApplicationContext<InjectableApplication>()
    val repository = AppComponent.createRepository(context.generatedComponent() as AppComponent)
    runBlocking {
        repository.generateOtp(OtpData(Msisdn(msisdn), "MTN"))
        repository.verifyOtp(VerifyOtpData(Msisdn(msisdn), "MTN", server.otpFor(msisdn)!!))
    }
}
