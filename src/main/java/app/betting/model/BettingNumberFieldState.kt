package app.betting.model

sealed interface BettingNumberFieldState {
    /**
     * Holds two independent field groups, each with its own limit text and error message.
     */
    data class MultiNumber(
        val numberLimitText: String,
        val errorMessage: String,
        val bettingFields: List<BettingItem>,
        val additionalLimitText: String,
        val additionalErrorMessage: String,
        val additionalFields: List<BettingItem>
    ) : BettingNumberFieldState

    data class Regular(
        val bettingFields: List<BettingItem>,
        val numberLimitText: String,
        val errorMessage: String
    ) : BettingNumberFieldState
}
