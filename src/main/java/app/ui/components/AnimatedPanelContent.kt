package app.ui.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import ui.form.TextFieldData

/**
 * Content that combines a status text with an animated panel below.  Both
 * children animate in and out together.
 */
internal class AnimatedPanelContent(
    private val item: TextFieldData,
    private val visible: Boolean,
    private val content: @Composable () -> Unit
) {
    /**
     * Both children share one Column inside the visibility scope, so they enter and exit as a
     * unit.
     */
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        Column {
            // visible is fixed at construction and passed to StatusText separately from the
            // enclosing animation's own visibility.
            StatusText(item.statusText, visible, null)
            content()
        }
    }
}
