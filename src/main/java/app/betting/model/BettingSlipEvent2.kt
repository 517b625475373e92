package app.betting.model

/**
 * Represents different types of interactions a user can have with a betting slip
 */
sealed interface BettingSlipEvent2 {
    /**
     * Carries both the field id and its new text, so one event type serves every input field on
     * the slip.
     */
    data class OnBettingSlipEntered(val id: String, val value: String) : BettingSlipEvent2
    data class OnGameOptionClicked(val selectionType: BettingSelectableItem) : BettingSlipEvent2
    data class OnTypeOfBetUpdate(val updatedTypeOfBet: String) : BettingSlipEvent2
    data class OnGameFormulaUpdate(val updatedGameFormulaId: String) : BettingSlipEvent2
    /**
     * Objects carry no payload; the handler works out the target from the current state.
     */
    object OnBetTypeClicked : BettingSlipEvent2
    object OnFormulaClicked : BettingSlipEvent2
    data class OnBetUpdated(val newBet: String) : BettingSlipEvent2
    object OnAddBettingSlipClicked : BettingSlipEvent2
    object OnDeleteBettingSlipClicked : BettingSlipEvent2
    object OnBettingSlipClosed : BettingSlipEvent2
    object OnBettingSlipCleared : BettingSlipEvent2
    object OnBettingSlipSubmitted : BettingSlipEvent2
}
