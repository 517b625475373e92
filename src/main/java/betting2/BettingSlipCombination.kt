/*
 * Holds one betting combination as text fields plus an integer stake.
 */
package betting2

data class BettingSlipCombination(
    val gameOption: String,
    val formula: String,
    val betType: String,
    val numbers: String,
    val additionalNumbers: String,
    val stake: Int,
)
