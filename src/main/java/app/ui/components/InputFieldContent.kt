package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusRequester
import ui.form.TextFieldData

/**
 * Renders the content of an input field.  This class simply
 * delegates to [InputField] using the supplied parameters.
 */
internal class InputFieldContent(
    private val text: String,
    private val colors: TextFieldData,
    private val modifier: FocusRequester,
    private val enabled: Boolean,
    private val hint: String,
    private val onValueChange: (String) -> Unit
) {
    /**
     * The parameter named modifier is a FocusRequester, not a Modifier, and is passed through
     * unchanged to InputField.
     */
    @Composable
    operator fun invoke() {
        InputField(
            text = text,
            colors = colors,
            modifier = modifier,
            enabled = enabled,
            hint = hint,
            onValueChange = onValueChange
        )
    }
}
