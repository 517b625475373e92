/*
 * Draws text as a clickable rounded button in the theme's button style, cutting text beyond
 * maxLines with an ellipsis.
 */
package button

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.theme.buttonTextStyle

@Composable
fun Button(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colorScheme.primary,
    maxLines: Int = 1,
    onClick: () -> Unit
) {
    // Clip comes before clickable so the ripple stays inside corners rounded at 10 percent, and
    // padding after clickable so the 16dp margin is touchable.
    Text(
        text = text,
        modifier = modifier
            .clip(RoundedCornerShape(10))
            .clickable(onClick = onClick)
            .padding(16.dp),
        color = color,
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
        style = MaterialTheme.typography.buttonTextStyle
    )
}
