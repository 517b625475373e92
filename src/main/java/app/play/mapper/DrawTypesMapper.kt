/*
 * Turns a flat list of draws into UI sections by draw type: groupBy collects the draws of each
 * type in input order, and each group becomes a Today or Tomorrow section with localized text from
 * deps.resources and items built by mapGroupToUi.
 */
package app.play.mapper

import app.gamemodel.GameDraw
import app.gamemodel.DrawType
import com.welvenor.greymatterlottery.presentation.feature.play.model.UiDrawTypes
import com.welvenor.greymatterlottery.presentation.feature.play.model.UiPlayItem
import ci.lotobonheur.android.R

internal class DrawTypesMapper(
    private val items: List<GameDraw>,
    private val deps: DrawTypesMapperDeps,
) {
    /**
     * Sections follow the order in which each type first appears, so [TOMORROW, OPEN, TOMORROW]
     * gives Tomorrow with two items, then Today with one; an empty list gives no sections.
     */
    operator fun invoke(): List<UiDrawTypes> =
        items.groupBy(GameDraw::drawType).mapNotNull { (type, typeItems) ->
            when (type) {
                DrawType.OPEN -> UiDrawTypes.Today(
                    title = deps.resources.getString(R.string.home_screen_open_draws_title),
                    subTitle = deps.resources.getString(R.string.home_screen_open_draws_message),
                    items = typeItems.mapGroupToUi(),
                )
                DrawType.TOMORROW -> UiDrawTypes.Tomorrow(
                    title = deps.resources.getString(R.string.home_screen_tomorrow_draws_title),
                    items = typeItems.mapGroupToUi(),
                )
                // Draws of unknown type get no section of their own
                DrawType.UNKNOWN -> null
            }
        }
}

/**
 * Keeps the input order and copies the draw's fields, so an empty input gives an empty list.
 */
internal fun Iterable<GameDraw>.mapGroupToUi(): List<UiPlayItem> = this.map {
    UiPlayItem(
        drawId = it.id,
        name = it.name,
        date = it.displayEndDate,
        isSingleSet = it.isSingleSet,
    )
}
