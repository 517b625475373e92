/*
 * Describes a slip's number entry area: a single field list, or main and additional lists, each
 * with its own limit text and error message.
 */
package app.betting.model

sealed interface BettingNumberFieldState {
    /**
     * Shows the message under the main numbers.
     */
    fun updateError(message: String): BettingNumberFieldState = when (this) {
        is MultiNumberField -> copy(bettingNumbersErrorMessage = message)
        is RegularNumberField -> copy(bettingNumbersErrorMessage = message)
    }

    data class MultiNumberField(
        val bettingNumbersLimitText: String,
        val bettingNumbersErrorMessage: String,
        val bettingFields: List<BettingItem>,
        val additionalNumberLimitText: String,
        val additionalNumberErrorMessage: String,
        val additionalFields: List<BettingItem>
    ) : BettingNumberFieldState

    data class RegularNumberField(
        val bettingFields: List<BettingItem>,
        val bettingNumbersLimitText: String,
        val bettingNumbersErrorMessage: String
    ) : BettingNumberFieldState
}
