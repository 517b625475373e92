/*
 * Fetches the first page of ticket history by posting a request built from the history's msisdn
 * and winningOnly flag.
 */
package gamerepository

import com.welvenor.greymatter.data.feature.game.model.TicketHistoryRequest
import com.welvenor.greymatter.data.feature.game.model.TicketHistoryResponse

import app.gamemodel.TicketHistory

class TicketHistoryFirstPageLoader(
    private val repository: GameRepositoryImpl,
    private val history: TicketHistory,
) {

    suspend fun load(): TicketHistoryResponse {
        // The values 1 and 10 are the same on every call; only msisdn and winningOnly vary.
        return repository.gameService.postTicketHistory(
            TicketHistoryRequest(history.msisdn, 1, 10, history.winningOnly)
        )
    }
}
