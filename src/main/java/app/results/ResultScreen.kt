/*
 * Draws the paged draw results. The view model produces the results, flags and one-shot events,
 * and this composable reports the paging refresh state back to it. From those reports the view
 * model sets the loading, empty and error flags that drive the overlays. A FiltersCleared event
 * from the view model scrolls the list back to the top.
 */
package app.results

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import app.drawresults.ui.drawWeekResults
import app.navigation.results.ResultParams
import app.results.viewmodel.ResultEvent
import app.results.viewmodel.ResultViewModel
import app.results.viewmodel.getDrawResults
import app.ui.components.ErrorContent
import app.ui.components.GreyMatterLoading
import app.ui.components.EmptyContent
import app.ui.components.TitledTopAppBar

/**
 * The Results tab: the weeks of results that [params] selects, loaded page by page as the list
 * scrolls, under a top bar whose action opens or clears the filter.
 */
@Composable
fun ResultScreen(params: ResultParams, viewModel: ResultViewModel = hiltViewModel()) {
    // The title and action text come from the filter state. The three flags below change only
    // through the load events this screen sends.
    val uiState by viewModel.uiState.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()
    val error by viewModel.error.collectAsState()
    val empty by viewModel.empty.collectAsState()
    // Nothing is emitted until the view model has received its first page, because results skips
    // the initial null.
    val items = viewModel.results.collectAsLazyPagingItems()
    // Held here rather than inside the list, so that the event collector below can scroll it.
    val listState = rememberLazyListState()

    // Keyed on params, so new params start a new request, while recomposing with the same params
    // does not.
    LaunchedEffect(params) { viewModel.getDrawResults(params) }
    // The events come from a channel, so each one reaches a single collector. Keying on the view
    // model keeps that one collector alive across recompositions.
    LaunchedEffect(viewModel) {
        viewModel.events.collect { if (it is ResultEvent.FiltersCleared) listState.scrollToItem(0) }
    }
    val refresh = items.loadState.refresh
    // A change in the item count alone also re-runs this block. That way a finished load reports
    // its new count even if its refresh state compares equal to the last one.
    LaunchedEffect(refresh, items.itemCount) {
        when (refresh) {
            is LoadState.Loading -> viewModel.onEvent(ResultEvent.LoadStarted)
            is LoadState.NotLoading -> viewModel.onEvent(ResultEvent.LoadFinished(items.itemCount))
            is LoadState.Error -> viewModel.onEvent(ResultEvent.LoadFailed(refresh.error, items::retry))
        }
    }

    Scaffold(
        topBar = {
            TitledTopAppBar(
                title = uiState.title,
                actionText = uiState.actionText,
                onActionClick = { viewModel.onEvent(ResultEvent.FilterTopBarActionClicked) },
            )
        },
    ) { padding ->
        Box(Modifier.padding(padding).fillMaxSize()) {
            LazyColumn(Modifier.fillMaxSize(), state = listState) {
                // The row's index is passed as the variant, so each week's look depends on where
                // it sits in the list.
                items(items.itemCount) { index -> items[index]?.let { drawWeekResults(it, variant = index) } }
            }
            // These are drawn after the list, so they cover it; the loading indicator is drawn
            // last and sits on top.
            empty?.let { EmptyContent(it) }
            error?.let { ErrorContent(it) }
            if (isLoading) GreyMatterLoading()
        }
    }
}
