/*
 * Keeps a resource provider and field factory; the FormulaMapper argument is not stored.
 */
package betting.mapper

import formula.FormulaMapper
import resources.ResourceProvider

class BettingFieldsMapper(
    private val resources: ResourceProvider,
    dependency: FormulaMapper,
    private val fieldFactory: BettingFieldFactory,
)
