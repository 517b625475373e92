/*
 * Holds two identical composable lambdas for animated-visibility content, each drawing only an
 * empty 17 dp tall Spacer. Top-level values mean each lambda is created once rather than on every
 * call site.
 */
package app.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

val animatedVisibilityContent: @Composable AnimatedVisibilityScope.() -> Unit = {
    Spacer(Modifier.height(17.dp))
}

val animatedVisibilityContentAlt: @Composable AnimatedVisibilityScope.() -> Unit = {
    Spacer(Modifier.height(17.dp))
}
