/*
 * Stores the arguments for one SimpleInputField call and passes them on each time it is invoked;
 * the FocusRequester is stored under the name modifier.
 */
package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusRequester
import ui.form.TextFieldData

/**
 * Runner for text fields.  Delegates to [SimpleInputField]
 * which performs the actual composition.
 */
internal class TextFieldRunner(
    private val text: String,
    private val colors: TextFieldData,
    private val modifier: FocusRequester,
    private val enabled: Boolean,
    private val onValueChange: (String) -> Unit
) {
    @Composable
    operator fun invoke() {
        // All values are fixed at construction, so changed text needs a new instance; typed input
        // reaches the caller only through onValueChange.
        SimpleInputField(
            text = text,
            colors = colors,
            modifier = modifier,
            enabled = enabled,
            onValueChange = onValueChange
        )
    }
}
