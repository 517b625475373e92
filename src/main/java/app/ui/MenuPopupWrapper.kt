package app.ui

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.TransformOrigin

@Composable
fun MenuPopupWrapper(
    expandedState: MutableTransitionState<Boolean>,
    transformOriginState: MutableState<TransformOrigin>,
    modifier: Modifier,
    menuModifier: Modifier,
    content: @Composable ColumnScope.() -> Unit
) {
    // Hands every argument to DropDownMenu unchanged and in the same order; the expanded transition
    // state and transform origin are owned by the caller.
    DropDownMenu(expandedState, transformOriginState, modifier, menuModifier, content)
}
