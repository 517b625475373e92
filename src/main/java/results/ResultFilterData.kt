/*
 * Display texts, draw type names, optional calendar state and icon for the results filter, all
 * empty by default.
 */
package results

data class ResultFilterData(
    val topBarTitle: String = "",
    val drawTypePickerTitle: String = "",
    val calendarPeriodPickerTitle: String = "",
    val drawTypes: List<String> = emptyList(),
    val filterButtonText: String = "",
    val calendarState: CalendarState? = null,
    val iconId: Int? = null,
)
