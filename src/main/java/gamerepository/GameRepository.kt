package gamerepository

import app.gamemodel.DrawResult
import app.gamemodel.GameDraw
import either.Either
import either.Error
import jb.DrawResultPagination

/**
 * The draws open for betting.
 */
interface GameRepository {
    suspend fun fetchGames(): Either<Error, List<GameDraw>>

    /**
     * The draw results that [request] selects, paged by week, with the draw types of the last page.
     */
    fun getDrawResults(request: DrawResult): DrawResultPagination
}
