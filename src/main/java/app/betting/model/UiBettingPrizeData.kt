/*
 * Holds the prize values for display, from the price and the limit alerts to the per-combination
 * amounts; every field has a default, and price starts as UNKNOWN.
 */
package app.betting.model

data class UiBettingPrizeData(
    val price: BetValue = BetValue.UnknownValue.UNKNOWN,
    val priceLimit: String = "",
    val priceLimitAlertTitle: String = "",
    val priceLimitAlert: String = "",
    val stakeMultipleWarning: String = "",
    val multiBetStakes: List<MultiBetStake> = emptyList(),
    val isLoading: Boolean = false,
    val isValidateEnabled: Boolean = false,
    val amountsPerCombination: List<String> = emptyList(),
    val showPriceRangeAlertIfNecessary: Boolean = false
)
