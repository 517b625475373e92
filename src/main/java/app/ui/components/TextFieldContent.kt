/*
 * Supplies the decoration for a plain text field. The caller's inner text field is placed inside
 * FieldWithHint, which also gets the label, colours, placeholder and current expanded state.
 */
package app.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import ui.form.TextFieldData

/**
 * Decoration content for a text field.  This wraps a [FieldWithHint]
 * that fills the available width within a [Box].
 */
internal class TextFieldContent(
    private val expanded: MutableState<Boolean>,
    private val label: String,
    private val colors: TextFieldData,
    private val placeholder: String
) {
    /**
     * Reading expanded.value here makes the hint decoration recompose whenever that shared state
     * changes.
     */
    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
        Box {
            FieldWithHint(
                label = label,
                colors = colors,
                placeholder = placeholder,
                expanded = expanded.value,
                modifier = Modifier.fillMaxWidth(),
                innerTextField = { innerTextField() }
            )
        }
    }
}
