/*
 * Two outcomes: an annotated message with the tag used to find its annotations, or a plain
 * message.
 */
package app.purchase.action

import androidx.compose.ui.text.AnnotatedString

sealed interface ConfirmationAction {
    data class Confirmation(val message: AnnotatedString, val annotationTag: String) : ConfirmationAction
    data class NoConfirmation(val message: String) : ConfirmationAction
}
