/*
 * Holds the msisdn and mno entered so far; both start empty.
 */
package registration

data class RegistrationInput(
    val msisdn: String = "",
    val mno: String = ""
)
