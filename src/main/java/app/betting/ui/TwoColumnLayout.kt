/*
 * Measures each child at most half the width less the spacing, with no height limit, then stacks
 * even-indexed children in the left column and odd-indexed ones in the right.
 */
package app.betting.ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

/**
 * Lays out its children in two columns of equal width, [spacing] px apart, taking them in turn
 * (index modulo 2) like [GridLayoutPolicy].
 */
class TwoColumnLayout(private val spacing: Int) : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // With maxWidth 300 and spacing 20, each column is 140 px and the right column starts at x
        // 160; the floor at zero covers widths below the spacing.
        val columnWidth = ((constraints.maxWidth - spacing) / 2).coerceAtLeast(0)
        val placeables = measurables.map { it.measure(Constraints(maxWidth = columnWidth)) }
        val columnHeights = IntArray(2)
        placeables.forEachIndexed { index, placeable -> columnHeights[index % 2] += placeable.height }
        // The layout is as tall as the taller column, clamped into the incoming height range.
        val height = columnHeights.max().coerceIn(constraints.minHeight, constraints.maxHeight)
        return layout(constraints.maxWidth, height) {
            val currentYs = IntArray(2)
            placeables.forEachIndexed { index, placeable ->
                placeable.place((columnWidth + spacing) * (index % 2), currentYs[index % 2])
                currentYs[index % 2] += placeable.height
            }
        }
    }
}
