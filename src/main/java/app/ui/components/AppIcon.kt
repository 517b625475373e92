package app.ui.components

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

/**
 * One of the app's drawables as an icon, with no content description.
 */
@Composable
fun AppIcon(modifier: Modifier = Modifier, iconRes: Int, tint: Color = Color.Unspecified) {
    // A null description marks the icon as decorative for accessibility. Unspecified tint keeps
    // the drawable's own colours.
    Icon(painter = painterResource(iconRes), contentDescription = null, modifier = modifier, tint = tint)
}
