/*
 * After 500 ms, flags the stake as an error unless it is an integer multiple of the stake base.
 */
package app.betting.viewmodel

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

internal suspend fun BettingSlipViewModel.handleOnUserBetUpdated(enteredStake: String) {
    delay(500)
    userBetState.update {
        // With base 100, "300" passes, while "250" and "abc" fail.
        it.copy(isError = !(enteredStake.toIntOrNull()?.rem(it.gameLimits.stakeBase) == 0))
    }
}
