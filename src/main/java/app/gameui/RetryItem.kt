/*
 * Adds a single LazyListScope item holding an indeterminate circular progress indicator, drawn
 * with a thin 2dp stroke in the theme's primary color.
 */
package app.gameui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

fun LazyListScope.addRetryItem() {
    item {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            // Modifier.align(Alignment.Center) overrides the Box's TopStart contentAlignment for
            // this child, so the spinner is centered within the item.
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center),
                color = MaterialTheme.colors.primary,
                strokeWidth = 2.dp
            )
        }
    }
}
