/*
 * Stacks an item's placeholder, in a LabelSlot that reflects the selected flag, above the caller's
 * content in one column. It is callable only within AnimatedVisibilityScope.
 */
package app.ui.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import ui.form.TextFieldData

@Composable
fun AnimatedVisibilityScope.AnimatedLabelContent(
    item: TextFieldData,
    selected: Boolean,
    content: @Composable () -> Unit
) {
    Column {
        LabelSlot(text = item.placeholder, selected = selected, modifier = null)
        content()
    }
}
