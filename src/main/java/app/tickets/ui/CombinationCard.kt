/*
 * Renders one combination of a ticket as three parts: a two-column grid of labelled facts, then
 * its numbers through NumbersSection, then its additional numbers when present. The grid's cells
 * are picked by index. Which fact sits at each index depends on showGameOption: when the game
 * option is shown it takes the first slot and moves the formula, bet type and price one slot
 * later. The price cell exists only when isWinning is true. Each label passes drawLabel a title
 * followed by a space and the value, so only the title part comes out bold.
 */
package app.tickets.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.tickets.history2.UiCombination
import app.ui.theme.labelMediumBold
import app.ui.theme.labelSmallText
import ci.lotobonheur.android.R
import pricing.formatPrice

/**
 * A Composable card that displays details of a specific game combination.
 *
 * This card includes the game option (when enabled), the game formula, the bet type,
 * the bet amount (for winning combinations), the numbers of the combination and,
 * optionally, its additional numbers. It supports custom styling and layout through
 * the modifier parameter.
 *
 * @param combination An instance of [UiCombination] containing data about the game combination.
 * @param modifier Modifier for customizing the layout or style of the card.
 * @param isWinning Boolean flag indicating whether the combination is a winning combination.
 */
@Composable
fun drawCombinationCard(
    combination: UiCombination,
    modifier: Modifier = Modifier,
    isWinning: Boolean = false
) {
    // Padding is chained after the caller's modifier, so any background or size the caller sets
    // also covers this 8dp margin.
    Column(
        modifier = modifier.padding(8.dp),
        horizontalAlignment = Alignment.Start
    ) {

        // Number of cells before the price; the game option adds one. Example: showGameOption
        // false and isWinning true gives 2 + 1 = 3 cells, which are formula, bet type and price.
        val count = if (combination.showGameOption) 3 else 2
        // The height cap gives the lazy grid a finite bound and scrolling is switched off. With at
        // most four cells, it lays out as a fixed block of at most two rows of two inside the
        // column.
        LazyVerticalGrid(
            modifier = Modifier.heightIn(max = 2000.dp),
            columns = GridCells.Fixed(2),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalArrangement = Arrangement.Start,
            userScrollEnabled = false,
        ) {
            // The bet amount is only listed for winning combinations
            items(count = if (isWinning) (count + 1) else count) {
                // it is the cell index; each branch maps it to a fact, shifted by one when the
                // game option is shown.
                when (it) {
                    // Slot 0 is the game option when shown, otherwise the formula.
                    0 -> {
                        if (combination.showGameOption) {
                            drawLabel(
                                text = combination.gameOption,
                                fullText =
                                "${stringResource(R.string.tickets_screen_game_option_title)} ${combination.gameOption}",
                                style = MaterialTheme.typography.labelMediumBold
                            )
                        } else drawLabel(
                            text = combination.formula,
                            style = MaterialTheme.typography.labelMediumBold,
                            fullText = stringResource(R.string.tickets_screen_game_formula_title) + " " + combination.formula
                        )
                    }

                    // Slot 1 holds the formula when the option took slot 0, otherwise the bet
                    // type.
                    1 -> {
                        if (combination.showGameOption) drawLabel(
                            style = MaterialTheme.typography.labelMediumBold,
                            text = combination.formula,
                            fullText = stringResource(R.string.tickets_screen_game_formula_title) + " " + combination.formula
                        )
                        else drawLabel(
                            text = combination.betType,
                            style = MaterialTheme.typography.labelMediumBold,
                            fullText = stringResource(R.string.tickets_screen_bet_type_title) + " " + combination.betType,
                        )
                    }

                    // Slot 2 is the bet type when the option is shown. Without the option it is
                    // the price cell, which exists only when isWinning added a third item.
                    2 -> {
                        if (combination.showGameOption) {
                            drawLabel(
                                text = combination.betType,
                                style = MaterialTheme.typography.labelMediumBold,
                                fullText = stringResource(R.string.tickets_screen_bet_type_title) + " " + combination.betType,
                            )
                        } else drawLabel(
                            style = MaterialTheme.typography.labelMediumBold,
                            text = formatPrice(combination.price),
                            fullText = "${stringResource(R.string.tickets_screen_bet_comb_title)} ${
                                formatPrice(
                                    combination.price
                                )
                            } ${stringResource(R.string.currency)}",
                        )
                    }

                    // Reached only when showGameOption and isWinning are both true (count 4). The
                    // full text puts the formatted price between the title and the currency
                    // string.
                    3 -> {
                        drawLabel(
                            text = formatPrice(combination.price),
                            style = MaterialTheme.typography.labelMediumBold,
                            fullText = "${stringResource(R.string.tickets_screen_bet_comb_title)} ${
                                formatPrice(
                                    combination.price
                                )
                            } ${stringResource(R.string.currency)}",
                        )

                    }
                }
            }
        }
        // The ball section for the main numbers sits 4dp below the grid.
        NumbersSection(
            modifier = Modifier.padding(top = 4.dp),
            numbers = combination.numbers
        )
        // A null value leaves out the whole block, title included; a non-null string is shown
        // exactly as given under its title.
        combination.additionalNumbers?.let {
            Column(
                modifier = Modifier.padding(end = 2.dp, top = 4.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(R.string.tickets_screen_additional_numbers_title),
                    style = MaterialTheme.typography.labelSmallText
                )
                Text(
                    text = it,
                    style = MaterialTheme.typography.labelSmallText
                )
            }
        }
    }
}
