package gamerepository

import com.welvenor.greymatter.data.feature.game.model.ResultsRequest

import app.gamemodel.DrawResult

class DrawResultsPageLoader(
    private val repository: GameRepositoryImpl,
    private val drawResult: DrawResult,
) {

    suspend fun load(id: Int): Any {
        // The page id overrides the request offset, so id is used as an offset, not a page number.
        val request = ResultsRequest.fromParams(drawResult).copy(offset = id)
        return repository.gameService.fetchResults(request)
    }
}
