package app.ui.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable

/**
 * The app's Material theme, built from the palette, typography and shapes of this package.
 */
object AppMaterialTheme {
    /**
     * Colors not listed here keep the lightColors defaults.
     */
    val colors = lightColors(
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

    /**
     * Wraps content in MaterialTheme. colors is built once with the object, so every call passes
     * the same instance.
     */
    @Composable
    fun render(
        content: @Composable () -> Unit
    ) {
        // Applies colors, typography and shapes together, so the screens match the styles
        // defined in this package.
        MaterialTheme(
            colors = colors,
            typography = TypographyAccessors.typography,
            shapes = ShapeDefaults.shapes,
            content = content
        )
    }
}
