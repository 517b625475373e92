/*
 * Two user events: a retry click, and a click that carries the chosen UiPlayItem.
 */
package app.play

import com.welvenor.greymatterlottery.presentation.feature.play.model.UiPlayItem

sealed interface PlayEvent {
    object OnRetryClick : PlayEvent
    data class OnPlayItemClick(val item: UiPlayItem) : PlayEvent
}
