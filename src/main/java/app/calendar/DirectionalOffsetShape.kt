/*
 * Outlines one horizontal half of a component, picking the left or right half from the layout
 * direction and the mirrored flag.
 */
package app.calendar

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

// Covers the start half of the bounds, or the end half when mirrored.
class DirectionalOffsetShape(private val mirrored: Boolean) : Shape {

    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density,
    ): Outline {
        // Right-to-left swaps the choice: at width 100, an unmirrored shape starts at x 50 in RTL
        // but at x 0 in LTR.
        val offset = if (layoutDirection == LayoutDirection.Ltr) {
            if (mirrored) Offset(size.width / 2f, 0f) else Offset.Zero
        } else {
            if (mirrored) Offset.Zero else Offset(size.width / 2f, 0f)
        }
        return Outline.Rectangle(Rect(offset, Size(size.width / 2f, size.height)))
    }
}
