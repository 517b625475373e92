/*
 * Lists menu choices under a top divider, one clickable TextItem per string. A click first
 * collapses the menu through expandedState and then reports the chosen string to onSelect.
 */
package app.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.ui.theme.ThemeColors

@Composable
fun ColumnScope.MenuContent(
    items: List<String>,
    expandedState: MutableState<Boolean>,
    onSelect: (String) -> Unit
) {
    Divider(
        color = ThemeColors.outline(MaterialTheme.colors)
    )
    items.forEach { item ->
        TextItem(
            text = item,
            onClick = remember(expandedState, onSelect, item) {
                SelectItemAction(onSelect, item, expandedState)
            }
        )
    }
}
