package app.purchase.action

import i2.b_2

/**
 * Every confirmation outcome is one of these two cases, so a `when` over it needs no else branch.
 */
sealed interface ConfirmationAction {
    data class Confirmation(val message: b_2, val annotation: String) : ConfirmationAction
    data class NoConfirmation(val message: String) : ConfirmationAction
}
