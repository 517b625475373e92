/*
 * Builds the results screen's UI state from optional filter parameters. The title is fixed, while
 * the action text and the unfiltered flag depend on whether any filter value is set.
 */
package app.results2

import app.navigation.results.ResultParams
import ci.lotobonheur.android.R
import drawresults.ResultsUiState
import resources.ResourceProvider

class FilterStateFactory(
    private val resources: ResourceProvider,
) {
    fun toScreenState(
        params: ResultParams?
    ): ResultsUiState {
        // A null params counts as unfiltered, because each safe call yields null and isNullOrBlank
        // accepts null. A single non-blank field, such as endDate alone, makes this false.
        val isDefaultState = (params?.drawType.isNullOrBlank() &&
                params?.startDate.isNullOrBlank() &&
                params?.endDate.isNullOrBlank())
        return ResultsUiState(
            title = resources.getString(R.string.draw_results_screen_navigation_bar_title),
            actionText = resources.getString(
                if (isDefaultState) {
                    R.string.draw_results_screen_filter_button_title
                } else {
                    R.string.draw_results_screen_navigation_bar_after_filtered_action_text
                }
            ),
            isUnfiltered = isDefaultState,
        )

    }
}
