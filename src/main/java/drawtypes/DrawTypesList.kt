package drawtypes

import androidx.compose.material.Scaffold
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import app.play.ui.PlayEventFunction
import com.welvenor.greymatterlottery.presentation.feature.play.model.UiDrawTypes
import ui.play.DrawTypesColumn
import ui.play.PlayComposables

/**
 * The play list: the logo bar on top, the draw sections below in one scrolling column.
 */
@Composable
fun DrawTypesList(drawTypes: List<UiDrawTypes>, onItemClick: PlayEventFunction) {
    // rememberScrollState is saveable, so the list keeps its position across recomposition and
    // activity recreation.
    val scrollState = rememberScrollState()
    // The scaffold's padding goes to the column, so the sections start below the top bar.
    Scaffold(topBar = PlayComposables.PaddedContent) { paddingValues ->
        DrawTypesColumn(scrollState, drawTypes, onItemClick, paddingValues)
    }
}
