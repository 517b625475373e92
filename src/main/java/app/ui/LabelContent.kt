/*
 * Renders a TextFieldData's title as a small label in the theme's outline color. It is an
 * extension on AnimatedVisibilityScope, so it can only be called from within animated-visibility
 * content, though it uses nothing from that scope.
 */
package app.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme.ThemeColors
import app.ui.theme.TypographyAccessors
import ui.form.TextFieldData

@Composable
fun AnimatedVisibilityScope.LabelContent(item: TextFieldData) {
    Text(
        text = item.title,
        modifier = Modifier,
        color = ThemeColors.outline(MaterialTheme.colors),
        style = TypographyAccessors.getLabelSmall(
            MaterialTheme.typography
        ),
    )
}
