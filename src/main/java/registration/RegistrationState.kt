/*
 * Holds the registration screen state; a fresh instance is loading, with no content or error, and
 * its confirm button is disabled.
 */
package registration

import ui.form.ErrorData

data class RegistrationState(
    val content: RegistrationContent? = null,
    val error: ErrorData? = null,
    val isLoading: Boolean = true,
    val input: RegistrationInput = RegistrationInput(),
    val isConfirmButtonEnabled: Boolean = false
)
