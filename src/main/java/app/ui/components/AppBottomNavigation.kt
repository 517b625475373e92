/*
 * Builds one bottom navigation item for a tab. Selection comes from the current destination, and a
 * click runs a NavigationSelectionAction that emits navigation in a composition-bound scope. The
 * icon and label are drawn by TabIconContent and TitleTextContent.
 */
package app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.compose.ui.Modifier
import app.bottomnav.bottomNavigationItem
import app.navigation2.NavigationEventSource
import app.navigation2.BottomNavTab
import app.ui.theme.navigationSelectedColor
import app.ui.theme.navigationUnselectedColor

// Starting font size of the item label; it shrinks while the label is ellipsized
private val defaultLabelTextSize = 10.sp

@Composable
fun RowScope.AppBottomNavigation(
    tab: BottomNavTab<Any>,
    currentDestination: NavDestination?,
    navController: NavController,
    navigator: NavigationEventSource,
) {
    // Jobs launched here are cancelled when this item leaves the composition.
    val scope = rememberCoroutineScope()
    // Remembered so each shrink survives recomposition. It starts at 10sp, and one ellipsized
    // layout takes it to 9sp.
    val fontSizeState = remember { mutableStateOf(defaultLabelTextSize) }
    // Walks the destination's parent graphs too, so any match marks the tab. A null destination
    // yields false.
    val selected = currentDestination?.hierarchy?.any { it.route == tab.destination() } == true
    bottomNavigationItem(
        selected = selected,
        onClick = NavigationSelectionAction(
            currentDestination = currentDestination,
            tab = tab,
            scope = scope,
            navigator = navigator,
            navController = navController,
        ),
        icon = { TabIconContent(tab = tab) },
        modifier = Modifier,
        label = { TitleTextContent(tab = tab, fontSizeState = fontSizeState) },
        activeColor = MaterialTheme.colorScheme.navigationSelectedColor,
        inactiveColor = MaterialTheme.colorScheme.navigationUnselectedColor,
        indicatorColor = MaterialTheme.colorScheme.navigationSelectedColor
    )
}
