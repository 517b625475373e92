/*
 * Builds one clickable menu row: text with 1 dp vertical lines at its left and right edges and a
 * horizontal line along the bottom. All three lines use onSurface at 40% opacity. TextItemDivider
 * supplies the 40 dp tall vertical lines.
 */
package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun TextItem(text: String, modifier: Modifier = Modifier, onClick: () -> Unit) {
    // IntrinsicSize.Min makes the row as tall as its tallest child, either a 40 dp divider or the
    // text plus 16 dp of vertical padding. The click area covers the full width of the row.
    Box(
        Modifier.fillMaxWidth().height(IntrinsicSize.Min)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.TopStart
    ) {
        // With no alignment modifier, this divider sits at the box's TopStart corner, forming the
        // row's left edge.
        TextItemDivider()
        Text(
            text = text,
            modifier = Modifier.padding(
                horizontal = 16.dp,
                vertical = 8.dp
            ),
            color = MaterialTheme.colors.onSurface,
            style = MaterialTheme.typography.body1
        )
        // The right-edge line is centered vertically, so it lines up with the left one only when
        // the row is exactly 40 dp tall.
        TextItemDivider(Modifier.align(Alignment.CenterEnd))
        // Full-width line along the row's bottom, separating it from the next item.
        Divider(
            modifier = Modifier.align(Alignment.BottomCenter),
            color = MaterialTheme.colors.onSurface
                .copy(alpha = .4f)
        )
    }
}

@Composable
fun TextItemDivider(modifier: Modifier = Modifier) {
    Divider(
        modifier = modifier
            .height(40.dp)
            .width(1.dp),
        color = MaterialTheme.colors.onSurface
            .copy(alpha = .4f)
    )
}
