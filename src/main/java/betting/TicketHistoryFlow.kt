/*
 * Adapts a paged ticket-response flow to ticket summaries. Each collection re-collects the source
 * through TicketHistoryFlowCollector, which does the conversion.
 */
package betting

import androidx.paging.PagingData
import app.lottery.model.TicketSummary
import com.welvenor.greymatter.data.feature.game.model.TicketResponse
import gamerepository.TicketHistoryFlowCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TicketHistoryFlow(
    val source: Flow<PagingData<TicketResponse>>
) : Flow<PagingData<TicketSummary>> {

    override suspend fun collect(collector: FlowCollector<PagingData<TicketSummary>>) {
        source.collect(TicketHistoryFlowCollector(collector))
    }

}
