/*
 * Shows a small centered spinner, then after 1.5 seconds switches to LoadingScreen with an
 * animated transition and calls onLoadingScreenShown.
 */
package app.ui.components

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay

@Composable
fun GreyMatterLoading(
    modifier: Modifier = Modifier,
    onLoadingScreenShown: () -> Unit = {},
) {
    // Starts false and flips to true once; if this leaves composition first, the delay is
    // cancelled and the flip never happens.
    val shouldShowFullLoadingScreen by produceState(initialValue = false) {
        // A simple spinner is shown first; after this delay the full
        // loading screen replaces it.
        val LOADING_TIME_MS = 1500L

        delay(LOADING_TIME_MS)
        value = true
    }

    AnimatedContent(targetState = shouldShowFullLoadingScreen) { showFull ->
        if (showFull) {
            // Keyed on Unit, the callback runs once when this branch enters composition, not on
            // every recomposition.
            LaunchedEffect(Unit) { onLoadingScreenShown() }

            LoadingScreen(modifier = modifier)
        } else {
            // The caller's modifier, plus fillMaxSize, lets the spinner center in the full area.
            Box(modifier = modifier.fillMaxSize()) {
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center),
                    color = MaterialTheme.colorScheme.primary,
                    strokeWidth = 2.dp,
                )
            }
        }
    }
}
