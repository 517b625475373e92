/*
 * Two composables draw a tappable dropdown field, made of an optional label, the chosen text or a
 * placeholder with an expand icon, a divider, and a popup that lists the items. Each field keeps
 * its own saveable expanded flag. Tapping anywhere in the column calls onClick and then opens the
 * popup. Choosing an item closes the popup and reports that item's id through onItemClick.
 * BetInfoField differs in two ways: it adds an info image beside the title that calls onInfoClick,
 * and it always draws the value in the primary color.
 */
package app.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ci.lotobonheur.android.R
import app.ui.theme.labelStyle
import app.ui.theme.neutral
import button.ButtonLabel
import app.ui.components.ResourceImage
import ui.form.DropDownItem
import ui.form.TextFieldData

@Composable
fun BetDropdown(
    text: String,
    data: TextFieldData,
    items: List<DropDownItem>,
    color: Color = MaterialTheme.colors.primary,
    onClick: () -> Unit,
    onItemClick: (String) -> Unit
) {
    // Held with rememberSaveable, so an open popup stays open across recomposition and saved-state
    // restoration; only this field's click, dismiss and item handlers change it.
    var expanded by rememberSaveable { mutableStateOf(false) }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                // The caller's onClick runs first, and the popup opens in the same tap.
                onClick()
                expanded = true
            }
            .padding(top = 8.dp)
    ) {
        // The title appears only once a value is chosen. If text is non-empty but data.title is
        // empty, neither this block nor the blank line below shows, so the field is one line
        // shorter.
        AnimatedVisibility(text.isNotEmpty() && data.title.isNotEmpty() ){
            Text(data.title, color = MaterialTheme.colors.neutral, style = MaterialTheme.typography.labelStyle)
        }
        // While no value is chosen, this blank Text takes the title's place, so the placeholder
        // row sits lower as it would under a label.
        AnimatedVisibility(text.isEmpty()) {
            Text("")
        }
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            AnimatedVisibility(text.isNotEmpty(), enter = fadeIn()){
                Text(text, color = color, style = MaterialTheme.typography.body1)
            }
            // The placeholder switches with a plain if, so it appears and disappears at once,
            // while the value fades in.
            if(text.isEmpty())
                ButtonLabel(data.placeholder)

            Icon(
                painterResource(R.drawable.icon_expand_more),
                contentDescription = null,
                modifier = Modifier.padding(end = 6.dp),
                tint = Color.Unspecified
            )
        }
        Spacer(Modifier.height(2.dp))
        Divider(color = MaterialTheme.colors.neutral)
        // The popup's visibility follows expanded, and the dismiss lambda is the only path that
        // closes it without a selection.
        DropDownMenuPopup(
            expanded,
            { expanded = false }
        ) {
            Divider(color = MaterialTheme.colors.neutral)
            for (item in items) {
                // Each row shows item.label, but the callback receives item.id. The flag is
                // cleared before onItemClick runs, so the popup closes even if the callback
                // changes text.
                TextItem(item.label, onClick = {
                    expanded = false
                    onItemClick(item.id)
                })
            }
        }
    }
}

@Composable
fun BetInfoField(
    text:String,
    items: List<DropDownItem>,
    data: TextFieldData,
    onClick:() -> Unit,
    onInfoClick:() -> Unit,
    onItemClick:(String) -> Unit
) {
    var expanded by rememberSaveable { mutableStateOf(false) }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                onClick()
                expanded = true
            }
            .padding(top = 8.dp)
    ) {
        // The info image lives inside the title block, so onInfoClick can only be reached after a
        // value is chosen and when data.title is non-empty.
        AnimatedVisibility(text.isNotEmpty() && data.title.isNotEmpty() ){
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(data.title, color = MaterialTheme.colors.neutral, style = MaterialTheme.typography.labelStyle)
                ResourceImage(
                    Modifier.clickable { onInfoClick() },
                    R.drawable.icon_new_bet_information
                )
            }
        }
        AnimatedVisibility(text.isEmpty()) {
            Text("")
        }
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            AnimatedVisibility(text.isNotEmpty(), enter = fadeIn()){
                // Unlike BetDropdown, there is no color parameter here, so the value always uses
                // the primary color.
                Text(text, color = MaterialTheme.colors.primary, style = MaterialTheme.typography.body1)
            }
            if(text.isEmpty())
                ButtonLabel(data.placeholder)

            Icon(
                painterResource(R.drawable.icon_expand_more),
                contentDescription = null,
                modifier = Modifier.padding(end = 6.dp),
                tint = Color.Unspecified
            )
        }
        Spacer(Modifier.height(2.dp))
        Divider(color = MaterialTheme.colors.neutral)
        DropDownMenuPopup(
            expanded,
            { expanded = false }
        ) {
            Divider(color = MaterialTheme.colors.neutral)
            for (item in items) {
                TextItem(item.label, onClick = {
                    expanded = false
                    onItemClick(item.id)
                })
            }
        }
    }
}
