package gamerepository

import com.welvenor.greymatter.data.feature.game.model.TicketHistoryRequest

import app.gamemodel.TicketHistory

class TicketHistoryPageLoader(
    private val repository: GameRepositoryImpl,
    private val history: TicketHistory,
) {

    suspend fun load(): Any? {
        return repository.gameService.fetchTicketHistory(
            TicketHistoryRequest(history.msisdn, 1, 10, history.winningOnly)
        )
    }
}
