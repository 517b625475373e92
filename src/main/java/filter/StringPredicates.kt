/*
 * Checks a string against every predicate in a list; an empty list yields true.
 */
package filter

object StringPredicates {

    fun interface StringPredicate {
        fun test(value: String): Boolean
    }

}

fun String.matchesAll(predicates: List<StringPredicates.StringPredicate>) =
    predicates.all { predicate ->
        predicate.test(this)
    }
