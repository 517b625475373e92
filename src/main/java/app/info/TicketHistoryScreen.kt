package app.info

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import app.tickets.history.TicketHistoryViewModel
import app.tickets.history2.ContentEvent
import app.tickets.ui.TicketDetails
import app.ui.components.ErrorContent
import app.ui.components.GreyMatterLoading
import app.ui.components.EmptyContent
import app.ui.components.TitledTopAppBar

/**
 * The Tickets tab: the signed-in number's tickets, loaded page by page as the list scrolls, under
 * a top bar titled with the filter label; the empty state or the error with its retry in their place.
 */
@Composable
fun TicketHistoryScreen(viewModel: TicketHistoryViewModel = hiltViewModel()) {
    val state by viewModel.uiState.collectAsState()
    val tickets = viewModel.historyFlow.collectAsLazyPagingItems()
    val refresh = tickets.loadState.refresh

    // The Unit key sends StartEvent once when the screen enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) { viewModel.handleEvent(ContentEvent.StartEvent) }
    // Keyed on the count too: a reload that ends like the last one still reports its tickets.
    LaunchedEffect(refresh, tickets.itemCount) {
        when (refresh) {
            is LoadState.Loading -> viewModel.handleEvent(ContentEvent.LoadingEvent)
            is LoadState.Error -> viewModel.handleEvent(ContentEvent.OnErrorOccurred(refresh.error, tickets::retry))
            is LoadState.NotLoading -> {
                // The count is sent before the initial-load flag; an empty result reports 0
                // tickets.
                viewModel.handleEvent(ContentEvent.OnLoadingFinished(tickets.itemCount))
                viewModel.handleEvent(ContentEvent.OnInitialLoadingUpdate(true))
            }
        }
    }

    Column(modifier = Modifier.fillMaxSize()) {
        if (state.isTopBarVisible) {
            TitledTopAppBar(title = stringResource(state.toolbarTitle))
        }
        Box(modifier = Modifier.fillMaxSize()) {
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                // A null entry (a placeholder not loaded yet) draws nothing in its slot.
                items(count = tickets.itemCount) { index ->
                    tickets[index]?.let { TicketDetails(it) }
                }
            }
            // Drawn over the list in this order, so the loading indicator sits above the empty and
            // error states.
            state.emptyContentData?.let { EmptyContent(it) }
            state.error?.let { ErrorContent(it) }
            if (refresh is LoadState.Loading) GreyMatterLoading()
        }
    }
}
