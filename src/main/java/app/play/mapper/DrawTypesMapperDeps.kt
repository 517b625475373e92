package app.play.mapper

import app.gamemodel.GameDraw
import com.welvenor.greymatterlottery.presentation.feature.play.model.UiDrawTypes
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import resources.ResourceProvider

/**
 * The mapper reads resources; mapDrawTypes runs it on the dispatcher.
 */
class DrawTypesMapperDeps(
    val resources: ResourceProvider,
    val dispatcher: CoroutineDispatcher,
)

/**
 * The draws in their Today and Tomorrow sections, mapped on the dispatcher of [deps].
 */
suspend fun List<GameDraw>.mapDrawTypes(deps: DrawTypesMapperDeps): List<UiDrawTypes> =
    withContext(deps.dispatcher) { DrawTypesMapper(this@mapDrawTypes, deps)() }
