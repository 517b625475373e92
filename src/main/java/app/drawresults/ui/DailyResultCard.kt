/*
 * Renders one draw result as a full-width card, inset 16 dp from each side. The card stacks the
 * result's name above its description, and adds a third line only when detail is non-null. It
 * holds no state and handles no clicks; drawResultsList places one card per result.
 */
package app.drawresults.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.TypographyStyles
import app.ui.theme.onSurfaceVariant
import model.DrawResultCard

/**
 * Carte affichant un résultat de tirage : nom, description et détail facultatif
 */

@Composable
fun drawDailyResultCard(result: DrawResultCard) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        shape = RoundedCornerShape(5.dp),
        elevation = 2.dp
    ) {
        // Inner 16 dp padding keeps the text away from the card's rounded edges, and the children
        // align to the start.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Nom du tirage
            Text(
                text = result.name,
                color = MaterialTheme.colors.onSurface,
                style = TypographyStyles.bodyLargeBold
            )

            // This is the only gap in the column, so the description and the detail sit directly
            // against each other.
            Spacer(modifier = Modifier.height(4.dp))

            // Description
            Text(
                text = result.description,
                color = MaterialTheme.colors.onSurfaceVariant(),
                style = TypographyStyles.bodyMedium
            )

            // Détail si présent
            if (result.detail != null) {
                // When detail is null nothing is emitted here, and the card is two lines tall.
                Text(
                    text = result.detail,
                    color = MaterialTheme.colors.onSurfaceVariant(),
                    style = TypographyStyles.bodyMedium
                )
            }
        }
    }
}
