package app.play.mapper

import app.gamemodel.GameDraw
import app.gamemodel.GameDrawType
import com.welvenor.greymatterlottery.presentation.feature.play.model.UiDrawTypes
import com.welvenor.greymatterlottery.presentation.feature.play.model.UiPlayItem
import ci.lotobonheur.android.R

internal class DrawTypesMapCoroutine(
    private val items: List<GameDraw>,
    private val deps: DrawTypesMapperDeps,
) {
    operator fun invoke(): List<UiDrawTypes> =
        items.groupBy(GameDraw::drawType).mapNotNull { (type, typeItems) ->
            when (type) {
                // Today and Tomorrow take the same item mapping, but their list fields are named
                // differently.
                GameDrawType.OPEN -> UiDrawTypes.Today(
                    title = deps.resources.getString(R.string.home_screen_open_draws_title),
                    message = deps.resources.getString(R.string.home_screen_open_draws_message),
                    items = typeItems.mapGroupToUi(),
                )
                GameDrawType.TOMORROW -> UiDrawTypes.Tomorrow(
                    title = deps.resources.getString(R.string.home_screen_tomorrow_draws_title),
                    gamesList = typeItems.mapGroupToUi(),
                )
                // Future draws get no section of their own
                GameDrawType.FUTURE -> null
            }
        }
}

/**
 * Keeps the input order and copies only four fields, so an empty input gives an empty list.
 */
internal fun Iterable<GameDraw>.mapGroupToUi(): List<UiPlayItem> = this.map {
    UiPlayItem(
        gameId = it.gameId,
        gameName = it.name,
        logoUrl = it.logoUrl,
        displayEndDate = it.displayEndDate,
    )
}
