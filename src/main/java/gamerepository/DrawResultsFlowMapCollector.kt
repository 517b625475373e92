/*
 * Maps paged weekly draw-results responses to domain items and emits the resulting PagingData to
 * the downstream collector once for each upstream value.
 */
package gamerepository

import androidx.paging.PagingData
import androidx.paging.map

import com.welvenor.greymatter.data.feature.game.model.DrawsResultsWeeklyResponse

import jb.DrawsResultsWeeklyItem
import kotlinx.coroutines.flow.FlowCollector

class DrawResultsFlowMapCollector(
    val downstream: FlowCollector<PagingData<DrawsResultsWeeklyItem>>
) : FlowCollector<PagingData<DrawsResultsWeeklyResponse>> {

    override suspend fun emit(value: PagingData<DrawsResultsWeeklyResponse>) {
        // PagingData.map applies the mapper to each item, so a new mapper is built for every
        // response.
        val mappedValue = value.map { response ->
            DrawsResultsWeeklyMapper(response).map()
        }
        downstream.emit(mappedValue)
    }
}
