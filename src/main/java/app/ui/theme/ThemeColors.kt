package app.ui.theme

import androidx.compose.material.Colors
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * Raw palette; the on* entries at the bottom alias earlier values instead of adding new colors.
 */
object ThemeColors {
    val primary = Color(0xFF018129)
    val primaryVariant = Color(0xFF36AC42)
    val secondary = Color(0xFFFF9A00)
    val surface = Color(0xFFFFFFFF)
    val background = Color(0xFFF9F9F8)
    val lightGrey = Color(0xFFD9D9D9)
    val grey = Color(0xFF999999)
    val darkGrey = Color(0xFF77777A)
    val error = Color(0xFFFF1744)
    val onSurface = Color(0xFF000000)
    /** What stands out: a winning ticket's bar and status, links. */
    val accent = secondary

    // Not referenced by any theme entry.
    val brown = Color(0xFF7C420B)
    val paleGrey = Color(0xFFE7E5E4)
    /**
     * Content on primary is white because it reuses surface; changing surface changes this too.
     */
    val onPrimary = surface
    val onSecondary = onPrimary
    val onBackground = onSurface
    /**
     * Chains to white through onSecondary and onPrimary.
     */
    val onError = onSecondary
}

/**
 * Material Colors has no such slot, so this always returns darkGrey whatever the receiver holds.
 */
fun Colors.onSurfaceVariant(): Color {
    return ThemeColors.darkGrey
}

/**
 * Lines and borders of fields and menus.
 */
fun ThemeColors.outline(colors: Colors): Color = if (colors.isLight) lightGrey else grey

/**
 * Secondary text and dividers of fields.
 */
val Colors.neutral: Color
    @Composable get() = ThemeColors.darkGrey

/**
 * Text of labels, in Material 3 screens.
 */
val ColorScheme.labelColor: Color
    @Composable get() = ThemeColors.darkGrey

/**
 * The palette, as the screens that read colours outside Material's slots reach it.
 */
val LocalAppColors = staticCompositionLocalOf { ThemeColors }

/**
 * The balls of a ticket's numbers and their digits.
 */
val ColorScheme.numberBallColor: Color
    @Composable get() = ThemeColors.primary

val ColorScheme.numberBallTextColor: Color
    @Composable get() = ThemeColors.onPrimary

/**
 * The bottom bar's selected tab (icon, label and underline) and its other tabs, on the bar's primary.
 */
val ColorScheme.navigationSelectedColor: Color
    @Composable get() = Color(0xFFFFD54F)

val ColorScheme.navigationUnselectedColor: Color
    @Composable get() = ThemeColors.onPrimary
