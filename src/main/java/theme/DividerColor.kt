package theme

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color
import app.ui.theme.ThemeColors

/**
 * Thin separator lines.
 */
val Colors.dividerColor: Color
    get() = if (isLight) ThemeColors.lightGrey else ThemeColors.grey
