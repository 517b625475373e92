/*
 * Display data for one bet combination; the additional numbers and the prize may be null, and the
 * game option is shown by default.
 */
package app.tickets.history2

data class UiCombination(
    val additionalNumbers: String?,
    val betType: String,
    val formula: String,
    val gameOption: String,
    val isWinning: Boolean,
    val numbers: List<String>,
    val price: Int,
    val prize: Int?,
    val showGameOption: Boolean = true,
)
