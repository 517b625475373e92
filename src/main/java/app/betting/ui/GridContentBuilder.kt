/*
 * Fills a lazy grid with one BettingFieldContent cell per betting item, each item wired to the
 * same event handler.
 */
package app.betting.ui

import androidx.compose.foundation.lazy.grid.LazyGridScope
import app.betting.model.BettingItem
import app.betting.model.BettingSlipFormEvent

class GridContentBuilder(
    private val items: List<BettingItem>,
    private val handler: (BettingSlipFormEvent) -> Unit
) : (LazyGridScope) -> Unit {

    override fun invoke(scope: LazyGridScope) {
        scope.items(items.size) {
            BettingFieldContent(items[it], handler)
        }
    }
}
