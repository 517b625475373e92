/*
 * Draws a field that looks like a text input but acts only as a button: a title, then the
 * placeholder label with an edit icon, then a divider underline. Nothing is typed here; a tap goes
 * out through onButtonAction and the caller decides what happens next.
 */
package app.purchase.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.AppIcon
import button.ButtonLabel
import ui.form.TextFieldData
import app.ui.theme.ThemeColors
import app.ui.theme.outline
import ci.lotobonheur.android.R

object ActionButton {
    @Composable
    fun show(textFieldData: TextFieldData, onButtonAction: () -> Unit) {
        Column {
            TitleText.show(title = textFieldData.title)

            // The click target wraps both spacers, the label row and the divider, so a tap
            // anywhere under the title fires the callback; the title itself sits outside it and
            // does not react.
            Column(modifier = Modifier.clickable(onClick = onButtonAction)) {
                Spacer(modifier = Modifier.height(6.dp))

                Row(modifier = Modifier.fillMaxWidth(1f)) {
                    ButtonLabel(text = textFieldData.placeholder)

                    AppIcon(iconRes = R.drawable.icon_edit)
                }

                Spacer(modifier = Modifier.height(3.dp))

                // The divider stands in for an input underline and uses the theme's outline
                // colour, the same colour the operator dropdown on the settings screen is given.
                Divider(color = ThemeColors.outline(MaterialTheme.colors))
            }
        }
    }
}
