/*
 * Draws a titled group of play items: a header with an optional subtitle, then the items laid out
 * by GridLayoutWithContent. Header and grid share the same 16dp start inset, so their left edges
 * line up. Each item is a PlayItem wired to the same click callback.
 */
package ui.play

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.play.ui.PlayEventFunction
import app.ui.theme.getBodyLargeBold
import app.ui.theme.getTitleLarge
import com.welvenor.greymatterlottery.presentation.feature.play.model.UiPlayItem
import app.betting.ui.GridLayoutWithContent

@Composable
fun PlaySection(
    title: String,
    items: List<UiPlayItem>,
    onItemClick: PlayEventFunction,
    modifier: Modifier = Modifier,
    subtitle: String? = null
) {
    Column(modifier = modifier) {
        SectionHeader(title, subtitle, Modifier.padding(start = 16.dp))
        GridLayoutWithContent(
            Modifier.padding(start = 16.dp, top = 8.dp, end = 8.dp),
            with(LocalDensity.current) { 8.dp.toPx() }.toInt()
        ) {
            items.forEach { item ->
                PlayItem(
                    item,
                    Modifier
                        .fillMaxWidth()
                        .padding(end = 8.dp),
                    onItemClick
                )
            }
        }
    }
}

@Composable
fun SectionHeader(title: String, subtitle: String?, modifier: Modifier) {
    Column(modifier = modifier) {
        Text(
            text = title, style = MaterialTheme.typography.getTitleLarge()
        )
        Spacer(Modifier.height(8.dp))
        // Without a subtitle, only the title and the 8dp spacer are drawn.
        subtitle?.let {
            Text(
                text = it, style = MaterialTheme.typography.getBodyLargeBold()
            )
        }
    }
}
