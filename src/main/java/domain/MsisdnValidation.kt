package domain

import filter.StringPredicates

/**
 * The rule a complete phone number meets: ten digits.
 */
class MsisdnValidation {
    /**
     * Exactly ten characters, each a digit; a plus sign, space or dash fails it.
     */
    val msisdnRule = StringPredicates.StringPredicate { it.length == 10 && it.all(Char::isDigit) }
}
