package gamerepository

import androidx.paging.PagingData
import app.gamemodel.DrawResult
import app.gamemodel.GameDraw
import app.gamemodel.TicketHistory
import app.lottery.model.TicketSummary
import either.Either
import either.Error
import jb.DrawResultPagination
import kotlinx.coroutines.flow.Flow

/**
 * The draws open for betting.
 */
interface GameRepository {
    /**
     * The draws come back on the Right, or the failure as an Error on the Left.
     */
    suspend fun fetchGames(): Either<Error, List<GameDraw>>

    /**
     * The tickets of [history]'s msisdn, newest first, loaded page by page as they are read.
     */
    fun getTicketHistory(history: TicketHistory): Flow<PagingData<TicketSummary>>

    /**
     * The draw results that [request] selects, paged by week, with the draw types of the last page.
     */
    fun getDrawResults(request: DrawResult): DrawResultPagination
}
