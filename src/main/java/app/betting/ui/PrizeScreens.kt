/*
 * Renders the price part of a bet slip from one UiBettingPrizeData value and sends the submit
 * action out through a callback the caller supplies. PrizeBreakdown stacks one row per multi-bet
 * stake, a one-dp line when such rows exist, then TotalPriceRow with the price and its limit text,
 * and finally the validate button. No state is held here: each composable reads only its
 * parameters, so new prize data simply recomposes the breakdown. The only event it emits is
 * OnSlipSubmit.
 */
package app.betting.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.betting.model.BetValue
import app.betting.model.BettingSlipEvent
import ui.SecondaryButton
import app.betting.model.UiBettingPrizeData
import app.ui.theme.*
import ci.lotobonheur.android.R

/**
 * Displays the total price title next to the bet value and a supplementary label.
 *
 * @param modifier Modifier for the row container.
 */
@Composable
fun TotalPriceRow(
    betValue: BetValue,
    label: String,
    modifier: Modifier,
) {
    // SpaceBetween pushes the title to the start edge and the amount column to the end edge, with
    // the leftover width between them.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(id = R.string.new_bet_screen_total_price),
            style = AppTheme.typography.label,
            color = AppTheme.colors.textPrimary,
        )
        // The amount and the label are centred on each other, so the narrower of the two sits
        // under the middle of the wider.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = betValue.value,
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.amount,
            )
            // The label is shown whatever its content; PrizeBreakdown passes priceLimit here.
            Text(
                text = label,
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.subtitle
            )
        }
    }
}

/**
 * Displays the full prize and financial breakdown for a bet slip.
 *
 * Renders the stake rows, a separator when there are any, the
 * total price row, and a "Validate" button whose enabled state
 * comes from the prize data.
 */
@Composable
fun PrizeBreakdown(
    prizeData: UiBettingPrizeData,
    onEvent: (BettingSlipEvent) -> Unit,
) {
    // The 25dp gap separates the price block from the button; background comes before padding in
    // the chain, so the surface colour also fills the 16dp padded area.
    Column(
        modifier = Modifier
            .background(
                color = AppTheme.colors.surface,
                shape = RectangleShape
            )
            .padding(vertical = 16.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(25.dp)
    ) {
        // The stake rows, the separator and the total row all share this inner column's 8dp
        // spacing.
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.Top)
        ) {
            // Stake breakdown for multi-bets: label → stake amount
            prizeData.multiBetStakes.forEach { stake ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // With an empty stake list no rows are emitted, and the total row starts at
                    // the top of the column.
                    Text(
                        text = stake.label,
                        style = AppTheme.typography.label,
                        color = AppTheme.colors.textPrimary,
                        textAlign = TextAlign.Center,
                    )
                    // Each stake row puts its label at the start edge and its amount at the end
                    // edge, the same way TotalPriceRow does.
                    Text(
                        text = stake.amount,
                        color = AppTheme.colors.textPrimary,
                        style = AppTheme.typography.amount,
                        textAlign = TextAlign.Center,
                    )
                }
            }
            // Separator only rendered when there are multi-bet rows above
            if (prizeData.multiBetStakes.isNotEmpty()) {
                // The line is filled with the text colour, so it matches the stake text, and it is
                // skipped for an empty stake list, leaving nothing above the total.
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(
                            color = AppTheme.colors.textPrimary,
                            shape = RectangleShape
                        )
                        .height(1.dp)
                        .padding(top = 21.dp),
                )
            }
            // The 16dp horizontal padding matches the stake rows, so the total lines up with them.
            TotalPriceRow(
                betValue = prizeData.price,
                label = prizeData.priceLimit,
                modifier = Modifier.padding(horizontal = 16.dp)
            )
        }
        // The click handler is remembered per onEvent, so recomposition keeps the same
        // instance unless the reference changes.
        SecondaryButton(
            modifier = Modifier.padding(horizontal = 16.dp),
            enabled = prizeData.isValidateEnabled,
            text = stringResource(id = R.string.new_bet_screen_validate_button_title),
            containerColor = AppTheme.colors.accent,
            onClick = remember(onEvent) { { onEvent(BettingSlipEvent.OnSlipSubmit) } }
        )
    }
}
