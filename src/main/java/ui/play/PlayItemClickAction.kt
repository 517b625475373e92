/*
 * Wraps a callback and an item so that invoking it sends OnPlayItemClick with that item.
 */
package ui.play

import app.play.PlayEvent
import app.play.ui.PlayEventFunction
import com.welvenor.greymatterlottery.presentation.feature.play.model.UiPlayItem

class PlayItemClickAction(
    private val onItemClick: PlayEventFunction,
    private val item: UiPlayItem
) : () -> Unit {
    override fun invoke() {
        onItemClick.invoke(PlayEvent.OnPlayItemClick(item))
    }
}
