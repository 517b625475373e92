/*
 * Events the results screen reacts to: opening the filter, picking a draw type, setting or
 * dismissing a date range, and starting with the available draw types.
 */
package results

import com.welvenor.greymatterlottery.presentation.feature.results.model.ResultDrawTypes
import java.time.LocalDate

sealed interface ResultsEvent {
    object OnFilterClicked : ResultsEvent
    data class OnDrawTypeItemClicked(val newDrawType: String) : ResultsEvent
    data class OnDateSelectionUpdated(val startDate: LocalDate, val endDate: LocalDate) : ResultsEvent
    object OnCalendarDismissed : ResultsEvent
    data class OnStart(val resultData: ResultDrawTypes) : ResultsEvent
}
