package gamerepository

import app.gamemodel.TicketHistory
import com.welvenor.greymatter.data.feature.game.model.TicketHistoryRequest

/**
 * Each invoke builds a new paging source with its own first-page loader, so every paging source
 * starts from a fresh state for the same msisdn and winning-only filter.
 */
class TicketHistoryPagingSourceFactory(
    private val repository: GameRepositoryImpl,
    private val historyFilter: TicketHistory,
) : () -> TicketHistoryPagingSource {
    override fun invoke(): TicketHistoryPagingSource {
        // Later pages keep the msisdn, page size 10 and winning filter, changing only the page
        // number; page 1 comes from the loader.
        return TicketHistoryPagingSource(
            firstPageLoader = TicketHistoryFirstPageLoader(repository, historyFilter),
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
