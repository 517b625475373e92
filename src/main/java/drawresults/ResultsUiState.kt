package drawresults

/**
 * The results top bar: its title and its action's text; the action opens the filter when
 * [isUnfiltered] (no filter applied), otherwise it clears the filter.
 */
data class ResultsUiState(
    val title: String = "",
    val actionText: String = "",
    val isUnfiltered: Boolean = true,
)
