package validation

import filter.StringPredicates

/**
 * The rule a complete one-time code meets: four digits.
 */
class PinValidation {
    /**
     * Exactly four characters, all digits: "123", "12345" and "12a4" all fail.
     */
    val pinRule = StringPredicates.StringPredicate { it.length == 4 && it.all(Char::isDigit) }
}
