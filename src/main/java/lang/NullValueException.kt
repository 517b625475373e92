/*
 * A NullPointerException subtype with a message, so handlers for either type catch it.
 */
package lang

class NullValueException(message: String) : NullPointerException(message)
