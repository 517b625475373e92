package app.betting.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout

/**
 * Columns and spacing, in px, go to GridLayoutPolicy; the remembered policy is reused while both
 * stay the same.
 */
@Composable
fun GridLayout(modifier: Modifier, columns: Int, spacing: Int, content: @Composable () -> Unit) {
    // A change of columns or spacing makes a new policy.
    val measurePolicy = remember(columns, spacing) { GridLayoutPolicy(columns, spacing) }
    Layout(
        content = content,
        modifier = modifier,
        measurePolicy = measurePolicy
    )
}

// Lays out its children in two columns with a TwoColumnLayout measure policy, spacing px apart.
@Composable
fun GridLayoutWithContent(modifier: Modifier, spacing: Int, content: @Composable () -> Unit) {
    // Only a change of spacing makes a new policy.
    val measurePolicy = remember(spacing) { TwoColumnLayout(spacing) }
    Layout(
        content = content,
        modifier = modifier,
        measurePolicy = measurePolicy
    )
}
