/*
 * Draws a compact action button with a leading 16 dp icon, or a spinner while loading, followed by
 * a single-line centred label. Colours default to theme values, and disabled states are derived
 * from the given colours rather than taken from the theme. Callers supply the enabled flag and
 * click handler; loading only changes what is drawn.
 */
package ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.theme.scrim

@Composable
fun PrimaryButton(
    modifier: Modifier = Modifier,
    text: String,
    @DrawableRes iconRes: Int,
    enabled: Boolean,
    loading: Boolean = false,
    containerColor: Color = MaterialTheme.colors.scrim,
    contentColor: Color = MaterialTheme.colors.h(),
    onClick: () -> Unit,
) {
    // Corner radius given in percent of the button size
    val shape = RoundedCornerShape(6)
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = shape,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = containerColor,
            contentColor = contentColor,
            disabledBackgroundColor = containerColor.copy(alpha = 0.5f),
            disabledContentColor = contentColor.copy(alpha = 0.5f),
        ),
        contentPadding = PaddingValues(horizontal = 12.dp, vertical = 8.dp),
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // While loading, the spinner takes the icon's 16 dp slot, so the label does not shift;
            // the button stays clickable unless enabled is false.
            if (loading) {
                CircularProgressIndicator(modifier = Modifier.size(16.dp))
            } else {
                Image(
                    painter = painterResource(iconRes),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp)
                )
            }
            // The colour set in this style takes precedence over the button's content colour, so
            // the label does not follow contentColor or its half-alpha disabled variant.
            Text(
                text = text,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.i.copy(color = MaterialTheme.colors.j.value)
            )
        }
    }
}
