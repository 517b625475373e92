/*
 * Lays out the play screen's scrollable body: a notification dropdown first, then one section per
 * draw-type entry in list order, each drawn by PlaySection with the shared click callback.
 */
package ui.play

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import notification.NotificationDropdown
import app.play.ui.PlayEventFunction
import com.welvenor.greymatterlottery.presentation.feature.play.model.UiDrawTypes

@Composable
fun DrawTypesColumn(
    scrollState: ScrollState,
    drawTypes: List<UiDrawTypes>,
    onItemClick: PlayEventFunction,
    paddingValues: PaddingValues
) {
    // The caller's padding and the extra 24dp top gap sit outside the scroll, so the whole column,
    // dropdown included, scrolls inside them.
    Column(
        modifier = Modifier
            .padding(paddingValues)
            .padding(top = 24.dp)
            .fillMaxSize()
            .verticalScroll(scrollState)
    ) {
        NotificationDropdown()

        // Subtypes other than Today and Tomorrow draw nothing.
        drawTypes.forEach { types ->
            when (types) {
                is UiDrawTypes.Today -> {
                    // Today is the only case that passes a subtitle along.
                    PlaySection(
                        types.title, types.items, onItemClick, subtitle = types.subTitle
                    )
                }

                is UiDrawTypes.Tomorrow -> {
                    // Tomorrow drops any subtitle and adds a 32dp gap above its section.
                    PlaySection(
                        types.title,
                        types.items,
                        onItemClick,
                        subtitle = null,
                        modifier = Modifier.padding(top = 32.dp)
                    )
                }

                else -> {}
            }
        }
    }
}
