package app.navigation2

import android.content.Context
import android.content.Intent
import kotlinx.coroutines.flow.FlowCollector
import p4.g0_2

/**
 * Carries out each [NavigationEvent] on [navController]; any exception is logged instead of rethrown.
 */
internal class EventCollector(
    private val navController: g0_2,
    private val context: Context
) : FlowCollector<NavigationEvent> {
    /**
     * Errors are logged and swallowed so one failing event does not stop collection.
     */
    override suspend fun emit(value: NavigationEvent) {
        try {
            when (value) {
                is NavigationEvent.Destination -> navController.m(
                    value.destination,
                    value.builder
                )
                is NavigationEvent.DeepLink -> navController.k(value.intent)
                is NavigationEvent.Link -> {
                    val link = value.link
                    // Only links with this prefix stay inside the app. All other links go to an
                    // external handler.
                    if (link.startsWith("app.example/deeplink/")) {
                        val intent = Intent.parseUri(link, 0)
                        // This assignment replaces any flags parsed from the URI.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        navController.k(intent)
                    } else {
                        NavHostUtils.openExternalUrl(context, link)
                    }
                }
                NavigationEvent.PopBackStack -> navController.o()
                NavigationEvent.PopToRoot -> navController.p()
                is NavigationEvent.ExternalLink -> {
                    // The back stack is popped and onSuccess runs only when the URL was actually
                    // opened.
                    if (NavHostUtils.openExternalUrl(context, value.link)) {
                        if (navController.r(
                                value.popUpToRoute,
                                value.popUpToInclusive,
                                false
                            )
                        ) {
                            navController.b()
                        }
                        value.onSuccess.a()
                    } else {
                        value.onFailure.a()
                    }
                }
                is NavigationEvent.ClearData -> {
                    val keys = value.keys
                    for (key in keys) {
                        // If either lookup returns null, that key is skipped with no error.
                        navController.g.x()?.b()?.remove(key)
                    }
                }
            }
        } catch (e: Exception) {
            sk.a_2.a.c(e)
        }
    }
}
