/*
 * Exception base whose one- and two-argument constructors throw IllegalArgumentException on an
 * empty message, while the no-argument constructor sets no message.
 */
package app.errors

open class DetailedException : Exception {
    constructor(message: String) : super(message.ifEmpty { throw IllegalArgumentException("Detail message must not be empty") })
    constructor(message: String, cause: Throwable) : super(
        message.ifEmpty { throw IllegalArgumentException("Detail message must not be empty") }, cause
    )
    constructor()

    // Skips the non-empty check on the message
    constructor(message: String, cause: Throwable, marker: Int) : super(message, cause)
}
