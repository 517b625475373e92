package app.ui.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import app.navigation2.BottomNavTab

@Composable
fun TitleTextContent(
    tab: BottomNavTab<Any>,
    fontSizeState: MutableState<TextUnit>
) {
    val title = stringResource(id = tab.title)
    // A single line without soft wrap forces overflow to show as an ellipsis, which is the signal
    // the shrinker acts on.
    Text(
        text = title,
        fontSize = fontSizeState.value,
        overflow = TextOverflow.Ellipsis,
        softWrap = false,
        maxLines = 1,
        onTextLayout = remember { EllipsisTextShrinker(fontSizeState = fontSizeState) }
    )
}
