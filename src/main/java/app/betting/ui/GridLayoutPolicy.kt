package app.betting.ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

// Lays out variable-height children in a fixed number of side-by-side columns,
// assigning them to the columns in turn (index modulo column count). The column
// step is the last measured child's width plus the spacing.
class GridLayoutPolicy(
    private val columns: Int,
    private val spacing: Int,
) : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Every placeable ends up with the same column step: the last child's width plus spacing,
        // e.g. 100px wide and 8px spacing gives x = 0, 108, 216.
        var widthPx = constraints.minWidth
        val placeables = measurables.map { measurable ->
            val placeable = measurable.measure(constraints)
            widthPx = placeable.width + spacing
            placeable
        }
        // Heights are summed per column first so the layout height is the tallest column, e.g.
        // heights 10, 20, 30 in two columns give 40 and 20, so 40.
        val columnHeights = IntArray(columns) { 0 }
        placeables.forEachIndexed { index, placeable ->
            val columnIndex = index % columns
            columnHeights[columnIndex] += placeable.height
        }
        // With no children the height falls back to minHeight; a tall column is clipped to
        // maxHeight.
        val heightPx = (columnHeights.maxOrNull() ?: constraints.minHeight)
            .coerceAtMost(constraints.maxHeight)
        // The layout always takes maxWidth, whatever the children's widths.
        return layout(constraints.maxWidth, heightPx) {
            val currentYs = IntArray(columns) { 0 }
            placeables.forEachIndexed { index, placeable ->
                val columnIndex = index % columns
                // Column x comes from the shared step times the column index, not from per-column
                // widths.
                val xPx = widthPx * columnIndex
                placeable.place(xPx, currentYs[columnIndex])
                currentYs[columnIndex] += placeable.height
            }
        }
    }
}
