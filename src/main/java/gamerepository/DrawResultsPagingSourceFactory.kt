package gamerepository

import app.gamemodel.DrawResult

import gameremote.DrawResultsPagingSource

class DrawResultsPagingSourceFactory(
    private val repository: GameRepositoryImpl,
    private val request: DrawResult,
) {

    fun create(): DrawResultsPagingSource {
        // The two loaders share one repository and request; they differ only in the page number.
        return DrawResultsPagingSource(
            DrawResultsFirstPageLoader(
                repository,
                request
            )::load,
            DrawResultsPageLoader(
                repository,
                request
            )::load
        )
    }
}
