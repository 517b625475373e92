/*
 * Draws text in a color given as a Long. toULong keeps the same bits, which Color then reads as
 * its packed value; the text style comes from typography.i.
 */
package app.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
fun AnimatedVisibilityScope.TextContent(text: String, color: Long) {
    Text(
        text = text,
        color = Color(color.toULong()),
        style = MaterialTheme.typography.i
    )

}
