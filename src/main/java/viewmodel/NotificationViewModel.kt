/*
 * Joins the repository's in-app notifications with a local expanded flag into the single
 * NotificationState that the screen collects. The screen's events toggle the list, open a
 * message's link through the navigator, or delete one message by its id.
 */
package viewmodel

import androidx.lifecycle.viewModelScope
import app.navigation2.NavigationEvent
import app.navigation2.NavigationEventSource
import app.notification.SettingsRepositoryHolder
import app.notifications.NotificationEvent
import app.notifications2.Notification
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import viewmodel2.BaseViewModel

data class NotificationState(
    val items: List<Notification> = emptyList(),
    val expanded: Boolean = false,
)

/**
 * The in-app messages at the top of the Play tab.
 */
class NotificationViewModel(
    private val notifications: SettingsRepositoryHolder,
    private val navigator: NavigationEventSource,
) : BaseViewModel<NotificationEvent>() {

    /**
     * Kept only in this view model, so the list starts collapsed each time it is created.
     */
    private val expanded = MutableStateFlow(false)

    /**
     * Any emission from either flow rebuilds the state. WhileSubscribed(5_000) keeps collecting
     * for five seconds after the last subscriber leaves. Until the first emission arrives,
     * collectors see an empty, collapsed state.
     */
    val state: StateFlow<NotificationState> =
        combine(notifications.repository.getInAppNotifications(), expanded) { items, expanded ->
            NotificationState(items, expanded)
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), NotificationState())

    override fun onEvent(event: NotificationEvent) {
        when (event) {
            NotificationEvent.DismissClick -> {
                // Closing the open list clears the messages that were read there.
                if (expanded.value) notifications.repository.clearInAppNotifications()
                // The flip runs after the check above, so that check reads the value from before
                // this click.
                expanded.value = !expanded.value
            }
            is NotificationEvent.LinkClick -> event.link?.let { link ->
                viewModelScope.launch { navigator.emit(NavigationEvent.Link(link)) }
            }
            is NotificationEvent.DeleteClick -> notifications.repository.removeInAppNotification(event.id)
        }
    }
}
