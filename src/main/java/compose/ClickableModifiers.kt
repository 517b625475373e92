/*
 * composed gives each call site its own remembered interaction source, and indication = null
 * removes the ripple.
 */
package compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

// Clickable without any visual indication.
fun Modifier.clickable(enabled: Boolean, onClick: () -> Unit): Modifier = composed {
    val interactionSource = remember { MutableInteractionSource() }
    // Rebuilt only when onClick changes, which keeps the lambda passed to clickable stable across
    // recompositions.
    val clickAction = remember(onClick) { { onClick() } }
    this.clickable(
        interactionSource = interactionSource,
        indication = null,
        enabled = enabled,
        onClick = clickAction,
    )
}
