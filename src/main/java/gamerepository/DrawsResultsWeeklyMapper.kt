package gamerepository

import com.welvenor.greymatter.data.feature.game.model.DrawsResultsWeeklyResponse
import jb.DrawsResultsWeeklyItem

class DrawsResultsWeeklyMapper(
    private val response: DrawsResultsWeeklyResponse,
) {
    /**
     * Mapping is done once per call, with no caching of the result.
     */
    fun map(): DrawsResultsWeeklyItem = response.toDomain()
}
