/*
 * Bundles every argument of a PickerSection call so the section can be drawn later by invoking the
 * object inside a composition.
 */
package app.betting.ui

import androidx.compose.runtime.Composable
import app.betting.model.BettingItem
import app.betting.model.BettingSlipFormEvent
import app.betting.model.BettingSlipViewState

class PickerSectionContent(
    private val state: BettingSlipViewState,
    private val title: String,
    private val errorMessage: String,
    private val items: List<BettingItem>,
    private val handler: (BettingSlipFormEvent) -> Unit,
    private val expanded: Boolean
) {

    @Composable
    operator fun invoke() {
        // Passes the stored values through unchanged; the handler becomes PickerSection's onEvent.
        PickerSection(
            state = state,
            title = title,
            errorMessage = errorMessage,
            items = items,
            onEvent = handler,
            expanded = expanded
        )
    }
}
