/*
 * Immutable group of numbers; additionalNumbers is nullable, so it may be absent.
 */
package betting.slip

data class GeneratedNumber(
    val numbers: List<Int>,
    val additionalNumbers: List<Int>?,
)
