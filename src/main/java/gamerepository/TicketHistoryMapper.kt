package gamerepository

import app.lottery.model.TicketSummary
import com.welvenor.greymatter.data.feature.game.model.TicketResponse

class TicketHistoryMapper(
    private val response: TicketResponse,
) {
    /**
     * Mapping is done once per call, with no caching of the result.
     */
    fun map(): TicketSummary = response.toDomain()
}
