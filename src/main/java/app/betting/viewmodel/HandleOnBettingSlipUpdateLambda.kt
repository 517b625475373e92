package app.betting.viewmodel

import app.betting.model.BettingNumberFieldState
import app.betting.model.BettingSelectableItem
import app.betting.model.BettingStatus
import app.betting.model.UiBettingSlipData
import betting.slip.BettingSlipData
import either.Either
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlin.math.roundToInt

/**
 * Validates one slip and updates the shared betting state with its prize or an invalid marker.
 */
internal class HandleOnBettingSlipUpdateLambda(
    private val viewModel: BettingViewModel,
    private val slip: UiBettingSlipData,
) {
    suspend operator fun invoke() {
        // Waits half a second after the update before validating.
        delay(500L)

        val numberFieldState = slip.numberFieldState
        // With no number field the main numbers are empty, and extra numbers are only given for a
        // WithExtra field.
        val numbers = when (numberFieldState) {
            is BettingNumberFieldState.Single ->
                BettingSelectableItem.selectedValues(numberFieldState.numbers)

            is BettingNumberFieldState.WithExtra ->
                BettingSelectableItem.selectedValues(numberFieldState.mainNumbers)

            null -> emptyList()
        }
        val extraNumbers =
            if (numberFieldState is BettingNumberFieldState.WithExtra) {
                BettingSelectableItem.selectedValues(numberFieldState.extraNumbers)
            } else {
                null
            }
        // A stake that is not an integer counts as 0. Min and max stake are rounded, so 1.5
        // becomes 2.
        val limits = slip.userBet.limits

        val result = viewModel.validateBettingSlip(
            BettingSlipData(
                numbers,
                extraNumbers,
                limits.stakeBase,
                slip.userBet.stake.toIntOrNull() ?: 0,
                limits.minStake.roundToInt(),
                limits.maxStake.roundToInt(),
            )
        )

        if (result is Either.Left) {
            // Shows "-" in place of this slip's prize.
            val slipIndex = viewModel.bettingSlips.value.keys.indexOf(slip.id)
            viewModel.bettingState.update { state ->
                state.copy(
                    status = BettingStatus.Invalid,
                    prizes = state.prizes.mapIndexed { index, prize ->
                        if (index == slipIndex) "-" else prize
                    },
                    isCalculating = false,
                )
            }
        } else if (result is Either.Right) {
            viewModel.buildBettingState(slip)
        }

        // Any result other than Right marks the slip invalid.
        viewModel.slipValidState.value =
            result is Either.Right
    }
}
