/*
 * An option with two labels holding its formulas, between GameParameters above and GameFormula
 * below.
 */
package app.gamemodel

data class GameOption(
    val label : String,
    val labelPreview : String,
    val formulas: List<GameFormula>
)
