package app.betting.model

/**
 * Represents the different states a betting slip can be in
 */
sealed interface BettingSlipStatus {
    /**
     * Holds no slip list; the single slip lives outside this status.
     */
    object SingleBet : BettingSlipStatus
    /**
     * Each entry keeps its own expanded flag, so the list order is the display order.
     */
    data class MultiBet(val bettingSlips: List<MultiBettingSlipInformation>) : BettingSlipStatus
}
