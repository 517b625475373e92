package app.ui.theme

/**
 * The colours and text styles of the slip's price breakdown.
 */
object AppTheme {
    /**
     * Aliases of ThemeColors; accent is the secondary colour.
     */
    object colors {
        val textPrimary = ThemeColors.onSurface
        val surface = ThemeColors.surface
        val accent = ThemeColors.secondary
    }

    /**
     * Aliases of TypographyStyles entries.
     */
    object typography {
        val label = TypographyStyles.labelLarge
        val amount = TypographyStyles.titleLargeBold
        val subtitle = TypographyStyles.bodyMedium
    }
}
