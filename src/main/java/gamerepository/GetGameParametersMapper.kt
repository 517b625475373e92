package gamerepository

import app.gamemodel.GameParameters
import com.welvenor.greymatter.data.feature.game.model.GetGameParameterResponse

class GetGameParametersMapper(
    private val response: GetGameParameterResponse
) {
    /**
     * Mapping is done once per call, with no caching of the result.
     */
    fun map(): GameParameters = response.toDomain()
}
