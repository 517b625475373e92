/*
 * Receives pointer events with coordinates, reports a slop value and dispatches events.
 */
package ui.gesture

interface PointerHandler {
    fun onPointer(x: Float, y: Float, event: PointerEvent): Boolean
    fun getSlop(): Float
    fun dispatch(event: PointerEvent)
}
