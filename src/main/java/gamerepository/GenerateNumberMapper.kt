package gamerepository

import betting.slip.GeneratedNumber
import com.welvenor.greymatter.data.feature.game.model.GenerateNumberResponse

class GenerateNumberMapper(
    private val response: GenerateNumberResponse,
) {
    /**
     * Mapping is done once per call, with no caching of the result.
     */
    fun map(): GeneratedNumber = response.toDomain()
}
