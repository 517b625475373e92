/*
 * Places a dropdown popup next to its anchor. The x coordinate is the first alignment candidate
 * that fits the window width, and y is the first candidate that stays a 48 dp gap inside the top
 * and bottom edges. Each chosen rectangle goes to onPositionCalculated before the offset is
 * returned. Instances compare by their three properties.
 */
package app.ui

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupPositionProvider

class GreyMatterDropDownMenuPositionProvider(val contentOffset: DpOffset, 
	val density: Density, val onPositionCalculated: (IntRect, IntRect) -> Unit) : PopupPositionProvider {
	override fun calculatePosition(anchorBounds: IntRect, windowSize: IntSize, layoutDirection: LayoutDirection, popupContentSize: IntSize): IntOffset {
		val edgeGap: Int = density.run { 48.dp.roundToPx() }
		val horizontalOffsetPx: Int = density.run { contentOffset.x.roundToPx() }
		val verticalOffsetPx: Int = density.run { contentOffset.y.roundToPx() }
		val anchorStartAligned: Int = anchorBounds.left + horizontalOffsetPx
		val anchorEndAligned: Int = anchorBounds.right - horizontalOffsetPx - popupContentSize.width
		// Left-to-right order is anchor start, anchor end, then a window edge. Example: window
		// 1080, popup 400, anchor 800..1000, no offset gives 800, which fails (1200 > 1080), so
		// 600 is used.
		val startAlignments: List<Int> = listOf(anchorStartAligned, anchorEndAligned, if (anchorBounds.left < 0) 0 else windowSize.width - popupContentSize.width)
		// Right-to-left tries anchor end first, then anchor start, then 0 or the right window
		// edge.
		val endAlignments: List<Int> = listOf(anchorEndAligned, anchorStartAligned, if (anchorBounds.right <= windowSize.width) 0 
            else windowSize.width - popupContentSize.width)
		// First candidate x that keeps the whole popup inside the window
		val startXOffset: Int? = if (layoutDirection == LayoutDirection.Ltr) startAlignments.firstOrNull{ it >= 0 && it + popupContentSize.width <= windowSize.width }
            else endAlignments.firstOrNull { it >= 0 && it + popupContentSize.width <= windowSize.width }
		// When no candidate fits, the popup is aligned to the anchor end even if it then crosses a
		// window edge.
		var xOffset: Int = startXOffset ?: anchorEndAligned
		// Y order is below the anchor, above it, centred on the anchor top, then near the window
		// bottom. Example: height 2000, gap 48 px, anchor 1750..1800, popup 500: below ends at
		// 2300, past 1952, so 1250 is used.
		val belowAnchorTop: Int = maxOf(anchorBounds.bottom + verticalOffsetPx, edgeGap)
		val topYOffset: Int = anchorBounds.top - verticalOffsetPx - popupContentSize.height
		val anchorCenteredYOffset: Int = anchorBounds.top - popupContentSize.height / 2
		// First candidate y that keeps the popup at least the edge gap away from the top and bottom of the window
		val yOffset: Int = listOf(belowAnchorTop, topYOffset, anchorCenteredYOffset, windowSize.height - popupContentSize.height - edgeGap)
			.firstOrNull { it >= edgeGap && it + popupContentSize.height <= windowSize.height - edgeGap } ?: topYOffset
		onPositionCalculated(anchorBounds, IntRect(IntOffset(xOffset, yOffset), popupContentSize))
		return IntOffset(x = xOffset, y = yOffset)
	}
	/**
	 * Equality covers the offset, density and callback instance, so providers rebuilt from the
	 * same values compare equal.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is GreyMatterDropDownMenuPositionProvider) return false
		if (contentOffset != other.contentOffset) return false
		if (density != other.density) return false
		if (onPositionCalculated != other.onPositionCalculated) return false
		return true
	}
	/**
	 * Mixes the same three properties, so equal providers hash equally.
	 */
	override fun hashCode(): Int {
		val result: Int = contentOffset.hashCode()
		return (density.hashCode() + result * 31) * 31 + onPositionCalculated.hashCode()
	}
	override fun toString(): String {
		return "GreyMatterDropDownMenuPositionProvider(contentOffset=$contentOffset, density=$density, onPositionCalculated=$onPositionCalculated)"
	}
}
