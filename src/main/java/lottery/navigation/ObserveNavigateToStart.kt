package lottery.navigation

import com.welvenor.greymatterlottery.presentation.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Suspends for as long as the flow keeps emitting, so callers should launch it in a scoped
 * coroutine. Each event navigates on the main thread, whichever thread sent it (the token refresh
 * sends from OkHttp's).
 */
suspend fun MainActivity.observeNavigateToStart() = withContext(Dispatchers.Main.immediate) {
    navigateToStart.flow.collect(ObserveNavigateToStartCollector(this@observeNavigateToStart))
}
