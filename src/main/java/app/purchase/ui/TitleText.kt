/*
 * Shared title label in the theme's onSurface colour and body2 style, so every field title looks
 * alike.
 */
package app.purchase.ui

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

object TitleText {
    @Composable
    fun show(title: String) {
        Text(
            text = title,
            color = MaterialTheme.colors.onSurface,
            style = MaterialTheme.typography.body2,
        )
    }
}
