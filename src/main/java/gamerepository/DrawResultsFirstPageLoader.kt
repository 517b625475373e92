/*
 * Builds the draw-results request from the given DrawResult and posts it through the repository's
 * game service, keeping the request's page number as built.
 */
package gamerepository

import com.welvenor.greymatter.data.feature.game.model.DrawResultsResponse
import com.welvenor.greymatter.data.feature.game.model.ResultsRequest

import app.gamemodel.DrawResult

class DrawResultsFirstPageLoader(
    private val repository: GameRepositoryImpl,
    private val drawResult: DrawResult,
) {

    suspend fun load(): DrawResultsResponse {
        val request = ResultsRequest.fromParams(drawResult)
        return repository.gameService.postResults(request)
    }
}
