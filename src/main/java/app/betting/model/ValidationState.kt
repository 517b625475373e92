/*
 * Marks whether an item needs validation and its result, awaits it, or is exempt.
 */
package app.betting.model

sealed interface ValidationState {
    data class ValidationRequired(val isValidated: Boolean = false) : ValidationState
    object ValidationPending : ValidationState
    object ValidationNotRequired : ValidationState
}
