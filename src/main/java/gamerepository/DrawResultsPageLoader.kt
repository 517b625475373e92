/*
 * Fetches a given page of draw results: builds the request from the DrawResult, replaces its page
 * number through copy, and posts it through the repository's game service.
 */
package gamerepository

import com.welvenor.greymatter.data.feature.game.model.DrawResultsResponse
import com.welvenor.greymatter.data.feature.game.model.ResultsRequest

import app.gamemodel.DrawResult

class DrawResultsPageLoader(
    private val repository: GameRepositoryImpl,
    private val drawResult: DrawResult,
) {

    suspend fun load(page: Int): DrawResultsResponse {
        // The page overrides the request's page number.
        val request = ResultsRequest.fromParams(drawResult).copy(pageNumber = page)
        return repository.gameService.postResults(request)
    }
}
