/*
 * Composable function object that captures a modifier and a ticket and renders CombinationDetails
 * with them each time it is invoked.
 */
package app.tickets.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.tickets.history2.UiTicketHistory

private class CombinationDetailsLambda(
    private val modifier: Modifier,
    private val ticket: UiTicketHistory,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        CombinationDetails(
            modifier = modifier,
            ticket = ticket
        )
    }
}
