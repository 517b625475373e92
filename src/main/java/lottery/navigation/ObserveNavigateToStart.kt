package lottery.navigation

import com.welvenor.greymatterlottery.presentation.MainActivity

/**
 * Suspends for as long as the flow keeps emitting, so callers should launch it in a scoped
 * coroutine.
 */
suspend fun MainActivity.observeNavigateToStart() {
    navigateToStart.flow.collect(ObserveNavigateToStartCollector(this))
}
