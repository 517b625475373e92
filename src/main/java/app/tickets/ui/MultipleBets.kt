/*
 * Renders a multi-bet section: one bold title, then a numbered header and combination card for
 * each entry, with the entries spaced 8 dp apart.
 */
package app.tickets.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.tickets.history2.UiCombination
import app.ui.theme.labelMediumBold
import ci.lotobonheur.android.R

/**
 * Requires an ArrayList rather than any List, so callers must pass that concrete type; the list is
 * only read and never changed.
 */
@Composable
fun showMultipleBets(list: ArrayList<UiCombination>) {
     Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start

    ) {
        // The title sits outside the loop, so it appears once and still shows when the list is
        // empty.
        Text(
            stringResource(R.string.tickets_screen_multiple_bet_title),
            style = MaterialTheme.typography.bodyLarge,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.padding(start=8.dp, top = 8.dp)
        )
        // Numbering is one-based: index 0 is formatted as bet 1 and index 2 as bet 3, through the
        // index + 1 argument.
        list.forEachIndexed({index, combination ->
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                 // The header and the card below use the same primary background and
                 // RectangleShape, so each entry reads as one continuous block.
                 Text(
                    stringResource(R.string.tickets_screen_bet_name, index + 1),
                    style = MaterialTheme.typography.labelMediumBold,
                    modifier = Modifier
                        .fillMaxWidth()
                                .background(
                            color = MaterialTheme.colorScheme.primary,
                            shape = RectangleShape
                        )
                        .padding(start = 8.dp, top = 14.dp)
                )
                // The combination is passed first and the trailing true is passed positionally
                // after the named modifier.
                drawCombinationCard(
                    combination,
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(
                            color = MaterialTheme.colorScheme.primary,
                            shape = RectangleShape
                        ),
                    true
                )
            }

        })
    }
}
