/*
 * Starts the app against a LottoStubServer that names newer versions, and checks the update screen
 * its start opens. A required version gives a screen with no Ignorer, whose button starts a view
 * intent on the server's app URL. A recommended version can be ignored, and that choice must hold
 * at the next launch. Each test shuts its server in finally, since the class has no @After.
 */
package com.welvenor.greymatterlottery

import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.welvenor.greymatterlottery.presentation.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import stubs.LottoStubServer

/** The update screen the start opens when the server names a newer app version. */
@RunWith(AndroidJUnit4::class)
class UpdateTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun aRequiredVersionForcesTheUpdateAndItsButtonOpensTheStoreLink() {
        val server = LottoStubServer()
        // Both versions are above the 1.3.5 shown in settings; the required one makes the update
        // forced.
        server.requiredVersion = "1.4.0"
        server.recommendedVersion = "1.5.0"
        server.appUrl = "market://details?id=ci.lotobonheur.test"
        server.start(8787)
        try {
            launchApp().use {
                compose.waitForText("Une nouvelle version est nécessaire")
                compose.onNodeWithText("Ignorer").assertDoesNotExist()
                compose.onNodeWithText("Mettre à jour").performClick()
                // Peeking leaves the intent queued for nextStartedActivity, which takes it off the
                // queue below.
                compose.waitWhileTimePasses {
                    shadowOf(ApplicationProvider.getApplicationContext<Application>()).peekNextStartedActivity() != null
                }
                val intent = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
                assertEquals(Intent.ACTION_VIEW, intent.action)
                assertEquals("market://details?id=ci.lotobonheur.test", intent.dataString)
                // The update screen must still be there after the link is opened.
                compose.onNodeWithText("Une nouvelle version est nécessaire").assertExists()
            }
        } finally {
            server.shutdown()
        }
    }

    @Test
    fun anIgnoredRecommendedVersionGoesOnToWelcomeAndIsNotOfferedAtTheNextStart() {
        val server = LottoStubServer()
        server.recommendedVersion = "1.4.0"
        server.start(8787)
        try {
            launchApp().use {
                compose.waitForText("Une nouvelle version est disponible")
                compose.onNodeWithText("Ignorer").performClick()
                compose.waitForText("Bienvenue sur")
            }
            // The same server still recommends 1.4.0, yet this launch must go straight to welcome
            // because that version was ignored.
            launchApp().use {
                compose.waitForText("Bienvenue sur")
                compose.onNodeWithText("Une nouvelle version est disponible").assertDoesNotExist()
            }
        } finally {
            server.shutdown()
        }
    }
}
