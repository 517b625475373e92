/*
 * Places the label, icon and underline that NavItemLayout measured, at the coordinates it
 * computed.
 */
package app.bottomnav

import androidx.compose.ui.layout.Placeable

internal class IconLabelPlacement(
    val labelPlaceable: Placeable,
    val labelX: Int,
    val labelY: Int,
    val iconPlaceable: Placeable,
    val iconX: Int,
    val iconY: Int,
    val underlinePlaceable: Placeable,
    val underlineX: Int,
    val height: Int
) : (Placeable.PlacementScope) -> Unit {
    override operator fun invoke(layout: Placeable.PlacementScope) {
        layout.run {
            labelPlaceable.place(
                labelX,
                labelY
            )
            iconPlaceable.place(
                iconX,
                iconY
            )
            // The underline's y is its own height above the item's bottom, so it sits flush with
            // the bottom edge: a height of 80 and a 1 px underline give y 79.
            underlinePlaceable.place(underlineX,height-underlinePlaceable.height)
        }
    }
}
