package ui.play

import androidx.compose.runtime.State
import androidx.compose.runtime.Composable

// Shows the given content with the current value of the state.
fun MultiPurposeLambda(
    progress: @Composable (Float) -> Unit,
    density: State<Float>
): @Composable () -> Unit = { progress(density.value) }
