/*
 * Drives the ticket history screen. Intents given to onIntent write into five MutableStateFlows,
 * which combine into one TicketHistoryUiState exposed as state. Refresh starts a collector on
 * showOnlyWinnings, so tickets are loaded at once and again whenever ToggleFilter changes the
 * flag. Each load either passes the loaded id to openTicket or signals navigateToStart. Error puts
 * dialog content into filterState, and the next ResultsLoaded clears it.
 */
package com.welvenor.greymatterlottery.presentation.feature.tickets.viewmodel

import analytics.Analytics
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import base.BaseViewModel
import ci.lotobonheur.android.R
import content.FilterContent
import content.TicketsListContent
import filters.TicketFilter
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import providers.MessageFactory
import providers.ResourceProvider
import results.MessageContent.None
import results.MessageContent.Text
import results.TicketsResult
import ticketsui.TicketHistoryIntent
import ticketsui.TicketHistoryIntent.ClickBack
import ticketsui.TicketHistoryIntent.ClickFilter
import ticketsui.TicketHistoryIntent.Error
import ticketsui.TicketHistoryIntent.Refresh
import ticketsui.TicketHistoryIntent.ResultsLoaded
import ticketsui.TicketHistoryIntent.ToggleFilter
import ticketsui.TicketHistoryUiState
import usecases.NavigateToStart
import usecases.TicketsSource

class TicketHistoryViewModel(
    val analytics: Analytics,
    val ticketFilter: TicketFilter,
    val ticketsSource: TicketsSource,
    val navigateToStart: NavigateToStart,
    val messageFactory: MessageFactory,
    val resources: ResourceProvider
) : BaseViewModel<TicketHistoryIntent>() {

    /**
     * Null until the first Refresh; afterwards it holds the collector that reacts to
     * showOnlyWinnings.
     */
    var currentJob: Job? = null

    val actions: Channel<TicketHistoryIntent> = Channel(Channel.BUFFERED)
    /**
     * receiveAsFlow hands each element to only one collector, even when several collect it.
     */
    val actionFlow: Flow<TicketHistoryIntent> = actions.receiveAsFlow()

    val mutableTickets = MutableStateFlow(PagingData.empty<Any>())
    val tickets: StateFlow<PagingData<Any>> = mutableTickets.asStateFlow()

    val isLoading = MutableStateFlow(false)
    val filterState = MutableStateFlow<FilterContent?>(null)
    val showOnlyWinnings = MutableStateFlow(false)
    val listContent = MutableStateFlow<TicketsListContent?>(null)
    val isEmptyVisible: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * Emits again whenever any of the five flows changes. With WhileSubscribed(5_000), the combine
     * keeps running for 5 seconds after the last subscriber leaves, and subscribers see
     * TicketHistoryUiState() until the first combined value.
     */
    val state: StateFlow<TicketHistoryUiState> = combine(
        showOnlyWinnings, filterState, listContent, isLoading, isEmptyVisible
    ) { showOnlyWinnings, actions, listContent, loading, emptyState ->
        TicketHistoryUiState(
            isNotLoading = !loading,
            isEmptyVisible = emptyState,
            titleRes = if (showOnlyWinnings) {
                R.string.tickets_screen_filter_show_all_title
            } else {
                R.string.tickets_screen_filter_show_winings_title
            },
            filterContent = actions,
            listContent = listContent
        )
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5_000),
        TicketHistoryUiState()
    )

    fun onIntent(intent: TicketHistoryIntent) {
        when (intent) {
            ClickBack -> {
                // This turns state.isNotLoading to false.
                isLoading.value = true
            }

            ClickFilter -> {
                // openFilters is suspending, so it runs in viewModelScope and is cancelled when
                // the view model is cleared.
                viewModelScope.launch { openFilters() }
            }

            is ToggleFilter -> {
                // While a Refresh collector is active, a changed value starts a new load. Writing
                // the same value does nothing, because StateFlow drops equal values.
                showOnlyWinnings.value = intent.show
            }

            is ResultsLoaded -> {
                isLoading.value = false
                filterState.value = null
                // Only a count of exactly 0 shows the resolved empty message; any other count,
                // including a negative one, clears the list content.
                if (intent.count == 0) {
                    listContent.value = TicketsListContent(
                        emptyState = resources.stringResolver.resolve(R.string.tickets_screen_empty_message)
                    )
                } else {
                    listContent.value = null
                }
            }

            is Error -> {
                // A null error message becomes None rather than an empty Text.
                val messageContent = intent.error.message?.let {
                    Text(text = it)
                } ?: None
                // The created content becomes state.filterContent and stays until a ResultsLoaded
                // intent sets filterState back to null.
                val filterContent = messageFactory.create(messageContent, intent.onRetry)
                filterState.value = filterContent
            }

            Refresh -> {
                // Reloads the tickets every time the winnings filter changes; a new refresh
                // replaces the previous collector.
                currentJob?.cancel()
                // onEach on a StateFlow first runs with the current value, so a Refresh loads
                // straight away. Because StateFlow is conflated, values that change during a slow
                // load are skipped except the latest.
                currentJob = showOnlyWinnings.onEach {
                    handleTicketsResult(this@TicketHistoryViewModel, it)
                }.launchIn(viewModelScope)
            }
        }
    }

    private companion object {

        private suspend fun handleTicketsResult(viewModel: TicketHistoryViewModel, showWinnings: Boolean) {
            // The collector stays suspended here until load returns, so loads never overlap within
            // one collector.
            when (val ticketsResult = viewModel.ticketsSource.load()) {
                is TicketsResult.Success -> {
                    // openTicket runs as a child of viewModelScope, not of currentJob, so a later
                    // Refresh does not cancel it.
                    viewModel.viewModelScope.launch {
                        viewModel.openTicket(
                            ticketsResult.value.id,
                            showWinnings
                        )
                    }
                }

                is TicketsResult.Empty -> {
                    // The result of trySend is ignored, so a signal that cannot be sent is dropped
                    // without notice.
                    viewModel.navigateToStart.channel.trySend(Unit)
                }
            }
        }
    }
}
