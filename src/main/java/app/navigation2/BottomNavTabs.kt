package app.navigation2

import app.navigation.results.ResultsScreen
import navigation.TicketsNavItem
import navigation.tabs.PlayNavItem
import statistics.StatisticsNavItem

object GameRegistry {
    /**
     * Order in this list is the order consumers see.
     */
    val games: List<PaginatedRequest<Any>> = listOf(
        PlayNavItem.instance,
        ResultsScreen,
        TicketsNavItem.TICKETS,
        StatisticsNavItem.instance
    )
}
