/*
 * Shows a combination's numbers under a title, as coloured balls laid out by GridLayout on a white
 * background with columns set to 5. Each string in the list becomes one drawNumberBall, in list
 * order, coloured from the theme's number-ball colours.
 */
package app.tickets.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.theme.numberBallColor
import app.ui.theme.numberBallTextColor
import ci.lotobonheur.android.R
import app.betting.ui.GridLayout

@Composable
fun NumbersSection(numbers: List<String>, modifier: Modifier) {
    // The 4dp vertical spacing separates the title from the ball grid; the end padding is added
    // after the caller's modifier.
    Column(
        modifier = modifier.padding(end = 2.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.tickets_screen_numbers_title),
            color = MaterialTheme.colorScheme.primary,
            fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.labelLarge
        )
        // Spacing is passed in whole pixels: 6dp is converted with the current density and then
        // truncated, so at density 2.0 it is 12 px and at 1.5 it is 9 px.
        GridLayout(
            modifier = Modifier
                .background(
                    shape = RectangleShape,
                    color = Color.White
                ),
            spacing = LocalDensity.current.run { 6.dp.toPx().toInt() },
            columns = 5
        ) {
            // An empty list draws no balls, leaving just the title above the grid.
            for ( each in numbers) {
                // Each ball has 4dp padding of its own; the section's modifier stays on the
                // section.
                drawNumberBall(
                    ballColor = MaterialTheme.colorScheme.numberBallColor,
                    modifier = Modifier.padding(4.dp),
                    number = each,
                    textColor = MaterialTheme.colorScheme.numberBallTextColor,
                )
            }
        }
    }
}
