/*
 * Shows a badge's title through ButtonLabel, below a spacer, in one column. It extends
 * AnimatedVisibilityScope, so it can only be called inside animated visibility content.
 */
package app.ui.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ui.form.TextFieldData

@Composable
fun AnimatedVisibilityScope.AnimatedBadgeContent(badge: TextFieldData) {
    Column {
        // Padding on an empty Spacer applies to every side, so the gap above the label is 44dp (22
        // + 22).
        Spacer(modifier = Modifier.padding(22.dp))
        ButtonLabel(text = badge.title, null)
    }
}
