/*
 * Composable function object that captures a ticket and a modifier and renders TicketCard with
 * them each time it is invoked.
 */
package app.tickets.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.tickets.history2.UiTicketHistory

private class TicketBodyLambda(
    private val ticket: UiTicketHistory,
    private val modifier: Modifier,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        TicketCard(
            modifier = modifier,
            ticket = ticket
        )
    }
}
