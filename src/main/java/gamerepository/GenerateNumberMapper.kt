package gamerepository

import com.welvenor.greymatter.data.feature.game.model.GenerateNumberResponse

class GenerateNumberMapper(
    private val response: GenerateNumberResponse,
) {
    /**
     * Mapping is done once per call, with no caching of the result.
     */
    fun map(): GenerateNumbers = response.toDomain()
}
