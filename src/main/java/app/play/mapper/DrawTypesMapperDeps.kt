package app.play.mapper

import kotlinx.coroutines.CoroutineDispatcher
import resources.ResourceProvider

/**
 * The dispatcher is held here for callers; the mapper itself only reads resources.
 */
class DrawTypesMapperDeps(
    val resources: ResourceProvider,
    val dispatcher: CoroutineDispatcher,
)
