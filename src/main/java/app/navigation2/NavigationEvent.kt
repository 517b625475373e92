/*
 * Lists the navigation requests a collector acts on; the sealed type lets a when over it cover
 * every case without an else branch.
 */
package app.navigation2

import android.content.Intent
import androidx.navigation.NavOptionsBuilder

sealed interface NavigationEvent {

    data class Destination(val destination: String, val builder: NavOptionsBuilder.() -> Unit = {}) :
        NavigationEvent

    object PopBackStack : NavigationEvent

    object NavigateUp : NavigationEvent

    data class DeepLink(val intent: Intent) : NavigationEvent

    data class Link(val link: String) : NavigationEvent

    data class ClearData(val keys: Set<String>) : NavigationEvent

    data class ExternalLink(
        val link: String,
        val popUpToRoute: String = "betting/{bettingDrawTypesParam}",
        val popUpToInclusive: Boolean = true,
        val onSuccess: () -> Unit,
        val onFailure: () -> Unit
    ) : NavigationEvent
}

/**
 * Navigation options that change nothing.
 */
val NoOpBuilder: NavOptionsBuilder.() -> Unit = {}
