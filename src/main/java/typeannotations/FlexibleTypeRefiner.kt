/*
 * Reports the type as always flexible, and refining builds a new flexible type for the given
 * context.
 */
package typeannotations

class FlexibleTypeRefiner(typeContext: TypeContext) : TypeBase(typeContext) {
    override fun isFlexible(): Boolean {
        return true
    }

    override fun refine(typeContext: TypeContext): TypeRefinement {
        return FlexibleTypeRefiner(typeContext)
    }

}
