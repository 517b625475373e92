package app.ui.components

import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptionsBuilder

/**
 * Configures the navigation options for a bottom navigation item: the back stack is popped
 * up to the start destination of the graph and the screen is launched as single top.
 * @property navController The controller whose graph gives the start destination
 */
class NavigationItemConfigurer(
    private val navController: NavController
) : (NavOptionsBuilder) -> Unit {
    /**
     * Applies the navigation options
     * @param builder The builder of the navigation options
     */
    override fun invoke(builder: NavOptionsBuilder) {
        // Popping to the graph's start destination keeps repeated tab switches from stacking
        // screens; the start destination itself stays on the back stack.
        builder.popUpTo(navController.graph.findStartDestination().id)
        // Single top reuses the target if it is already on top instead of pushing a duplicate
        // copy.
        builder.launchSingleTop = true
    }
}
