package gamerepository

import app.gamemodel.TicketHistory
import com.welvenor.greymatter.data.feature.game.model.TicketHistoryRequest

/**
 * Each invoke builds a new pager with its own page loader, so every pager starts from a fresh
 * state for the same msisdn and winning-only filter.
 */
class TicketHistoryPagerFactory(
    private val repository: GameRepositoryImpl,
    private val historyFilter: TicketHistory,
) : () -> TicketHistoryPager {
    override fun invoke(): TicketHistoryPager {
        return TicketHistoryPager(
            pageLoader = TicketHistoryPageLoader(repository, historyFilter),
        ) { page ->
            repository.gameService.postTicketHistory(
                TicketHistoryRequest(
                    msisdn = historyFilter.msisdn,
                    pageNumber = 1,
                    pageSize = 10,
                    winningOnly = historyFilter.winningOnly,
                ).copy(pageNumber = page),
            )
        }
    }
}
