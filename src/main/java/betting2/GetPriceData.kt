package betting2

/**
 * Pairs an integer price with per-combination Double prices, which may be null.
 */
data class GetPriceData(
    val price: Int,
    val pricesPerCombination: List<Double>?,
)
