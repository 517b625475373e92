/*
 * Loads game parameters for BettingViewModel, holding loadingState true during the fetch and
 * publishing the result to resultRef before loading is cleared.
 */
package app.betting.viewmodel

import app.betting.model.UiGameParameters
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

internal class GetUiBettingDataLambda(
    private val viewModel: BettingViewModel,
    private val resultRef: MutableStateFlow<UiGameParameters?>,
) {
    suspend operator fun invoke(
        scope: CoroutineScope,
    ) {
        viewModel.loadingState.value = true

        val result = viewModel.fetchGameParameters()
        resultRef.value = result
        viewModel.loadingState.value = false
    }
}
