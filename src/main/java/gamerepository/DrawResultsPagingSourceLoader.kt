package gamerepository

import com.welvenor.greymatter.data.feature.game.model.ResultsRequest

import app.gamemodel.DrawResult

class DrawResultsPagingSourceLoader(
    private val repository: GameRepositoryImpl,
    private val drawResult: DrawResult,
) {

    suspend fun load(): Any {
        // Builds the request from the draw parameters alone, with no offset override.
        val request = ResultsRequest.fromParams(drawResult)
        return repository.gameService.fetchResults(request)
    }
}
