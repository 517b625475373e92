package lottery.navigation

import app.navigation2.NavigationEvent
import com.welvenor.greymatterlottery.presentation.MainActivity
import kotlinx.coroutines.flow.FlowCollector

class ObserveNavigateToStartCollector(private val activity: MainActivity) : FlowCollector<Unit> {
    /**
     * Each emission, whatever its value, sends the user to "welcome" and clears the whole back
     * stack first.
     */
    override suspend fun emit(value: Unit) {
        activity.navigator.emit(NavigationEvent.Destination("welcome", ClearBackStack))
    }
}
