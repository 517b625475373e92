/*
 * Exposes the resource provider read by BettingSlipStatusMapLambda, plus a coroutine dispatcher.
 */
package betting.mapper

import kotlinx.coroutines.CoroutineDispatcher
import resources.ResourceProvider

class BettingSlipStatusMapper(val resources: ResourceProvider, val dispatcher: CoroutineDispatcher)
