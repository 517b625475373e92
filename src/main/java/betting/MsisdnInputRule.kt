package betting

import filter.StringPredicates

/**
 * The filter argument is accepted but not stored. msisdnRule is what a phone number may hold while
 * it is typed: digits, ten at most.
 */
class MsisdnInputRule(
    filter: StringPredicates,
) {
    /**
     * An empty string passes; Char.isDigit also accepts non-ASCII digits.
     */
    val msisdnRule = StringPredicates.StringPredicate { it.length <= 10 && it.all(Char::isDigit) }
}
