/*
 * Draws one equal-width, tab-role selectable cell of a bottom navigation row: an icon above a
 * caption label, with an underline at the bottom. Selection drives two 350 ms animations: a
 * fraction from 0 to 1 and a font weight from 400 to 700. animateIconColors publishes both through
 * composition locals, and the label style and the underline read them there. NavItemLayout then
 * positions the three children by their layout ids.
 */
package app.bottomnav

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.animateIntAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material3.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.components.NavigationSelectionAction

/**
 * Serves both as the label's horizontal padding and, through labelSpacing, as the vertical gap
 * used by NavItemLayout.
 */
private val itemPadding = 12.dp

internal val labelSpacing = itemPadding

/**
 * Both specs use the same duration, so the color, underline and font weight finish their
 * animations together.
 */
private val floatAnimationSpec = tween<Float>(350)

private val intAnimationSpec = tween<Int>(350)

// Font weight of the label, animated between normal (400) and bold (700).
val labelFontWeight = staticCompositionLocalOf {
    // Any label read outside animateIconColors falls back to this normal weight.
    400
}
/**
 * Holds the animated selection progress, 0 when unselected and 1 when selected; without a provider
 * it reads 1, which draws a full underline.
 */
private val selectionFraction = staticCompositionLocalOf {
    1f
}

@androidx.compose.runtime.Composable
private fun animateIconColors(
    activeColor: Color,
    inactiveColor: Color,
    selected: Boolean,
    content: @Composable (Float) -> Unit
) {
    // The target flips with selected and the animation eases toward it, so frames during a
    // transition see values between 0 and 1.
    val targetAlpha = if (selected) 1f else 0f
    val alpha by animateFloatAsState(
        targetValue = targetAlpha,
        animationSpec = floatAnimationSpec
    )
    val fontWeight by animateIntAsState(
        targetValue = if (selected) 700 else 400,
        animationSpec = intAnimationSpec,
        label = "IntAnimation"
    )
    // At alpha 0 the result is inactiveColor, and at alpha 1 it is activeColor.
    val color = lerp(
        inactiveColor,
        activeColor,
        alpha.coerceIn(0f, 1f)
    )
    // The color is split into an opaque color plus LocalContentAlpha carrying the interpolated
    // alpha, and the same alpha becomes selectionFraction for the underline.
    CompositionLocalProvider(
        LocalContentColor provides color.copy(alpha = 1f),
        LocalContentAlpha provides color.alpha,
        labelFontWeight provides fontWeight,
        selectionFraction provides alpha
    ) {
        content(alpha)
    }
}

@androidx.compose.runtime.Composable
fun RowScope.bottomNavigationItem(
    selected: Boolean,
    onClick: NavigationSelectionAction,
    icon: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    label: @Composable () -> Unit,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    activeColor: Color,
    inactiveColor: Color,
    indicatorColor: Color
) {
    // Kept as a lambda so that labelFontWeight.current is read when it runs inside
    // animateIconColors' provider, which picks up the animated weight; the unspecified color keeps
    // the style from imposing a color of its own.
    val styledLabel = @Composable {
        ProvideTextStyle(
            MaterialTheme.typography.caption.copy(
                color = Color.Unspecified,
                fontWeight = FontWeight(labelFontWeight.current)
            ),
            content = label
        )
    }

    // weight(1f) gives each item an equal share of the row, and the Box centers the measured item
    // within that share.
    Box(
        modifier = modifier
            .selectable(
                selected = selected,
                interactionSource = interactionSource,
                indication = LocalIndication.current,
                enabled = enabled,
                role = Role.Tab,
                onClick = onClick
            )
            .weight(1f),
        contentAlignment = Alignment.Center
    ) {

        animateIconColors(
            activeColor = activeColor,
            inactiveColor = inactiveColor,
            selected = selected
        ) { _ ->
            iconLabelUnderline(
                icon = icon,
                label = styledLabel,
                color = indicatorColor
            )
        }

    }
}

@androidx.compose.runtime.Composable
private fun iconLabelUnderline(
    icon: @Composable () -> Unit,
    label: @Composable () -> Unit,
    color: Color
) {
    // The underline's alpha and its height in dp both equal selectionFraction, so it fades in
    // while growing from 0 to 1 dp; NavItemLayout finds the three children by their layout ids.
    Layout(
        content = {
            Box(
                Modifier
                    .layoutId("icon")
            ) {
                icon()
            }
            Box(
                Modifier
                    .layoutId("label")
                    .padding(horizontal = itemPadding)
            ) {
                label()
            }
            Box(
                modifier = Modifier.alpha(selectionFraction.current).layoutId("underLine").background(
                    color,
                    RectangleShape
                ).fillMaxWidth().height(selectionFraction.current.dp)
            )
        },
        measurePolicy = NavItemLayout
    )
}
