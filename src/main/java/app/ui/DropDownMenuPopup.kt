/*
 * Shows a focusable popup menu that stays composed while it is expanded or still leaving the
 * expanded state. A remembered MenuAlignmentCalculator receives every position
 * GreyMatterDropDownMenuPositionProvider computes and holds the shared transform-origin state.
 * MenuPopupWrapper reads that state together with the transition state.
 */
package app.ui

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties

@Composable
fun DropDownMenuPopup(expanded: Boolean, onDismissRequest: () -> Unit, modifier: Modifier = Modifier, 
    offset: DpOffset = DpOffset.Zero, menuModifier: Modifier = Modifier.padding(horizontal = 16.dp), content: @Composable ColumnScope.() -> Unit) {
    // Starts at false, so the first time expanded is true the transition has a change to run from
    // hidden.
    val expandedState: MutableTransitionState<Boolean> = remember { MutableTransitionState(initialState = false) }
	expandedState.targetState = expanded
	// After expanded becomes false the popup stays in composition while currentState is still
	// true, not only while expanded is true.
	if (expandedState.currentState || expandedState.targetState) {
		val transformOriginState: MutableState<TransformOrigin> = remember { mutableStateOf(value = TransformOrigin.Center) }
		val localDensity: Density = LocalDensity.current
		// Remembered so the same callback instance reaches each rebuilt provider, which keeps
		// providers from one composition equal.
		val menuAlignmentCalculator: MenuAlignmentCalculator = remember { MenuAlignmentCalculator(transformOriginState = transformOriginState) }
		Popup(popupPositionProvider = GreyMatterDropDownMenuPositionProvider(contentOffset = offset, density = localDensity, onPositionCalculated = menuAlignmentCalculator), 
            onDismissRequest = onDismissRequest, properties = PopupProperties(focusable = true))
		{
            MenuPopupWrapper(expandedState, transformOriginState, modifier, menuModifier, content)
		}
	}
}
