/*
 * Renders a results filter form whose content all comes from the view model's state, and sends
 * each user action back as a ResultsEvent. On first composition it sends OnStart with the given
 * draw types. After that, the top bar icon, draw-type picker, month calendar and filter button
 * each emit their own event. The screen keeps no filter state of its own, only the scroll
 * position.
 */
package app.resultsfilter

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.material.Scaffold
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.Alignment
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import app.calendar.MonthCalendar
import app.calendar.DrawTypeSheet
import app.ui.components.TitledTopAppBar
import app.results.filter.ResultsFilterViewModel
import com.welvenor.greymatterlottery.presentation.feature.results.model.ResultDrawTypes
import ui.SecondaryButton
import results.ResultsEvent

@Composable
fun ResultsFilterScreen(resultDrawTypes: ResultDrawTypes) {
    // hiltViewModel returns the instance scoped to the nearest ViewModelStoreOwner, so state
    // outlives recomposition.
    val viewModel = hiltViewModel<ResultsFilterViewModel>()
    val scrollState = rememberScrollState()
    // Each new emission from the view model's state flow triggers recomposition through this
    // delegated value.
    val state by viewModel.state.collectAsState()

    // With Unit as key this runs once per entry into composition; a changed resultDrawTypes on the
    // same screen does not resend OnStart.
    LaunchedEffect(Unit) { viewModel.onEvent(ResultsEvent.OnStart(resultDrawTypes)) }

    // The top bar's icon click sends OnCalendarDismissed.
    Scaffold(
        topBar = {
            TitledTopAppBar(
                title = state.resultFilterData.topBarTitle,
                icon = state.resultFilterData.iconId,
                onIconClick = { viewModel.onEvent(ResultsEvent.OnCalendarDismissed) }
            )
        }
    ) {
        // Scaffold's inner padding is applied first so content starts below the top bar. The inner
        // column's weight with fill=false lets it shrink to its content but never exceed the
        // remaining height, so scrolling begins only when content overflows.
        Column(
            modifier = Modifier
                .padding(it)
                .fillMaxSize()
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Scrollable filter content; the button below stays outside the scroll area
            Column(
                modifier = Modifier
                    .weight(1f, fill = false)
                    .clipToBounds()
                    .verticalScroll(scrollState),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The trailing lambda forwards the picked item as OnDrawTypeItemClicked.
                DrawTypeSheet(
                    state.resultFilterData.drawTypePickerTitle,
                    state.selectedDrawType,
                    state.resultFilterData.drawTypes
                ) { selected ->
                    viewModel.onEvent(ResultsEvent.OnDrawTypeItemClicked(selected))
                }

                Spacer(Modifier.height(40.dp))

                // When calendarState is null, only the picker and spacer are shown.
                state.resultFilterData.calendarState?.let {
                    // Start and end dates arrive together and are sent as one event.
                    MonthCalendar(
                        it
                    ) { startDate, endDate ->
                        viewModel.onEvent(
                            ResultsEvent.OnDateSelectionUpdated(
                                startDate,
                                endDate
                            )
                        )
                    }
                }
            }
            // Kept outside the scrolling column, so the filter button stays visible however long
            // the calendar grows; its text comes from state rather than a fixed string.
            SecondaryButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 40.dp),
                text = state.resultFilterData.filterButtonText,
                onClick = { viewModel.onEvent(ResultsEvent.OnFilterClicked) }
            )
        }
    }
}
