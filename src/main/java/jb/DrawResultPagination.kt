package jb

import betting.SlipListAdapter
import gamerepository.DrawResultsFlow

/**
 * Pairs the static results data with the paged list that is shown under it.
 */
data class DrawResultPagination(
    val resultsStaticData: DrawResultsFlow,
    val results: SlipListAdapter
)
