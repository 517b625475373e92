/*
 * Bridges navigation events to a NavHostController from Compose and opens URLs in another app.
 * SetupNavHost runs a consumer coroutine tied to the composition, while openExternalUrl reports
 * success as a Boolean instead of throwing.
 */
package app.navigation2

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import timber.log.Timber

object NavHostUtils {
    @Composable
    fun SetupNavHost(
        eventSource: NavigationEventSource,
        navHostController: NavHostController,
    ) {
        val context = LocalContext.current
        // Keyed on the event source, so the consumer is restarted only when a different source
        // is passed, not on every recomposition.
        LaunchedEffect(eventSource) { NavigationEventConsumer(eventSource, navHostController, context).consume() }
    }

    fun openExternalUrl(context: Context, url: String): Boolean {
        val externalBrowserIntent =
            Intent(Intent.ACTION_VIEW).apply {
                // NEW_TASK lets the launch work from a non-Activity context such as the
                // application context.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                data = Uri.parse(url)
            }
        // An exception from startActivity, such as no app handling the URI, is logged and returned
        // as false.
        return try {
            context.startActivity(externalBrowserIntent, null)
            true
        } catch (e: Exception) {
            Timber.e(e)
            false
        }
    }
}
