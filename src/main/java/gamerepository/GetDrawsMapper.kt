/*
 * Converts an active-draws response into GameDraw values, reading the current time anew on every
 * map call.
 */
package gamerepository

import app.gamemodel.GameDraw
import com.welvenor.greymatter.data.feature.game.model.GetActiveDrawsResponse

class GetDrawsMapper(
    private val response: GetActiveDrawsResponse,
) {
    fun map(): List<GameDraw> = response.toDomain(System.currentTimeMillis())
}
