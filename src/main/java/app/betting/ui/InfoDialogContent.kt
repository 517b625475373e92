package app.betting.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import app.betting.model.BettingSlipFormEvent
import androidx.compose.foundation.clickable
import app.ui.theme.TypographyStyles
import app.ui.theme.ThemeColors
import ci.lotobonheur.android.R

/**
 * Dialog body listing items; the close text sends OnDialogDismissed through onClose.
 */
@Composable
fun InfoDialogContent(title: String, items: Map<String, String>, onClose: (BettingSlipFormEvent) -> Unit) {

    // Title, scrollable parameter list and close action stacked top to bottom inside a 20dp outer
    // padding.
    Column(
        Modifier.padding(20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The column aligns children to the start, so TextAlign.Center only centres lines within
        // the text's own width.
        Text(
            text = title,
            modifier = Modifier.padding(start = 11.dp, top = 26.dp, end = 11.dp, bottom = 36.dp),
            textAlign = TextAlign.Center,
            style = TypographyStyles.titleLarge
        )
        // Weight 1f lets the list take the height left after the title and the close block, so the
        // close action stays on screen however many items there are.
        LazyColumn(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // One lazy item per entry.
            MapEntryList(items)(this)
        }
        // Its 74dp spacer plus the close text give a footer of fixed height below the list.
        Column {
            // Fixed 74dp-high element above the close action
            Spacer(Modifier.height(74.dp))
            // clickable comes first, so the full width and the 12dp bottom padding are clickable
            // too, not only the words.
            Text(
                text = stringResource(R.string.payment_info_screen_primary_action_close),
                modifier = Modifier
                    .clickable {
                        // The close action dismisses the dialog, like a tap outside it.
                        onClose(BettingSlipFormEvent.OnDialogDismissed)
                    }
                    .fillMaxWidth()
                    .align(Alignment.CenterHorizontally)
                    .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 12.dp),
                color = ThemeColors.primary,
                textAlign = TextAlign.Center,
                style = TypographyStyles.labelLargeBold
            )
        }
    }
}
