/*
 * Draws a full-text button whose label may wrap to maxLines lines before ellipsis, with a
 * configurable border and theme-based colours. Disabled colours are the given ones at half alpha.
 * No icon or loading state exists here, so callers handle progress themselves.
 */
package ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.theme.buttonText

@Composable
fun SecondaryButton(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    maxLines: Int = 2,
    text: String,
    containerColor: Color = MaterialTheme.colors.secondary,
    contentColor: Color = MaterialTheme.colors.onSecondary,
    border: BorderStroke = BorderStroke(0.dp, SolidColor(MaterialTheme.colors.secondary)),
    onClick: () -> Unit,
) {
    // Corner radius given in percent of the button size
    val shape = RoundedCornerShape(5)
    // The default border is 0 dp, which Compose draws as a one-pixel hairline in the default
    // container colour, so it blends in unless the colours are changed.
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = shape,
        border = border,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = containerColor,
            contentColor = contentColor,
            disabledBackgroundColor = containerColor.copy(alpha = 0.5f),
            disabledContentColor = contentColor.copy(alpha = 0.5f),
        ),
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 14.dp),
    ) {
        // fillMaxWidth lets the label span the content area so TextAlign.Center centres each
        // wrapped line; with the default of two lines, longer text ends in an ellipsis.
        Text(
            text = text,
            modifier = Modifier.fillMaxWidth(),
            style = MaterialTheme.typography.buttonText,
            textAlign = TextAlign.Center,
            maxLines = maxLines,
            overflow = TextOverflow.Ellipsis,
        )
    }
}
