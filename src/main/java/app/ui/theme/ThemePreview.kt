package app.ui.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable

/**
 * Theme used to wrap previews, built from the same palette, typography and shapes.
 */
object ThemePreview {
    /**
     * Colors not listed here keep the lightColors defaults.
     */
    val appTheme = lightColors(
        primary = ThemeColors.primary,
        primaryVariant = ThemeColors.primaryVariant,
        secondary = ThemeColors.secondary,
        background = ThemeColors.background,
        surface = ThemeColors.surface,
        error = ThemeColors.error,
        onPrimary = ThemeColors.onPrimary,
        onSecondary = ThemeColors.onSecondary,
        onBackground = ThemeColors.onBackground,
        onSurface = ThemeColors.onSurface,
        onError = ThemeColors.onError
    )

    @Composable
    fun renderPreview(
        content: @Composable () -> Unit
    ) {
        // Applies colors, typography and shapes together, so the preview matches the styles
        // defined in this package.
        MaterialTheme(
            colors = appTheme,
            typography = TypographyAccessors.typography,
            shapes = ShapeDefaults.shapes,
            content = content
        )
    }
}
