/*
 * Works out where a popup menu's TransformOrigin should sit, given the menu's bounds and its
 * parent's bounds, and writes the result into the supplied MutableState. It implements (IntRect,
 * IntRect) -> Unit, so an instance can be passed wherever such a callback is expected. Both axes
 * use the same rule: the origin is the midpoint of the overlap between parent and menu, taken as a
 * fraction of the menu's size.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.unit.IntRect
import kotlin.math.max
import kotlin.math.min

class MenuAlignmentCalculator(
    val transformOriginState: MutableState<TransformOrigin>
) : (IntRect, IntRect) -> Unit{
    override fun invoke(parentBounds: IntRect, menuBounds: IntRect) {
        var xOffset = 1f
        var yOffset = 1f

        // A menu that starts at or below the parent's bottom gets 0 on this axis, and one ending
        // at or above its top gets 1. A zero-height menu gets 0, which avoids dividing by zero.
        // Example: parent 100..200 and menu 150..350 give an overlap midpoint of (150+200)/2=175,
        // so the origin is (175-150)/200=0.125. The midpoint is computed with integer division, so
        // it is truncated.
        if (menuBounds.top < parentBounds.bottom) {
            yOffset = if (menuBounds.bottom <= parentBounds.top)
                1f
            else if (menuBounds.bottom - menuBounds.top == 0)
                0f
            else {
                val overlapMidpoint =
                    (max(parentBounds.top, menuBounds.top) + min(parentBounds.bottom, menuBounds.bottom)) / 2
                (overlapMidpoint - menuBounds.top).toFloat() / (menuBounds.bottom - menuBounds.top)
            }
        } else {
            yOffset = 0f
        }

        if (menuBounds.left < parentBounds.right) {
            xOffset = if (menuBounds.right <= parentBounds.left)
                1f
            else if (menuBounds.right - menuBounds.left == 0)
                0f
            else {
                val overlapMidpoint =
                    (max(parentBounds.left, menuBounds.left) + min(parentBounds.right, menuBounds.right)) / 2
                (overlapMidpoint - menuBounds.left).toFloat() / (menuBounds.right - menuBounds.left)
            }
        } else {
            xOffset = 0f
        }

        // The state is written once per call, with both axes together.
        transformOriginState.value = TransformOrigin(xOffset, yOffset)
    }
}
