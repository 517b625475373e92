/*
 * Maps a chosen label back to its game option and reports it to the view model as
 * OnGameOptionClicked.
 */
package app.betting.ui

import app.betting.model.BettingSelectableItem
import app.betting.model.BettingSlipFormEvent
import app.betting.viewmodel.BettingSlipViewModel

internal class SelectGameOptionByLabel(
    private val items: List<BettingSelectableItem>,
    private val eventSink: BettingSlipViewModel,
) : (String) -> Unit {

    override fun invoke(label: String) {
        // Only the first item with an equal label is sent, and an unknown label sends nothing.
        items.firstOrNull { it.label == label }?.let { item ->
            eventSink.onEvent(BettingSlipFormEvent.OnGameOptionClicked(item))
        }
    }
}
