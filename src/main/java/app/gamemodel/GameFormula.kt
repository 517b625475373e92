/*
 * A formula with two labels, its list of BetType entries and an additional-numbers flag.
 */
package app.gamemodel

data class GameFormula(
    val label: String,
    val labelPreview: String,
    val betTypes : List<BetType>,
    val hasAdditionalNumbers: Boolean
)
