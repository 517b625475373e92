/*
 * Maps paged ticket responses to TicketSummary values and emits the mapped PagingData downstream
 * once for each upstream value.
 */
package gamerepository

import androidx.paging.PagingData
import androidx.paging.map

import app.lottery.model.TicketSummary
import com.welvenor.greymatter.data.feature.game.model.TicketResponse

import kotlinx.coroutines.flow.FlowCollector

class TicketHistoryFlowCollector(
    private val downstream: FlowCollector<PagingData<TicketSummary>>
) : FlowCollector<PagingData<TicketResponse>> {

    override suspend fun emit(value: PagingData<TicketResponse>) {
        // PagingData.map applies this to each item, so a new TicketHistoryMapper is built for
        // every ticket.
        val mappedValue = value.map { response ->
            TicketHistoryMapper(
                response
            ).map()
        }
        downstream.emit(mappedValue)
    }
}
