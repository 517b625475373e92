/*
 * Draws a full-width tappable row with the title at the start and an expand icon at the end that
 * turns to show the state. The header is stateless: the caller passes expanded and flips it inside
 * onClickAction.
 */
package app.drawresults.ui

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.unit.dp
import app.ui.theme.getBodyLargeBold
import ci.lotobonheur.android.R
import app.ui.components.ResourceImage
import app.ui.theme.onSurfaceVariant

/**
 * En-tête dépliable avec une icône qui pivote selon l'état
 */

@Composable
fun expandableHeader(title:String, expanded: Boolean, onClickAction: () -> Unit) {

    // Animates toward 180 degrees when expanded and back to 0 when collapsed, so the icon flips
    // smoothly instead of jumping.
    val rotationAngle by animateFloatAsState(
        targetValue = if (expanded) 180f else 0f
    )
    // clickable comes before padding, so the tap area also covers the 16 dp and 8 dp padding.
    Row(
        modifier = Modifier
            .clickable(onClick = onClickAction)
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = title,
            color = MaterialTheme.colors.onSurfaceVariant(),
            style = MaterialTheme.typography.getBodyLargeBold()
        )

        ResourceImage(
            Modifier.rotate(rotationAngle),
            R.drawable.icon_expand_more
        )
    }
}
