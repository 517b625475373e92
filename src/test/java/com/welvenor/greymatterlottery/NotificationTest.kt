/*
 * Feeds push messages straight into a FirebaseNotificationService built by Robolectric and checks
 * where each one lands. With MainActivity resumed, a message joins the Play tab's list, and a tap
 * on it starts a VIEW intent for its deep link. With the activity only started, the message is
 * posted as a system notification whose content intent opens the matching tab. A stub server is
 * signed in for the number when the test instance is made and stopped in @After. It also records
 * the push settings, including a new token.
 */
package com.welvenor.greymatterlottery

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.test.platform.app.InstrumentationRegistry
import com.google.firebase.messaging.RemoteMessage
import com.welvenor.greymatter.data.feature.notification.service.FirebaseNotificationService
import com.welvenor.greymatterlottery.presentation.MainActivity
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.LottoStubServer

/** Push messages: in the Play tab's dropdown while the app is in front, as system notifications behind. */
@RunWith(AndroidJUnit4::class)
class NotificationTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val msisdn = "0701020304"
    private val server = LottoStubServer().startSignedIn(msisdn)
    private val service = Robolectric.buildService(FirebaseNotificationService::class.java).create().get()

    @After
    fun stopServer() = server.shutdown()

    private fun launchSignedIn() = launchApp().also { compose.waitForText("Jouer") }

    /**
     * Builds a data-only message with the title, body and deepLink keys and hands it to the
     * service's onMessageReceived.
     */
    private fun push(title: String, body: String, link: String) = service.onMessageReceived(
        RemoteMessage.Builder("stand-in@fcm.googleapis.com")
            .addData("title", title).addData("body", body).addData("deepLink", link).build()
    )

    /**
     * substring = true lets a body match inside a longer row, so the wait ends only when no node
     * holds the text at all.
     */
    private fun gone(text: String) = compose.waitWhileTimePasses(5_000) {
        compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isEmpty()
    }

    /** Hands the app the VIEW intent it started, as the system does for its own links. */
    private fun deliver(scenario: ActivityScenario<MainActivity>, intent: Intent) =
        scenario.onActivity { InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(it, intent) }

    private fun waitForSelected(tab: String) = compose.waitWhileTimePasses(5_000) {
        runCatching { compose.onNodeWithText(tab).assertIsSelected() }.isSuccess
    }

    @Test
    fun aPushInFrontJoinsTheDropdownAndItsMessageOpensItsLink() {
        launchSignedIn().use {
            push("Tirage", "Les résultats sont là", "https://app.example/deeplink/draw-results")
            compose.waitForText("Vous avez de nouveaux messages")
            compose.onNodeWithText("Vous avez de nouveaux messages").performClick()
            // The row shows the title in upper case ahead of the body: Tirage becomes TIRAGE.
            compose.waitForText("TIRAGE Les résultats sont là")
            compose.onNodeWithText("TIRAGE Les résultats sont là").performClick()

            // The tap does not navigate inside the app: it starts an activity, which the shadow
            // application records and this call takes.
            val opened = shadowOf(context).nextStartedActivity
            check(opened.action == Intent.ACTION_VIEW && opened.dataString == "https://app.example/deeplink/draw-results")
            check(context.packageManager.resolveActivity(opened, 0)!!.activityInfo.name == MainActivity::class.java.name)
            // The opened message left the list.
            gone("Les résultats sont là")
            gone("Vous avez de nouveaux messages")
        }
    }

    @Test
    fun closingTheOpenListClearsAllItsMessages() {
        launchSignedIn().use {
            push("Tirage", "Premier message", "https://app.example/deeplink/gameplay")
            push("Offre", "Second message", "https://app.example/deeplink/gameplay")
            compose.waitForText("Vous avez de nouveaux messages")
            compose.onNodeWithText("Vous avez de nouveaux messages").performClick()
            compose.waitForText("OFFRE Second message")
            // Tapping the list's Messages header closes it, and both messages must then be gone.
            compose.onNodeWithText("Messages").performClick()
            gone("Premier message")
            gone("Vous avez de nouveaux messages")
        }
    }

    @Test
    fun aPushBehindPostsASystemNotificationWhoseTapOpensItsTab() {
        launchSignedIn().use { scenario ->
            scenario.moveToState(Lifecycle.State.STARTED)
            push("Tickets", "Votre ticket est gagnant", "https://app.example/deeplink/ticket-history")

            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // single() fails unless exactly one notification was posted.
            val notification = shadowOf(manager).allNotifications.single()
            check(notification.channelId == context.getString(ci.lotobonheur.android.R.string.app_notification_chanel_id))
            check(shadowOf(notification).contentTitle == "Tickets")

            scenario.moveToState(Lifecycle.State.RESUMED)
            // The last intent saved in the notification's PendingIntent is what a tap would send,
            // and it is delivered to the running activity.
            deliver(scenario, shadowOf(notification.contentIntent).savedIntents.last())
            waitForSelected("Tickets")
            // Nothing joined the in-app list.
            check(compose.onAllNodesWithText("Vous avez de nouveaux messages").fetchSemanticsNodes().isEmpty())
        }
    }

    @Test
    fun aNewTokenIsStoredAndSentWithThePushSettings() {
        service.onNewToken("token-2")
        // The server records settings per number, and the wait ends once the stored pushToken
        // equals the new token.
        compose.waitWhileTimePasses(5_000) { server.receivedPushSettings[msisdn]?.get("pushToken") == "token-2" }
    }
}
