/*
 * Shows item's label below a fixed 22dp gap, stacked in a Column.
 */
package app.ui.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.measurement.Gap
import button.ButtonLabel
import ui.form.TextFieldData

/**
 * Animated content showing a 22dp gap followed by the label text
 * of [item].
 */
internal class ProgressContent(
    private val item: TextFieldData
) {
    /**
     * As an extension on AnimatedVisibilityScope, this can only be called inside
     * AnimatedVisibility content, so it enters and exits with that animation.
     */
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        Column {
            Gap(modifier = Modifier.height(22.dp))
            ButtonLabel(item.labelText, null)
        }
    }
}
