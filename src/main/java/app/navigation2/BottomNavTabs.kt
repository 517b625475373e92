/*
 * Fixes the four bottom-bar tabs in one list, reusing each tab's shared instance rather than
 * building new ones.
 */
package app.navigation2

import app.navigation.results.ResultsScreen
import navigation.TicketsNavItem
import navigation.tabs.PlayNavItem
import statistics.SettingsNavItem

object BottomNavTabs {
    val tabs: List<BottomNavTab<Any>> = listOf(
        PlayNavItem.instance,
        ResultsScreen,
        TicketsNavItem.TICKETS,
        SettingsNavItem.instance
    )
}
