/*
 * Draws a flat top app bar, with no elevation and the theme background colour, holding only the
 * shared logo content.
 */
package ui.play

import androidx.compose.material.MaterialTheme
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun LogoTopBar(
    modifier: Modifier
) {
    TopAppBar(
        modifier = modifier,
        backgroundColor = MaterialTheme.colors.background,
        elevation = 0.dp,
        content = TopBarComposables.TopBarLogo
    )
}
