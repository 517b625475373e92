package betting.mapper

import core.FieldsDependency
import resources.ResourceProvider

/**
 * Holds resources, dependency and field factory; no behaviour is defined here.
 */
class BettingFieldsMapper(
    private val resources: ResourceProvider,
    dependency: FieldsDependency,
    private val fieldFactory: BettingFieldFactory,
)
