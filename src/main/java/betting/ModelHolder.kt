package betting

import filter.StringPredicates
import model.AppModel

/**
 * The filter argument is accepted but not stored.
 */
class ModelHolder(
    filter: StringPredicates,
    val model: AppModel
)
