package betting

import androidx.paging.PagingData
import com.welvenor.greymatter.data.feature.game.model.TicketResponse
import gamerepository.TicketHistoryFlowCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FlowCollectorAdapter(
    val source: Any
) : Flow<Any?> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Each emission passes through TicketHistoryFlowCollector before reaching the caller's
        // collector.
        val flowCollector = collector
        (source as Flow<PagingData<TicketResponse>>).collect(TicketHistoryFlowCollector(flowCollector))
    }

}
