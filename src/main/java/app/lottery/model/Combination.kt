/*
 * Holds one ticket combination: its numbers, preview texts, price, winning flag and optional
 * prize.
 */
package app.lottery.model

data class Combination(
    val additionalNumbers: String?,
    val betTypePreview: String,
    val formulaPreview: String,
    val gameOptionPreview: String,
    val isWinning: Boolean,
    val numbers: List<String>,
    val price: Int,
    val prize: Int?
)
