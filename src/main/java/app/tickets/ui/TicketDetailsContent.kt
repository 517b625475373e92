/*
 * Renders a ticket's detail body. A surface-coloured row at the top shows the bet price and, if
 * present, the prize. Below it, the combination section is chosen by the ticket's selection type.
 * The class holds the ticket, and its operator invoke lets an instance be called like a composable
 * function.
 */
package app.tickets.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.tickets.history2.CombinationSelection
import app.tickets.history2.UiTicketHistory
import app.ui.theme.labelMediumBold
import ci.lotobonheur.android.R

class TicketDetailsContent(private val ticket: UiTicketHistory) {
    @Composable
    operator fun invoke() {

        Column(
            horizontalAlignment = Alignment.Start,
        ) {

            Row(
                modifier = Modifier.fillMaxWidth()
                    .background(
                    color = MaterialTheme.colorScheme.surface,
                    shape = RectangleShape
                , ).padding(horizontal = 8.5.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // The price is passed twice: as the first argument and inside the label text,
                // which is built as the localized title, a space, then the price.
                drawLabel(ticket.price,stringResource(R.string.tickets_screen_bet_title) + " "  + ticket.price,
                    MaterialTheme.colorScheme.onSurface, MaterialTheme.typography.labelMediumBold)

                // The prize label is drawn only when prize is non-null; otherwise the row holds
                // just the price.
                ticket.prize?.let{
                    drawLabel(it, stringResource(R.string.tickets_screen_prize_title) + " " + it,
                        MaterialTheme.colorScheme.onSurface, MaterialTheme.typography.labelMediumBold
                    )}
            }

            // Binding combinationType to a local val allows smart casts on the branches. Single
            // draws one card using drawCombinationCard's defaults, while Multiple delegates to
            // showMultipleBets.
            when (val combinationType = ticket.combinationType) {
                is CombinationSelection.Single -> drawCombinationCard(combinationType.combination)
                is CombinationSelection.Multiple -> showMultipleBets(combinationType.combinations)
            }
        }
    }
}
