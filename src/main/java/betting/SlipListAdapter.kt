/*
 * Casts the untyped source at each use. sourceIterator needs an ArrayList and collect needs a
 * Flow, and any other type throws ClassCastException when called.
 */
package betting

import betting.slip.BettingSlipField
import gamerepository.DrawResultsFlowMapCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Groups slip fields by their value and forwards collection of the wrapped flow.
class SlipListAdapter(val source: Any) : Grouping<Any?, String>, Flow<Any?> {

    /**
     * Each element must be a BettingSlipField.
     */
    override fun keyOf(o: Any?): String = (o as BettingSlipField).value

    @Suppress("UNCHECKED_CAST")
    override fun sourceIterator(): Iterator<Any?> {
        return (source as ArrayList<Any?>).iterator()
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) {
        val flowCollector = collector
        (source as Flow<Any?>).collect(DrawResultsFlowMapCollector(flowCollector))
    }

}
