/*
 * Lists the betting slip screen's user actions; only slip updates, game option changes and expand
 * clicks carry data, the expand event a slip id.
 */
package app.betting.model

sealed interface BettingSlipEvent {
    data class OnBettingSlipUpdate(val updatedBettingSlipData: UiBettingSlipData) : BettingSlipEvent
    object OnSlipSubmit : BettingSlipEvent
    object OnSlipDismiss : BettingSlipEvent
    object OnBackClicked : BettingSlipEvent
    object OnSlipClose : BettingSlipEvent
    data class OnGameOptionUpdate(val label: String) : BettingSlipEvent
    data class OnExpandClicked(val bettingSlipId: String) : BettingSlipEvent
    object OnAddBettingSlip : BettingSlipEvent
}
