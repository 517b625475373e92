package app.betting.viewmodel

import app.navigation2.NavigationEvent

/**
 * Back navigates up, leaving the slip.
 */
internal class HandleBackClickLambda(
    private val viewModel: BettingViewModel,
) {
    suspend operator fun invoke() {
        viewModel.navigator.emit(NavigationEvent.NavigateUp)
    }
}
