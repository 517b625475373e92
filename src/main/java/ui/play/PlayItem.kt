/*
 * Renders one play item as a clickable, elevated card showing an icon beside the item's name and
 * date. A click runs a PlayItemClickAction that reports the item through the shared event
 * callback. The icon is looked up at run time by a drawable name chosen from the item name, with
 * the item's own icon id as fallback.
 */
package ui.play

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.play.ui.PlayEventFunction
import app.ui.components.ResourceImage
import app.ui.theme.ThemeColors
import app.ui.theme.TypographyStyles
import com.welvenor.greymatterlottery.presentation.feature.play.model.UiPlayItem

@Composable
fun PlayItem(item: UiPlayItem, modifier: Modifier, onItemClick: PlayEventFunction) {
    // Keyed on the item and callback, so the same listener object is reused across recompositions
    // until either one changes.
    val clickListener = remember (item, onItemClick) {
        PlayItemClickAction(onItemClick, item)
    }

    Card(
        modifier = modifier.clickable(onClick = clickListener),
        elevation = 5.dp
    ) {
        Row(
            modifier = Modifier
                .padding(vertical = 13.dp)
        ) {
            val context = LocalContext.current
            // The lookup is redone when the item name changes.
            val iconId = remember(item.name) {
                // getIdentifier returns 0 when no drawable of that name exists; names such as
                // "Fortune" or "DIGITAL" map to ic_fortune or ic_digital whatever their case, and
                // every other name maps to ic_star.
                context.resources.getIdentifier(
                    "ic_${
                        when {
                            item.name.equals("fortune", ignoreCase = true) -> "fortune"
                            item.name.equals("digital", ignoreCase = true) -> "digital"
                            else -> "star"
                        }
                    }", "drawable", context.packageName
                )
            }
            // Falls back to the item's own icon when no matching drawable exists
            ResourceImage(
                modifier = Modifier.padding(4.dp),
                resId = if (iconId == 0) item.iconId else iconId
            )
            // Name sits above date, separated by an 8dp gap.
            Column {
                Text(
                    text = item.name, style = MaterialTheme.typography.body2
                )
                Spacer(Modifier.height(8.dp))
                Text(
                    text = item.date,
                    color = ThemeColors.grey,
                    style = TypographyStyles.labelMedium
                )
            }
        }
    }
}
