/*
 * Click handler that first collapses the menu by setting expandedState to false, then passes its
 * stored text to onSelect.
 */
package app.ui

import androidx.compose.runtime.MutableState

class SelectItemAction(
    val onSelect: (String) -> Unit,
    val text: String,
    val expandedState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        expandedState.value = false
        onSelect(text)
    }

}
