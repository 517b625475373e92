package gamerepository

import app.gamemodel.GameDraw
import either.Either
import either.Error

/**
 * The draws open for betting.
 */
interface GameRepository {
    suspend fun fetchGames(): Either<Error, List<GameDraw>>
}
