/*
 * A closed set of failures: a message with an optional numeric code, or Unknown.
 */
package either

sealed interface Error {
    data class ErrorMessage(val message: String, val code: Int? = null) : Error
    object Unknown : Error
}
