package app.betting.viewmodel

import app.navigation2.NavigationEvent

/**
 * Back navigation always pops to the root.
 */
internal class HandleBackClickLambda(
    private val viewModel: BettingViewModel,
) {
    suspend operator fun invoke() {
        viewModel.navigator.emit(NavigationEvent.NavigateUp)
    }
}
