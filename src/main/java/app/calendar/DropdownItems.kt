/*
 * Renders one text entry per string, each wired to a SelectItem that closes the menu and then
 * reports the chosen string.
 */
package app.calendar

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.resultsfilter.DrawTypeChangeAction
import app.ui.TextItem

class DropdownItems(private val items: List<String>, private val menuOpen: MutableState<Boolean>, private val onSelect: DrawTypeChangeAction) {

    @Composable
    operator fun invoke(column: ColumnScope) {
        items.forEachIndexed { _, item ->
            val onClick = remember(menuOpen, onSelect, item) {
                SelectItem(onSelect = onSelect, item = item, menuOpen = menuOpen)
            }
            TextItem(item, onClick = onClick)
        }
    }
}
