/*
 * Holds the search text and filter settings for the results filter screen and publishes them
 * together as one UI state stream. Screen events arrive through onEvent. Search text changes,
 * resets and apply run in coroutines on viewModelScope. Selecting draw types rebuilds the whole
 * FilterState with localized titles and a calendar. A date-range selection is stored in its own
 * flow. Applying passes the current search text to the data source.
 */
package com.welvenor.greymatterlottery.presentation.feature.resultsfilter.viewmodel

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import ci.lotobonheur.android.R
import data.DataSource
import filtermodel.CalendarState
import filtermodel.DateRange
import filtermodel.FilterState
import filtermodel.ResultsFilterEvent
import filtermodel.ResultsFilterUiState
import filteroptions.FilterOptionsProvider
import java.time.DayOfWeek
import java.time.temporal.WeekFields
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import navigation.Navigator

class ResultsFilterViewModel(
    private val filterOptionsProvider: FilterOptionsProvider,
    private val dataSource: DataSource,
    private val bottomNavigator: Navigator,
    private val navigator: Navigator,
) : BaseViewModel<ResultsFilterEvent>() {
    private val searchQuery = MutableStateFlow("")
    private val filterState = MutableStateFlow(FilterState())
    private val dateRange = MutableStateFlow(DateRange())

    /**
     * The UI state combines only the query and the filter. It stays shared for 5 seconds after the
     * last collector leaves, so a brief gap does not restart it. Until both flows are read, it
     * holds a default ResultsFilterUiState.
     */
    val state =
        combine(searchQuery, filterState) { query, filter ->
            ResultsFilterUiState(query, filter)
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5_000),
            ResultsFilterUiState(),
        )

    fun onEvent(event: ResultsFilterEvent) {
        when (event) {
            is ResultsFilterEvent.SearchQueryChanged -> {
                val query = event.query
                // The query is copied out of the event before launching, so the coroutine does not
                // hold the event itself.
                viewModelScope.launch { updateSearchQuery(query) }
            }

            is ResultsFilterEvent.DrawTypesSelected -> {
                val types = event.drawTypes.drawTypes
                // The lambda ignores the previous FilterState and builds a new one. Every field is
                // re-read from the resources and the provider on each selection.
                filterState.update {
                    val resources = filterOptionsProvider.resourceProvider
                    val currentMonth = filterOptionsProvider.currentMonth()
                    // Week days rotated to start at the locale's first day of the week
                    val firstDayOfWeek = WeekFields.of(Locale.getDefault()).firstDayOfWeek
                    // MONDAY has ordinal 0 and SUNDAY has ordinal 6. With a Sunday start, count is
                    // 1, so SUNDAY is moved ahead of MONDAY..SATURDAY. With a Monday start, count
                    // is 7, so takeLast returns all days, dropLast returns none, and the order
                    // stays unchanged.
                    val count = 7 - firstDayOfWeek.ordinal
                    val days = DayOfWeek.values()
                    val lastDays = days.takeLast(count)
                    // The calendar is built from the current month, a bound ten years before it,
                    // the current month again, today's date, the rotated week days and the
                    // provider's locale.
                    val calendarState =
                        CalendarState(
                            currentMonth,
                            currentMonth.minusYears(10),
                            currentMonth,
                            filterOptionsProvider.currentDate(),
                            lastDays + days.dropLast(count),
                            filterOptionsProvider.locale,
                        )
                    FilterState(
                        navigationBarTitle =
                            resources.getString(R.string.draw_results_filter_screen_navigation_bar_title),
                        drawTypePickerTitle =
                            resources.getString(R.string.draw_results_filter_screen_draw_type_picker_title),
                        calendarPickerTitle =
                            resources.getString(R.string.draw_results_filter_screen_calendar_picker_title),
                        drawTypes = types,
                        filterButtonTitle =
                            resources.getString(R.string.draw_results_filter_screen_filter_button_title),
                        calendarState = calendarState,
                        backIcon = R.drawable.icon_back_arrow,
                    )
                }
            }

            is ResultsFilterEvent.DateRangeSelected -> {
                val start = event.start
                val end = event.end
                // Start and end are stored exactly as received, with no reordering or validation.
                dateRange.update { DateRange(start, end) }
            }

            ResultsFilterEvent.Reset -> {
                viewModelScope.launch { resetFilters() }
            }

            ResultsFilterEvent.Apply -> {
                viewModelScope.launch { applyFilters() }
            }
        }
    }

    private suspend fun updateSearchQuery(query: String) {
        searchQuery.update { query }
    }

    /**
     * These are two separate updates. A collector of state may briefly see the default filter
     * alongside the old query before the query is cleared.
     */
    private suspend fun resetFilters() {
        filterState.update { FilterState() }
        searchQuery.update { "" }
    }

    private suspend fun applyFilters() {
        // Reads the query value at the moment the coroutine runs, not the value present when Apply
        // was sent.
        dataSource.searchResults(searchQuery.value)
    }
}
