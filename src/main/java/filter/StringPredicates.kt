package filter

object StringPredicates {

    fun interface StringPredicate {
        fun test(value: String): Boolean
    }

    /**
     * True for an empty predicate list; stops at the first predicate that fails.
     */
    fun matchesAll(target: String, predicates: List<StringPredicate>) =
        predicates.all { predicate ->
            predicate.test(target)
        }
}
