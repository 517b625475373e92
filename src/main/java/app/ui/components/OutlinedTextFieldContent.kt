/*
 * Supplies the decoration for an outlined text field. The caller's inner text field is placed
 * inside FieldWithError, together with the label, colours, enabled flag and current expanded
 * state.
 */
package app.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import ui.form.TextFieldData

/**
 * Decoration content for an outlined text field.  Wraps a [FieldWithError]
 * that fills the available width within a [Box].
 */
internal class OutlinedTextFieldContent(
    private val expanded: MutableState<Boolean>,
    private val label: String,
    private val colors: TextFieldData,
    private val enabled: Boolean
) {
    /**
     * expanded.value is read during composition, so any write to that state recomposes this
     * decoration, such as CheckedChangeHandler's write on a focus change.
     */
    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
        Box {
            FieldWithError(
                label = label,
                colors = colors,
                enabled = enabled,
                expanded = expanded.value,
                modifier = Modifier.fillMaxWidth(),
                innerTextField = { innerTextField() }
            )
        }
    }
}
