/*
 * Turns a domain Error into ErrorData for an error screen and hands construction to ScreenFactory.
 * The error's kind and code choose the message and the primary button text. Every branch passes
 * the same retry callback and a link handler that forwards each clicked link to the navigator as
 * NavigationEvent.Link.
 */
package app.screens

import app.navigation2.NavigationEvent
import app.navigation2.NavigationEventSource
import ci.lotobonheur.android.R
import either.Error
import resources.ResourceProvider
import ui.form.ErrorData

class ErrorMapper(
    private val resources: ResourceProvider,
    private val screenFactory: ScreenFactory,
    private val navigator: NavigationEventSource,
) {
    fun mapError(error: Error, onRetry: () -> Unit): ErrorData {
        return when (error) {
            is Error.ErrorMessage -> {
                val message = error.message
                val code = error.code
                // Only code 1000 gets a confirm button. Every other code, including zero or
                // negative ones, takes the retry branch below.
                if (code == 1000) {
                    return screenFactory.createErrorScreen(
                        message = message,
                        buttonText = resources.getString(R.string.error_screen_primary_action_confirm),
                        onRetry = onRetry,
                        onLinkClick = { link -> navigator.send(NavigationEvent.Link(link)) }
                    )
                } else {
                    // This branch does not return directly; its ErrorData becomes the value of the
                    // when expression, which the outer return hands back.
                    screenFactory.createErrorScreen(
                        message = message,
                        buttonText = screenFactory.resources.getString(R.string.error_screen_primary_action_retry),
                        onRetry = onRetry,
                        onLinkClick = { link -> navigator.send(NavigationEvent.Link(link)) }
                    )
                }
            }

            // This error carries no message, so the generic error string is shown with a retry
            // button.
            Error.Unknown -> {
                return screenFactory.createErrorScreen(
                    message = resources.getString(R.string.generic_error_message),
                    buttonText = screenFactory.resources.getString(R.string.error_screen_primary_action_retry),
                    onRetry = onRetry,
                    onLinkClick = { link -> navigator.send(NavigationEvent.Link(link)) }
                )
            }
        }
    }
}
