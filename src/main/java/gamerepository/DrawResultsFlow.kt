/*
 * Adapts a flow of nullable draw-results responses into DrawResultsStaticData: each collect call
 * collects the wrapped flow and maps every emission through DrawResultsMapCollector.
 */
package gamerepository

import com.welvenor.greymatter.data.feature.game.model.DrawResultsResponse

import jb.DrawResultsStaticData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DrawResultsFlow(private val flow: Flow<DrawResultsResponse?>) :
    Flow<DrawResultsStaticData> {

    override suspend fun collect(collector: FlowCollector<DrawResultsStaticData>) {
        flow.collect(
            DrawResultsMapCollector(collector)
        )
    }
}
