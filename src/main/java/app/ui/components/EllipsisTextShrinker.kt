package app.ui.components

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.TextUnit

/**
 * A class that shrinks the font size of the text when its last line is ellipsized
 *
 * @property fontSizeState The font size state of the text
 */
class EllipsisTextShrinker(
    private val fontSizeState: MutableState<TextUnit>
): (TextLayoutResult) -> Unit {
    /**
     * Reduces the font size by 10% if the last line of the text is ellipsized
     *
     * @param textLayoutResult The result of the text layout
     */
    override fun invoke(textLayoutResult: TextLayoutResult) {
        // A text with zero lines would give index -1 here; Compose layouts report at least one
        // line for laid-out text.
        val lastLine = textLayoutResult.lineCount - 1

        // Only the last line is checked, since an ellipsis overflow shows on the final visible
        // line. Without an ellipsis overflow this stays false and the size never shrinks.
        if (textLayoutResult.isLineEllipsized(lastLine)) {
            // Each ellipsized layout multiplies the size by 0.9, so 10 sp becomes 9 sp, then 8.1
            // sp, and so on. The state change triggers relayout, which repeats until the line
            // fits. The size is never restored.
            fontSizeState.value = fontSizeState.value * 0.9f
        }
    }
}
