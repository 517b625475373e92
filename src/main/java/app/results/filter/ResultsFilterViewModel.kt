/*
 * Drives the results filter screen. OnStart fills in the static filter texts and a calendar
 * window, clicks record the chosen draw type and date range, and OnFilterClicked turns those
 * choices into results-route params. The UI observes `state`, which combines the draw type with
 * the filter data; the date range is kept apart and read only when filtering. Filtering sends a
 * rebuilt results route to the bottom navigator and then navigates up on the main navigator, while
 * dismissing the calendar only navigates up. OnStart should come first, because until then
 * filterState holds a default ResultFilterData with no titles or calendar.
 */
package app.results.filter

import androidx.lifecycle.viewModelScope
import app.navigation.results.ResultParams
import app.navigation.results.ResultsScreen
import app.navigation2.NavigationEventSource
import app.navigation2.NavigationEvent
import app.screens.ResourcesHolder
import viewmodel2.BaseViewModel
import ci.lotobonheur.android.R
import com.google.android.gms.internal.measurement.IsoDateFormatter
import com.welvenor.greymatterlottery.presentation.feature.results.model.ResultDrawTypes
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import results.CalendarState
import results.DateSelection
import results.ResultFilterData
import results.ResultFilterState
import results.ResultsEvent
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.temporal.WeekFields
import java.util.Locale
import javax.inject.Inject
import javax.inject.Named

class ResultsFilterViewModel @Inject constructor(
    private val resultsFilterResources: ResourcesHolder,
    private val dateFormatter: IsoDateFormatter,
    @Named("bottomNavigator") private val bottomNavigator: NavigationEventSource,
    private val navigator: NavigationEventSource,
) : BaseViewModel<ResultsEvent>() {

    /**
     * Starts empty until a draw type is clicked. A filter before any click therefore sends an empty
     * lotto type.
     */
    private val drawTypeState = MutableStateFlow("")
    /**
     * Replaced as a whole on OnStart; no other event writes it.
     */
    private val filterState = MutableStateFlow(ResultFilterData())
    /**
     * Not part of the combined `state`. Date choices are only read when the filter is sent, and the
     * UI is not redrawn for them.
     */
    private val dateRangeState = MutableStateFlow(DateSelection())

    /**
     * stateIn with WhileSubscribed runs the combine only while something collects. Until the first
     * combined value arrives, observers see an empty ResultFilterState. Both sources are
     * StateFlows, so combine emits as soon as it is collected.
     */
    val state = combine(
        drawTypeState,
        filterState,
    ) { drawType, filterData ->
        ResultFilterState(drawType, filterData)
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(),
        initialValue = ResultFilterState(),
    )

    override fun onEvent(event: ResultsEvent) {
        when (event) {
            is ResultsEvent.OnDrawTypeItemClicked -> {
                viewModelScope.launch {
                    drawTypeState.update { event.newDrawType }
                }
            }

            is ResultsEvent.OnStart -> {
                val drawTypes = event.resultData.drawTypes
                val currentMonth = YearMonth.now()
                // The calendar spans from the same month ten years back through the current month,
                // 121 months inclusive, since endMonth is also currentMonth.
                val startMonth = currentMonth.minusYears(10)
                val today = LocalDate.now()
                val firstDayOfWeek = WeekFields.of(Locale.getDefault()).firstDayOfWeek
                // The DayOfWeek ordinal runs from MONDAY = 0 to SUNDAY = 6. For a Sunday-first
                // locale this gives 1, so takeLast(1) = [SUNDAY] comes before MONDAY..SATURDAY.
                // For a Monday-first locale it gives 7, so takeLast keeps all seven and dropLast
                // leaves nothing, which keeps the order MONDAY..SUNDAY.
                val daysFromStartOfWeekToSunday = 7 - firstDayOfWeek.ordinal
                // Rotate the week so that it starts on the locale's first day
                val daysOfWeek = DayOfWeek.entries.takeLast(daysFromStartOfWeekToSunday) +
                    DayOfWeek.entries.dropLast(daysFromStartOfWeekToSunday)

                // String resources are resolved at OnStart time. Any earlier filter data is
                // dropped, not merged.
                filterState.update {
                    ResultFilterData(
                        topBarTitle = resultsFilterResources.resources.getString(R.string.draw_results_filter_screen_navigation_bar_title),
                        drawTypePickerTitle = resultsFilterResources.resources.getString(R.string.draw_results_filter_screen_draw_type_picker_title),
                        calendarPeriodPickerTitle = resultsFilterResources.resources.getString(R.string.draw_results_filter_screen_calendar_picker_title),
                        filterButtonText = resultsFilterResources.resources.getString(R.string.draw_results_filter_screen_filter_button_title),
                        iconId = R.drawable.icon_back_arrow,
                        drawTypes = drawTypes,
                        calendarState = CalendarState(
                            currentMonth = currentMonth,
                            startMonth = startMonth,
                            endMonth = currentMonth,
                            today = today,
                            daysOfWeek = daysOfWeek,
                        ),
                    )
                }
            }

            is ResultsEvent.OnDateSelectionUpdated -> {
                // Each update overwrites both dates, so a selection with only a start date clears
                // any earlier end date.
                dateRangeState.update {
                    DateSelection(event.startDate, event.endDate)
                }
            }

            is ResultsEvent.OnFilterClicked -> {
                viewModelScope.launch {
                    val currentDraw = drawTypeState.value
                    // Either end of the range may be unset; a missing date is sent as an empty
                    // string, not omitted.
                    val fromDate = dateRangeState.value.startDate?.let { IsoDateFormatter.format(dateFormatter, it) } ?: ""
                    val toDate = dateRangeState.value.endDate?.let { IsoDateFormatter.format(dateFormatter, it) } ?: ""
                    val resultsParams = ResultParams(
                        drawType = currentDraw,
                        startDate = fromDate,
                        endDate = toDate
                    )
                    // Runs before NavigateUp in the same coroutine, so the results route is sent
                    // before the filter screen is asked to close.
                    bottomNavigator.send(
                        NavigationEvent.Destination(
                            destination = ResultsScreen.buildRoute(resultsParams),
                        ) {
                            // Pops up to and including the results entry, so the newly built
                            // results screen replaces it rather than stacking on top.
                            popUpTo(ResultsScreen.toRouteString()) {
                                inclusive = true
                            }
                        },
                    )
                    // Uses the main navigator, not the bottom one, to leave the current
                    // destination after the results route has been sent.
                    navigator.send(NavigationEvent.NavigateUp)
                }
            }

            is ResultsEvent.OnCalendarDismissed -> {
                viewModelScope.launch {
                    // Closes without reading or sending any of the held draw type or dates.
                    navigator.send(NavigationEvent.NavigateUp)
                }
            }
        }
    }
}
