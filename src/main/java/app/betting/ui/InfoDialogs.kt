/*
 * Builds the informational dialogs of the betting slip. Three public wrappers each pair a title
 * string array with a value string array, turn the pair into a map and hand it with a dialog title
 * to InfoDialog. InfoDialog shows the map in a Card and reports dismissal as OnDialogDismissed
 * through the same event sink it gives to InfoDialogContent. NumbersInfoDialog stands apart: it
 * lays out a fixed legend of icon rows built with InfoRow and closes through OnDismissLambda
 * instances tied to the view model rather than through an event sink.
 */
package app.betting.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.betting.model.BettingSlipFormEvent
import androidx.compose.foundation.clickable
import app.betting.viewmodel.BettingSlipViewModel
import app.ui.components.ResourceImage
import app.ui.theme.getBodyMediumBold
import app.ui.theme.getTitleLarge
import ci.lotobonheur.android.R

@Composable
fun BetTypeInfoDialog(eventSink: (BettingSlipFormEvent) -> Unit) {
    // zip stops at the shorter array, so a title without a matching value is dropped, and toMap
    // keeps array order while a repeated title keeps only its last value; for example titles [A,
    // B, C] and values [x, y] give {A=x, B=y}.
    val availableValues: Map<String, String> =
        stringArrayResource(R.array.title_bet_type).zip(stringArrayResource(R.array.value_bet_type)).toMap()

    InfoDialog(
        title = stringResource(id = R.string.title_info_dialog_bet_type),
        items = availableValues,
        onEvent = eventSink
    )
}

@Composable
fun FormulaInfoDialog(eventSink: (BettingSlipFormEvent) -> Unit) {
    // Built like the bet type map, so the two formula arrays must keep the same length and
    // matching order.
    val availableValues: Map<String, String> =
        stringArrayResource(R.array.title_formula).zip(stringArrayResource(R.array.value_formula)).toMap()

    InfoDialog(
        title = stringResource(id = R.string.title_info_dialog_formula),
        items = availableValues,
        onEvent = eventSink
    )
}

@Composable
fun GameOptionInfoDialog(eventSink: (BettingSlipFormEvent) -> Unit) {
    // The same length and order rule holds for the two game option arrays.
    val availableValues: Map<String, String> =
        stringArrayResource(R.array.title_game_option).zip(stringArrayResource(R.array.value_game_option)).toMap()

    InfoDialog(
        title = stringResource(id = R.string.title_info_dialog_gameOption),
        items = availableValues,
        onEvent = eventSink
    )
}

/**
 * A dialog that explains what each number icon means.
 */
@Composable
internal fun NumbersInfoDialog(viewModel: BettingSlipViewModel) {
    // The outside-tap dismissal and the close text each get an OnDismissLambda remembered per view
    // model, so recomposition reuses the same instance until a different view model is passed.
    Dialog(
        onDismissRequest = remember(viewModel) { OnDismissLambda(viewModel) },
    ) {
        Card {
            Column(modifier = Modifier.padding(horizontal = 20.dp)) {
                Text(
                    text = stringResource(R.string.numbers_info_view_title),
                    modifier = Modifier.padding(start = 11.dp, top = 26.dp, end = 11.dp, bottom = 36.dp),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.getTitleLarge()
                )
                Text(text = stringResource(R.string.numbers_info_view_subtitle), style = MaterialTheme.typography.body2)

                // Legend for the number icons
                Spacer(Modifier.height(16.dp))
                // Each legend row pairs one icon drawable with its caption, and the 16 dp spacers
                // keep the rows evenly apart.
                InfoRow(icon = R.drawable.number_required_icon, text = stringResource(R.string.numbers_info_view_required_numbers_title))

                Spacer(Modifier.height(16.dp))
                InfoRow(icon = R.drawable.optional_number_icon, text = stringResource(R.string.numbers_info_view_optional_numbers_title))

                Spacer(Modifier.height(16.dp))
                InfoRow(
                    icon = R.drawable.optional_unavailalbe_number_icon,
                    text = stringResource(R.string.numbers_info_view_optional_numbers_disabled_title)
                )

                Spacer(Modifier.height(16.dp))
                InfoRow(icon = R.drawable.unavailable_number_icon, text = stringResource(R.string.numbers_info_view_unavailable_numbers_disabled_title))

                Spacer(Modifier.height(40.dp))

                Text(
                    stringResource(R.string.numbers_info_view_numbers_title),
                    style = MaterialTheme.typography.body2,
                )
                Spacer(Modifier.height(4.dp))
                Text(
                    stringResource(R.string.numbers_info_view_details_title),
                    style = MaterialTheme.typography.getBodyMediumBold(),
                )

                Spacer(Modifier.height(74.dp))
                // clickable comes before the padding in the modifier chain, so the label's bottom
                // padding is also part of the tappable area.
                Text(
                    stringResource(R.string.payment_info_screen_primary_action_close),
                    modifier = Modifier
                        .clickable(onClick = remember(viewModel) { OnDismissLambda(viewModel) })
                        .fillMaxWidth()
                        .align(Alignment.CenterHorizontally)
                        .padding(bottom = 12.dp),
                    color = MaterialTheme.colors.primary,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.body1
                )
            }
        }
    }
}

@Composable
fun InfoDialog(title: String, items: Map<String, String>, onEvent: (BettingSlipFormEvent) -> Unit) {
    // Dismissal is not handled here; it becomes an OnDialogDismissed event, so the owner of
    // onEvent decides whether the dialog stays shown.
    Dialog(
        onDismissRequest = { onEvent(BettingSlipFormEvent.OnDialogDismissed) },
    ) {
        Card(modifier = Modifier.padding(vertical = 16.dp)) {
            // The content gets the same sink, so events raised inside the dialog reach the caller
            // the same way as the dismissal event.
            InfoDialogContent(title, items, onEvent)
        }
    }
}

@Composable
fun InfoRow(@DrawableRes icon: Int, text: String) {
    // Icon and caption sit 16 dp apart and are centred vertically, so a caption of a different
    // height stays aligned with its icon.
    Row(horizontalArrangement = Arrangement.spacedBy(16.dp), verticalAlignment = Alignment.CenterVertically) {
        ResourceImage(resId = icon)
        Text(text, style = MaterialTheme.typography.getBodyMediumBold())
    }
}
