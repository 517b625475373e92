package com.welvenor.greymatterlottery

import android.content.Context
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent
import app.di.InjectableApplication
import app.preferences.PreferenceKey
import auth.Msisdn
import auth.OtpData
import auth.VerifyOtpData
import com.squareup.moshi.Moshi
import com.welvenor.greymatterlottery.presentation.MainActivity
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import stubs.LottoStubServer
import java.time.ZoneId
import java.time.LocalDate
import java.time.Clock
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/** The app as the launcher starts it. */
fun launchApp(): ActivityScenario<MainActivity> {
    val context = ApplicationProvider.getApplicationContext<Context>()
    // The !! fails at once if the package has no launcher activity.
    return ActivityScenario.launch(context.packageManager.getLaunchIntentForPackage(context.packageName)!!)
}

/**
 * Waits for [condition] as a device would: each poll lets the app's time pass by a short step on the
 * main looper, whose clock otherwise moves only with the frames drawn, so the app's delays end.
 */
fun ComposeTestRule.waitWhileTimePasses(timeoutMillis: Long = 15_000, condition: () -> Boolean) = waitUntil(timeoutMillis) {
    // Each poll moves the main looper's clock on 100 ms, so posted delays run even when no frame
    // is drawn.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    condition()
}

fun ComposeTestRule.waitForText(text: String, substring: Boolean = false) = waitWhileTimePasses {
    onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty()
}

/** A stored session for [msisdn], signed in through the app's repository as the OTP screen does. */
fun signIn(server: LottoStubServer, msisdn: String) {
    val context = ApplicationProvider.getApplicationContext<InjectableApplication>()
    val repository = AppComponent.createAuthRepository(context.generatedComponent() as AppComponent)
    runBlocking {
        repository.generateOtp(OtpData(Msisdn(msisdn), "MTN"))
        // The code is whatever the server recorded for the number. The !! fails if the generate
        // call left none.
        repository.verifyOtp(VerifyOtpData(Msisdn(msisdn), "MTN", server.otpFor(msisdn)!!))
    }
}

/**
 * Buys a ticket for [msisdn] with the app's stored session, as the app's makePurchase call sends it
 * (lotto/purchase/PurchaseApi.kt, MakePurchaseRequest); each combination is
 * (gameOption, formula, betType, numbers "7,12", additionalNumbers, stake). Stands in for the
 * betting slip and payment screens until they join the app. Returns the new ticket's serial.
 */
fun buyTicket(server: LottoStubServer, msisdn: String, drawId: String, vararg combinations: List<Any>): String {
    val context = ApplicationProvider.getApplicationContext<InjectableApplication>()
    val storage = AppComponent.createAuthRepository(context.generatedComponent() as AppComponent).keyValueStorage
    // Each combination is zipped with the six keys by position. Extra items are dropped, and a
    // short list leaves its last keys out.
    val body = mapOf(
        "msisdn" to msisdn, "mno" to "MTN", "dorriVel" to "MTN", "drawId" to drawId,
        "combinations" to combinations.map { c ->
            listOf("gameOption", "formula", "betType", "numbers", "additionalNumbers", "stake").zip(c).toMap()
        },
    )
    // This port must match the 8787 that startSignedIn starts the server on.
    val request = Request.Builder().url("http://127.0.0.1:8787/lotto/mobile/makePurchase")
        .header("Authorization", "Bearer " + storage.get<String>(PreferenceKey.AccessTokenKey.instance, ""))
        .post(Moshi.Builder().build().adapter(Map::class.java).toJson(body).toRequestBody("application/json".toMediaType()))
        .build()
    // A refused purchase fails the test, with the server's response body as the message.
    OkHttpClient().newCall(request).execute().use { check(it.isSuccessful) { it.body.string() } }
    // The serial comes from the server's own record for the number, not from the response.
    return server.ticketSerials(msisdn).first()
}

/**
 * Types [text] into the slip's field at [index] (its number cells, then the stake) and waits until the
 * field shows it, as a user sees each number taken before going on: the slip maps a number off the
 * main thread, and a cell left before then hands its old text back.
 */
fun ComposeTestRule.typeIntoSlip(index: Int, text: String) {
    val fields = onAllNodes(hasSetTextAction())
    fields[index].performTextReplacement(text)
    // The wait checks the field's own text, because a cell left too early hands its old text back.
    waitWhileTimePasses { fields[index].fetchSemanticsNode().config[SemanticsProperties.EditableText].text == text }
}

/** Today's 10:00 draw picked on the Play tab, its slip filled with one 2-number bet of 500 FCFA and validated. */
fun ComposeTestRule.openPayment() {
    onNodeWithText("Aujourd'hui à 10:00").performClick()
    waitForText("Choisissez 2 numéros")
    typeIntoSlip(0, "7")
    typeIntoSlip(1, "12")
    // The stake is the last text field, after every number cell.
    typeIntoSlip(onAllNodes(hasSetTextAction()).fetchSemanticsNodes().size - 1, "500")
    waitForText("500 FCFA")
    onNodeWithText("Valider").performScrollTo().performClick()
    // The WAVE operator icon showing means the payment choice is on screen.
    waitWhileTimePasses { onAllNodesWithContentDescription("WAVE").fetchSemanticsNodes().isNotEmpty() }
}

/** A slip validated through the app and paid with [operator]; the purchase screen is closed again. */
fun ComposeTestRule.buyThroughTheApp(operator: String) {
    openPayment()
    onNodeWithContentDescription(operator).performClick()
    // "Fermer" shows once the payment step has finished.
    waitForText("Fermer")
    onNodeWithText("Fermer").performClick()
    waitForText("Aujourd'hui à 10:00")
}

/** 08:00 today on the device's clock: today's draws are all still open. */
fun morningClock(): Clock = Clock.fixed(LocalDate.now().atTime(8, 0).atZone(ZoneId.systemDefault()).toInstant(), ZoneId.systemDefault())

/** This server started on the app's port, with [msisdn] signed in through the app. */
fun LottoStubServer.startSignedIn(msisdn: String) = also { start(8787); signIn(it, msisdn) }
