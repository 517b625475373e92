/*
 * Screen start destination, optional error, and a loading flag that starts true.
 */
package notification.state

import ui.form.ErrorData

data class StartDestinationState(
    val startDestination: String = "",
    val error: ErrorData? = null,
    val isLoading: Boolean = true
)
