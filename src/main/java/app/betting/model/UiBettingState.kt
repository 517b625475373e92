/*
 * Top-level betting state: the initial slip, updated slips keyed by a string, prize data, an
 * optional error, and the slip status, which starts as SingleBet.
 */
package app.betting.model

import ui.form.ErrorData

data class UiBettingState(
    val initialBettingSlip: UiBettingSlipData = UiBettingSlipData(),
    val updatedBettingSlips: Map<String, UiBettingSlipData> = emptyMap(),
    val prizeData: UiBettingPrizeData = UiBettingPrizeData(),
    val errorData: ErrorData? = null,
    val bettingSlipStatus: BettingSlipStatus = BettingSlipStatus.SingleBet,
    val isAddBettingSlipVisible: Boolean = true,
    val isAddBettingSlipEnabled: Boolean = false,
    val isLoading: Boolean = false
)
