/*
 * Shows non-clickable text in the theme's label color and bodyLarge style, passing the caller's
 * modifier straight through.
 */
package button

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme.labelColor

@Composable
fun ButtonLabel(text: String, modifier: Modifier = Modifier) {
    Text(text, modifier, color = MaterialTheme.colorScheme.labelColor, style = MaterialTheme.typography.bodyLarge)
}
