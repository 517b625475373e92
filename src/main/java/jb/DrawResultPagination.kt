/*
 * Pairs a DrawResultsFlow with a paged Flow of weekly result items.
 */
package jb

import androidx.paging.PagingData
import gamerepository.DrawResultsFlow
import kotlinx.coroutines.flow.Flow

data class DrawResultPagination(
    val resultsStaticData: DrawResultsFlow,
    val results: Flow<PagingData<DrawsResultsWeeklyItem>>
)
