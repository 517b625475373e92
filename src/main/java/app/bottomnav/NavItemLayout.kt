/*
 * Measures the icon, label and underline children of a navigation item and turns the results into
 * an IconLabelPlacement. The item takes the full maximum height and is as wide as the wider of
 * icon and label. Vertical positions are counted upward from the bottom edge.
 */
package app.bottomnav

import androidx.compose.ui.layout.FirstBaseline
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Constraints

internal object NavItemLayout : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // first throws NoSuchElementException if no child carries the id, so all three ids must be
        // present.
        val icon = measurables.first {
            it.layoutId == "icon"
        }.measure(constraints)
        // minHeight is dropped so the label keeps its natural height instead of being stretched.
        val label = measurables.first {
            it.layoutId == "label"
        }.measure(constraints.copy(minHeight = 0))
        val underLine = measurables.first {
            it.layoutId == "underLine"
        }.measure(constraints)
        val itemHeight = constraints.maxHeight
        val labelBaseline = label[FirstBaseline]
        val labelSpacingPx = labelSpacing.roundToPx()
        // Example with 12 dp as 12 px: item height 80, label baseline 14 and icon height 24 give
        // labelY 80-14-12 = 54 and iconY 80-24-24 = 32. Widths of 60 and 24 give itemWidth 60 and
        // iconX 18.
        val itemWidth = maxOf(label.width, icon.width)
        // The label's baseline sits one spacing above the bottom edge, the icon ends two spacings above it
        // and the underline is placed at the very bottom; all three are centered horizontally.
        val placement = IconLabelPlacement(
            labelPlaceable = label,
            labelX = (itemWidth - label.width) / 2,
            labelY = itemHeight - labelBaseline - labelSpacingPx,
            iconPlaceable = icon,
            iconX = (itemWidth - icon.width) / 2,
            iconY = itemHeight - labelSpacingPx * 2 - icon.height,
            underlinePlaceable = underLine,
            underlineX = (itemWidth - underLine.width) / 2,
            height = itemHeight
        )
        return layout(
            width = itemWidth,
            height = itemHeight,
            alignmentLines = mapOf(),
            placementBlock = placement
        )
    }
}
