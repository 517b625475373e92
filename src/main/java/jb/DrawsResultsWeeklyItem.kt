/*
 * Item paged by DrawResultPagination: a date span and its daily results.
 */
package jb

data class DrawsResultsWeeklyItem(
    val startDate: String,
    val endDate: String,
    val drawResultsDaily: List<DrawResultDailyItem>
)
