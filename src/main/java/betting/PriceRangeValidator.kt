package betting

/**
 * Checks a slip's total price against the game's price limits.
 */
class PriceRangeValidator {

    /**
     * Both limits are inclusive: a total of exactly minPrice or maxPrice is in range.
     */
    fun isInRange(price: Double, minPrice: Double, maxPrice: Double): Boolean = price in minPrice..maxPrice
}
