/*
 * Pairs the chosen draw type with the filter's display data.
 */
package results

data class ResultFilterState(
    val selectedDrawType: String = "",
    val resultFilterData: ResultFilterData = ResultFilterData()
)
