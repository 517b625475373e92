/*
 * Holds the notification screen's state by merging a mirrored item list and a boolean flag into
 * one NotificationState that is shared while collected. Init collects cache.source.observe() in
 * the view model scope, so each emission replaces the whole list. Read and Delete events launch
 * markAsRead or deleteNotification with the item id, while ToggleLoading flips the flag at once
 * without a coroutine.
 */
package com.welvenor.greymatterlottery.presentation.feature.notification.viewmodel

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import navigation.Navigator
import notificationactions.deleteNotification
import notificationactions.markAsRead
import notificationdata.NotificationRepository
import notifications.NotificationEvent
import notifications.NotificationItem
import notifications.NotificationState

class NotificationViewModel(
    private val repository: NotificationRepository,
    private val navigator: Navigator,
    cache: NotificationRepository
) : BaseViewModel<NotificationEvent>() {

    private val items = MutableStateFlow<List<NotificationItem>>(emptyList())
    private val loading = MutableStateFlow(false)

    /**
     * The boolean flow fills the hasUnread field; a change in either flow emits a new state, and
     * NotificationState() is what collectors see before the first combined value.
     */
    val state = combine(items, loading) { list, hasUnread ->
        NotificationState(
            items = list,
            hasUnread = hasUnread
        )
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), NotificationState())

    /**
     * Collection lasts as long as viewModelScope and ends when the view model is cleared; the
     * cache parameter is used only here.
     */
    init {
        cache
            .source
            .observe()
            .onEach { list -> items.update { list } }
            .launchIn(viewModelScope)
    }

    override fun onEvent(event: NotificationEvent) {
        when (event) {
            is NotificationEvent.Read ->
                viewModelScope.launch {
                    markAsRead(event.id)
                }

            is NotificationEvent.Delete ->
                viewModelScope.launch {
                    deleteNotification(event.id)
                }

            // update applies the negation atomically, so two quick toggles return the flag to its
            // previous value.
            NotificationEvent.ToggleLoading ->
                loading.update { !it }
        }
    }
}
