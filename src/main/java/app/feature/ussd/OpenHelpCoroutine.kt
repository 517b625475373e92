/*
 * Suspending action that opens the help page by emitting a Link event with helpUrl on the view
 * model's navigator.
 */
package app.feature.ussd

import app.navigation2.NavigationEvent

private class OpenHelpCoroutine(private val viewModel: UssdVerificationViewModel, private val helpUrl: String) {
    suspend operator fun invoke() {
        viewModel.navigator.emit(NavigationEvent.Link(helpUrl))
    }
}
