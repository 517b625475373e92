package app.ui.theme

import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle

/**
 * Maps these styles onto Material's fixed slots; slots not set here keep the Typography defaults.
 */
object TypographyAccessors {
    val typography = Typography(
        h1 = TypographyStyles.displayLarge,
        h2 = TypographyStyles.displayMedium,
        h3 = TypographyStyles.displaySmall,
        h4 = TypographyStyles.headlineSmallBold,
        subtitle1 = TypographyStyles.titleLargeBold,
        subtitle2 = TypographyStyles.labelLarge,
        body1 = TypographyStyles.labelLargeBold,
        body2 = TypographyStyles.bodyLarge
    )
}

/**
 * Styles without a Material slot are reached through these extensions; the receiver is never read.
 */
@Composable
fun Typography.getBodyLargeBold(): TextStyle = TypographyStyles.bodyLargeBold

@Composable
fun Typography.getTitleLarge(): TextStyle = TypographyStyles.titleLarge

@Composable
fun Typography.getLabelMediumBold(): TextStyle = TypographyStyles.labelMediumBold

@Composable
fun Typography.getBodyMediumBold(): TextStyle = TypographyStyles.bodyMediumBold

/**
 * The bodyMedium style, 12sp in the medium weight.
 */
@Composable
fun Typography.getBodyMedium(): TextStyle = TypographyStyles.bodyMedium

/**
 * The style of a button's label.
 */
val Typography.buttonText: TextStyle
    @Composable get() = TypographyStyles.labelLargeBold

/**
 * A field's label while it is empty.
 */
val Typography.fieldLabel: TextStyle
    @Composable get() = TypographyStyles.labelLarge

/**
 * A field's title above its text, and the message under it.
 */
val Typography.fieldStatus: TextStyle
    @Composable get() = TypographyStyles.labelSmall

/**
 * Small titles beside a value.
 */
val Typography.labelStyle: TextStyle
    @Composable get() = TypographyStyles.labelSmall

/**
 * Text buttons of Material 3 screens.
 */
val androidx.compose.material3.Typography.buttonTextStyle: TextStyle
    @Composable get() = TypographyStyles.labelLargeBold

/**
 * The app's styles, as the screens that read styles outside Material's slots reach them.
 */
val LocalTypography = staticCompositionLocalOf { TypographyStyles }

/**
 * Bold labels of Material 3 screens (a ticket's amounts and titles).
 */
val androidx.compose.material3.Typography.labelMediumBold: TextStyle
    @Composable get() = TypographyStyles.labelMediumBold

/**
 * Small texts of Material 3 screens.
 */
val androidx.compose.material3.Typography.labelSmallText: TextStyle
    @Composable get() = TypographyStyles.labelSmall
