package usecase

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Asks the app to go back to its start (welcome) when the session is lost; the main activity
 * collects [flow] while its nav host shows.
 */
class NavigateToStartUseCase {
    /**
     * The channel is conflated, so losses signalled before the activity collects leave one pending
     * event, and trySend does not suspend.
     */
    val event = Channel<Unit>(Channel.CONFLATED)
    val flow: Flow<Unit> = event.receiveAsFlow()

    operator fun invoke(unit: Unit) {
        event.trySend(unit)
    }
}
