package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusManager
import ui.form.TextFieldData

/**
 * Renders the content of an input field.  This class simply
 * delegates to [InputField] using the supplied parameters.
 */
internal class InputFieldContent(
    private val text: String,
    private val colors: TextFieldData,
    private val modifier: FocusManager,
    private val enabled: Boolean,
    private val hint: String,
    private val onValueChange: (String) -> Unit
) {
    /**
     * The parameter named modifier is a FocusManager, not a Modifier, and is passed through
     * unchanged to InputField.
     */
    @Composable
    operator fun invoke() {
        InputField(
            inputText = text,
            textFieldData = colors,
            focusManager = modifier,
            enable = enabled,
            hint = hint,
            onValueChange = onValueChange
        )
    }
}
