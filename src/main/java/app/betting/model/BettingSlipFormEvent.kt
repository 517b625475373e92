/*
 * Lists the inputs the slip form sends to its view model: text typed into a number cell or the
 * stake, game option, bet type and formula choices, the info and dialog actions, quick pick and
 * clearing.
 */
package app.betting.model

/**
 * Represents different types of interactions a user can have with a betting slip
 */
sealed interface BettingSlipFormEvent {
    /**
     * id names the number cell; value is the raw text typed, with no check here.
     */
    data class OnBettingSlipEntered(val id: String, val value: String) : BettingSlipFormEvent
    data class OnGameOptionClicked(val selectionType: BettingSelectableItem) : BettingSlipFormEvent
    data class OnTypeOfBetUpdate(val updatedTypeOfBetId: String) : BettingSlipFormEvent
    data class OnGameFormulaUpdate(val updatedGameFormulaId: String) : BettingSlipFormEvent
    object OnBetTypeInfoClicked : BettingSlipFormEvent
    object OnFormulaInfoClicked : BettingSlipFormEvent
    /**
     * newBet is the whole stake text after each edit.
     */
    data class OnBetUpdated(val newBet: String) : BettingSlipFormEvent
    object OnDialogDismissed : BettingSlipFormEvent
    object OnGameOptionInfoClicked : BettingSlipFormEvent
    object OnInformationClicked : BettingSlipFormEvent
    object OnBettingSlipCleared : BettingSlipFormEvent
    object OnQuickPickClicked : BettingSlipFormEvent
}
