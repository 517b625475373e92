/*
 * Describes a bet type with two labels, minimum and maximum number bounds, and a double-chance
 * flag.
 */
package app.gamemodel

data class BetType(
    val label : String,
    val labelPreview : String,
    val minNumbers : Int,
    val maxNumbers : Int,
    val isDoubleChance : Boolean
)
