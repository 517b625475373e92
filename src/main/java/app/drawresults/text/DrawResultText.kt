package app.drawresults.text

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * Texte affiché avec le style c de la typographie et, par défaut, la couleur e du thème
 */

@Composable
fun drawText(text: String, modifier: Modifier = Modifier, color: Color = MaterialTheme.colors.e) {
    // The colour default is read from the theme at the call site, so a caller's explicit colour
    // overrides it, but the style c is fixed.
    Text(
        text = text,
        style = MaterialTheme.typography.c,
        modifier = modifier,
        color = color
    )
}
