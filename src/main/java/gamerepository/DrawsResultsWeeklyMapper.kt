package gamerepository

import com.welvenor.greymatter.data.feature.game.model.DrawsResultsWeeklyResponse

class DrawsResultsWeeklyMapper(
    private val response: DrawsResultsWeeklyResponse,
) {
    /**
     * Mapping is done once per call, with no caching of the result.
     */
    fun map(): DrawsResultsWeekly = response.toDomain()
}
