/*
 * Draws a bordered, scrollable menu surface whose scale and opacity animate as expandedState moves
 * between collapsed and expanded. Both animations come from one transition, and an
 * AnimatedGraphicsLayer applies them, with the caller's transform origin, to the Surface at layer
 * time. The caller owns both states: setting expandedState's target starts the animation, and
 * transformOriginState sets where the scale is anchored.
 */
package app.ui

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import app.ui.theme.ThemeColors
import app.ui.theme.outline
import androidx.compose.animation.core.LinearOutSlowInEasing

/**
 * Shadow depth of the menu Surface.
 */
val elevation = 4.dp


@Composable
fun DropDownMenu(
    expandedState: MutableTransitionState<Boolean>,
    transformOriginState: MutableState<TransformOrigin>,
    modifier: Modifier,
    menuModifier: Modifier,
    content: @Composable ColumnScope.() -> Unit
) {

    // Both animated values below are children of this transition, so they start and finish with
    // expandedState's target changes.
    val transition = updateTransition(transitionState = expandedState, label = "DropDownMenu")

    val scale = transition.animateFloat(
        transitionSpec = {
            if (false isTransitioningTo true) {
                // Opening grows the menu from 0.8 to full size over 120 ms, fast at first and
                // slowing at the end.
                tween(
                    durationMillis = 120,
                    easing = LinearOutSlowInEasing
                )
            } else {
                // Closing keeps the scale at 1 for 74 ms and then drops to 0.8 in 1 ms. Since
                // alpha fades over 75 ms, the shrink happens only when the menu is nearly
                // invisible.
                tween(
                    durationMillis = 1,
                    delayMillis = 74
                )
            }
        }
    ) {
        if (it) {
            1f
        } else {
            0.8f
        }
    }

    val alpha = transition.animateFloat(
        transitionSpec = {
            if (false isTransitioningTo true) {
                // Opening fades in over 30 ms, well before the 120 ms scale-up ends, so the menu
                // is opaque for most of its growth.
                tween(durationMillis = 30)
            } else {
                tween(
                    durationMillis = 75
                )
            }
        }
    ) {
        if (it) {
            1f
        } else {
            0f
        }
    }

    // Keyed on the two State objects, not their values, so the same layer block is kept across
    // frames. transformOriginState is not a key, but its value is read on each layer pass.
    val animatedGraphicsLayer = remember(scale, alpha) {
        AnimatedGraphicsLayer(
            transformOriginState,
            scale,
            alpha
        )
    }

    Surface(
        modifier = menuModifier.graphicsLayer(animatedGraphicsLayer),
        shape = RectangleShape,
        border = BorderStroke(
            1.dp,
            ThemeColors.outline(MaterialTheme.colors)
        ),
        elevation = elevation
    ) {
        // The caller's modifier goes on the inner Column and menuModifier on the Surface; the
        // Column scrolls when items exceed the available height.
        Column(
            modifier = modifier.verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            content()
        }
    }
}
