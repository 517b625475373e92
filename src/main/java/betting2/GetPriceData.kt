package betting2

data class GetPriceData(
    val price: Int,
    val pricesPerCombination: List<Double>?,
) {
    /**
     * Gives the same text as the generated data class toString would.
     */
    override fun toString(): String {
        return "GetPriceData(price=$price, pricesPerCombination=$pricesPerCombination)"
    }
}
