/*
 * Fixed text styles for the app, each pairing a size from 40sp down to 10sp with a normal, medium
 * or bold weight in the platform default font family. TypographyAccessors places some of them in
 * Material's Typography slots (h1 to body2) and exposes the others through Typography extension
 * getters and LocalTypography, so screens take their styles from here rather than building a
 * TextStyle themselves. Every style is created once, when the object is first used, and is shared
 * from then on.
 */
package app.ui.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

object TypographyStyles {
    /**
     * Each style below sets only family, size and weight from these four values. Changing one of
     * them here restyles every style that uses it, and all other TextStyle attributes stay at
     * their defaults.
     */
    private val fontFamily = FontFamily.Default
    private val baseWeight = FontWeight.Normal
    private val boldWeight = FontWeight.Bold
    /**
     * FontWeight.Medium is weight 500, between Normal at 400 and Bold at 700.
     */
    private val mediumWeight = FontWeight.Medium

    val displayLarge = TextStyle(
        fontSize = 40.sp,
        fontWeight = baseWeight,
        fontFamily = fontFamily
    )

    val displayMedium = TextStyle(
        fontSize = 30.sp,
        fontWeight = baseWeight,
        fontFamily = fontFamily
    )

    val displaySmall = TextStyle(
        fontSize = 24.sp,
        fontWeight = baseWeight,
        fontFamily = fontFamily
    )

    val headlineSmallBold = TextStyle(
        fontSize = 24.sp,
        fontWeight = boldWeight,
        fontFamily = fontFamily
    )

    val titleLarge = TextStyle(
        fontSize = 18.sp,
        fontWeight = baseWeight,
        fontFamily = fontFamily
    )

    val titleLargeMedium = TextStyle(
        fontSize = 18.sp,
        fontWeight = mediumWeight,
        fontFamily = fontFamily
    )

    val titleLargeBold = TextStyle(
        fontSize = 18.sp,
        fontWeight = boldWeight,
        fontFamily = fontFamily
    )

    val labelLarge = TextStyle(
        fontSize = 16.sp,
        fontWeight = baseWeight,
        fontFamily = fontFamily
    )

    val labelLargeBold = TextStyle(
        fontSize = 16.sp,
        fontWeight = boldWeight,
        fontFamily = fontFamily
    )

    val bodyLarge = TextStyle(
        fontSize = 14.sp,
        fontWeight = baseWeight,
        fontFamily = fontFamily
    )

    val bodyLargeBold = TextStyle(
        fontSize = 14.sp,
        fontWeight = boldWeight,
        fontFamily = fontFamily
    )

    val bodyMediumBold = TextStyle(
        fontSize = 12.sp,
        fontWeight = boldWeight,
        fontFamily = fontFamily
    )

    val bodyMedium = TextStyle(
        fontSize = 12.sp,
        fontWeight = mediumWeight,
        fontFamily = fontFamily
    )

    val labelSmall = TextStyle(
        fontSize = 12.sp,
        fontWeight = baseWeight,
        fontFamily = fontFamily
    )

    /**
     * Same 10sp bold as captionBold, but the two are separate objects, so editing one leaves the
     * other unchanged.
     */
    val labelMediumBold = TextStyle(
        fontSize = 10.sp,
        fontWeight = boldWeight,
        fontFamily = fontFamily
    )

    val labelMedium = TextStyle(
        fontSize = 10.sp,
        fontWeight = baseWeight,
        fontFamily = fontFamily
    )

    val labelMediumMedium = TextStyle(
        fontSize = 10.sp,
        fontWeight = mediumWeight,
        fontFamily = fontFamily
    )

    val captionBold = TextStyle(
        fontSize = 10.sp,
        fontWeight = boldWeight,
        fontFamily = fontFamily
    )

    /**
     * Same 10sp medium weight as labelMediumMedium, again as an independent object.
     */
    val captionSemibold = TextStyle(
        fontSize = 10.sp,
        fontWeight = mediumWeight,
        fontFamily = fontFamily
    )
}
