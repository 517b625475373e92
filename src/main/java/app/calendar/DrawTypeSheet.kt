/*
 * Shows a labelled field with the selected draw type and an expand arrow, and tapping anywhere in
 * it toggles a dropdown of the draw types. One saveable boolean holds the open state. It is shared
 * by the column's click handler, the arrow's rotation, the popup's visibility and dismissal, and
 * the dropdown items, which get the same state object along with the selection callback.
 */
package app.calendar

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.unit.dp
import app.resultsfilter.DrawTypeChangeAction
import app.ui.components.ResourceImage
import app.ui.theme.TypographyStyles
import app.ui.DropDownMenuPopup
import app.ui.theme.ThemeColors
import app.ui.theme.TypographyAccessors
import ci.lotobonheur.android.R

@Composable
fun DrawTypeSheet(
    title: String,
    selectedDrawType: String,
    drawTypes: List<String>,
    onDrawTypeSelected: DrawTypeChangeAction
) {
    // rememberSaveable keeps the open flag through recomposition and activity recreation.
    val drawTypesMenuOpen = rememberSaveable { mutableStateOf(false) }

    // Turns the arrow from 0 to 180 degrees when the menu opens and back when it closes, so the
    // expand icon flips.
    val iconRotation by animateFloatAsState(
        if (drawTypesMenuOpen.value) 180f else 0f
    )

    // The whole column, label and divider included, is the tap target, and each tap inverts the
    // flag, so a second tap closes the menu.
    Column(
        Modifier
            .fillMaxWidth()
            .padding(top = 40.dp)
            .clickable(
                onClick = { drawTypesMenuOpen.value = !drawTypesMenuOpen.value }
            ),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            title,
            style = TypographyStyles.labelSmall,
            color = ThemeColors.lightGrey
        )

        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {

            Text(
                selectedDrawType,
                style = TypographyStyles.bodyLarge,
                color = ThemeColors.onSurface
            )

            ResourceImage(
                Modifier
                    .padding(end = 6.dp)
                    .rotate(iconRotation),
                R.drawable.icon_expand_more
            )
        }

        Spacer(Modifier.height(2.dp))

        HorizontalDivider(color = ThemeColors.lightGrey)


        // Dismissal sets the flag to false rather than toggling it, so a dismiss cannot reopen the
        // menu.
        DropDownMenuPopup(
            expanded = drawTypesMenuOpen.value,
            onDismissRequest = { drawTypesMenuOpen.value = false },
            modifier = Modifier.height(400.dp),
        ) {
            // The value that DropdownItems returns is called with this popup's content scope as
            // its argument.
            DropdownItems(drawTypes, drawTypesMenuOpen, onDrawTypeSelected)(this)
        }
    }
}
