/*
 * Turns each navigation event into NavController calls. Destinations and back steps go straight to
 * the controller. Links with the in-app prefix are parsed into intents and handled as deep links,
 * and other links open outside the app. Any Exception from a single event is logged, so collection
 * goes on with the next event.
 */
package app.navigation2

import android.content.Context
import android.content.Intent
import kotlinx.coroutines.flow.FlowCollector
import androidx.navigation.NavController
import timber.log.Timber

/**
 * Carries out each [NavigationEvent] on [navController]; any exception is logged instead of rethrown.
 */
internal class EventCollector(
    private val navController: NavController,
    private val context: Context
) : FlowCollector<NavigationEvent> {
    override suspend fun emit(value: NavigationEvent) {
        try {
            when (value) {
                is NavigationEvent.Destination -> navController.navigate(
                    value.destination,
                    value.builder
                )
                is NavigationEvent.DeepLink -> navController.handleDeepLink(value.intent)
                is NavigationEvent.Link -> {
                    val link = value.link
                    // Only links with this prefix stay in the app; anything else, including an
                    // empty string, goes to the external opener.
                    if (link.startsWith("app.example/deeplink/")) {
                        val intent = Intent.parseUri(link, 0)
                        // Assigning replaces any flags the parsed URI carried, so only the
                        // new-task flag is left.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        navController.handleDeepLink(intent)
                    } else {
                        NavHostUtils.openExternalUrl(context, link)
                    }
                }
                NavigationEvent.PopBackStack -> navController.popBackStack()
                NavigationEvent.NavigateUp -> navController.navigateUp()
                is NavigationEvent.ExternalLink -> {
                    if (NavHostUtils.openExternalUrl(context, value.link)) {
                        // The back stack is popped only after the link opened, with saveState
                        // false, and then onSuccess runs; if it fails nothing is popped.
                        navController.popBackStack(
                            value.popUpToRoute,
                            value.popUpToInclusive,
                            false
                        )
                        value.onSuccess()
                    } else {
                        value.onFailure()
                    }
                }
                is NavigationEvent.ClearData -> {
                    val keys = value.keys
                    for (key in keys) {
                        // A null current entry or an absent key leaves that key untouched.
                        navController.currentBackStackEntry?.savedStateHandle?.remove<Any>(key)
                    }
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
}
