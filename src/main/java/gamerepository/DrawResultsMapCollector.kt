/*
 * Wraps each nullable draw-results response's draw types in DrawResultsStaticData and emits it
 * downstream.
 */
package gamerepository

import com.welvenor.greymatter.data.feature.game.model.DrawResultsResponse

import jb.DrawResultsStaticData

import kotlinx.coroutines.flow.FlowCollector

class DrawResultsMapCollector(val downstream: FlowCollector<DrawResultsStaticData>) :
    FlowCollector<DrawResultsResponse?> {

    override suspend fun emit(value: DrawResultsResponse?) {
        // A null response gives an empty list, so downstream still receives one value.
        val drawTypes = value?.drawTypes ?: emptyList()
        downstream.emit(DrawResultsStaticData(drawTypes))
    }
}
