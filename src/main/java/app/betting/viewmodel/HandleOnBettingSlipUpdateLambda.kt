/*
 * Validates one betting slip after a short wait and publishes the outcome to BettingViewModel. The
 * slip's picker is flattened into main and extra number lists and combined with the bet and stake
 * limits into BettingSlipData, which is then validated. A failure blanks that slip's prize amount
 * and a success asks for a new price; slipValidState records which of the two happened.
 */
package app.betting.viewmodel

import app.betting.model.BettingNumberFieldState
import app.betting.model.BettingItem
import app.betting.model.UiBettingSlipData
import betting.slip.BettingSlipData
import either.Either
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlin.math.roundToInt

internal class HandleOnBettingSlipUpdateLambda(
    private val viewModel: BettingViewModel,
    private val slip: UiBettingSlipData,
) {
    suspend operator fun invoke() {
        // Waits 500 ms first; if the coroutine is cancelled during the wait, no validation
        // happens.
        delay(500L)

        val numberFieldState = slip.bettingPicker
        // With no number field the main numbers are empty, and extra numbers are only given for a
        // multi-number field.
        val numbers = with(BettingItem.AvailableItemHelpers) {
            when (numberFieldState) {
                is BettingNumberFieldState.RegularNumberField -> numberFieldState.bettingFields.toSlipFields()
                is BettingNumberFieldState.MultiNumberField -> numberFieldState.bettingFields.toSlipFields()
                null -> emptyList()
            }
        }
        val extraNumbers =
            if (numberFieldState is BettingNumberFieldState.MultiNumberField) {
                with(BettingItem.AvailableItemHelpers) { numberFieldState.additionalFields.toSlipFields() }
            } else {
                null
            }
        val limits = slip.userBet.gameLimits

        // Non-numeric bet text counts as a stake of 0, and the limits are rounded to whole
        // numbers, for example a maxStake of 99.5 becomes 100.
        val result = viewModel.validateBettingSlip(
            BettingSlipData(
                numbers,
                extraNumbers,
                limits.stakeBase,
                slip.userBet.bet.toIntOrNull() ?: 0,
                limits.minStake.roundToInt(),
                limits.maxStake.roundToInt(),
            )
        )

        if (result is Either.Left) {
            // Shows "-" in place of this slip's amount.
            val slipIndex = viewModel.bettingSlips.value.keys.indexOf(slip.id)
            viewModel.prizeDataStateSource.update { state ->
                state.copy(
                    amountsPerCombination = state.amountsPerCombination.mapIndexed { index, amount ->
                        if (index == slipIndex) "-" else amount
                    },
                    isLoading = false,
                )
            }
        } else if (result is Either.Right) {
            viewModel.refreshPrice(slip)
        }

        viewModel.slipValidState.value =
            result is Either.Right
    }
}
