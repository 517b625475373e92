/*
 * Immutable snapshot of a betting slip's fields and stake amounts.
 */
package betting.slip

/**
 * additionalBettingFields is nullable, so a missing list differs from an empty one.
 */
data class BettingSlipData(
        val bettingFields: List<BettingSlipField>,
        val additionalBettingFields: List<BettingSlipField>?,
        val stakeBase: Int,
        val enteredStake: Int,
        val minimumStake: Int,
        val maximumStake: Int,
)
