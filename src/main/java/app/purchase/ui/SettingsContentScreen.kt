/*
 * Lays out the settings screen from a SettingsContent value: a top bar with its title, then one
 * scrolling column with the phone-number field, the mobile operator dropdown, notifications, link
 * rows and the app version. Besides the scroll position it holds no state; the chosen operator
 * arrives as mnoInput, and number taps, operator picks and link taps leave through onEvent as
 * SettingsEvent values, so a change shows only once the caller passes new input back in.
 */
package app.purchase.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.settings.ui.SettingsContent
import app.settings.ui.SettingsEvent
import app.ui.BetDropdown
import app.ui.components.TitledTopAppBar
import ui.form.DropDownItem
import ui.form.TextFieldData
import app.ui.theme.ThemeColors
import app.ui.theme.getBodyLargeBold
import app.ui.theme.outline

object SettingsContentScreen {
    @Composable
    fun show(
        content: SettingsContent,
        mnoInput: String,
        onEvent: (SettingsEvent) -> Unit
    ) {
        // Remembered so the scroll position survives recomposition; it is attached to the outer
        // column, so the whole body scrolls under the fixed top bar.
        val scrollState = rememberScrollState()

        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                TitledTopAppBar(
                    title = content.topBarTitle,
                    modifier = Modifier.padding(horizontal = 24.dp),
                )
            },
            content = { paddingValues ->
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(paddingValues)
                        .verticalScroll(scrollState),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // This inner column gives only the form part its 16 dp sides and 31 dp top;
                    // the link rows below sit outside it and bring their own 16 dp horizontal
                    // padding from ItemList.
                    Column(
                        modifier = Modifier
                            .padding(
                                start = 16.dp,
                                top = 31.dp,
                                end = 16.dp,
                            )
                            .then(
                                other = Modifier.fillMaxSize(),
                            ),
                    ) {
                        // A tap on the number field does not edit in place; it sends
                        // OnMsisdnClicked up through onEvent.
                        ActionButton.show(
                            textFieldData = content.msisdnTextFieldData
                        ) {
                            onEvent(SettingsEvent.OnMsisdnClicked)
                        }

                        Spacer(modifier = Modifier.height(16.dp))

                        TitleText.show(title = content.mnoTitle)

                        // The dropdown shows mnoInput as its current text and passes each operator
                        // name twice to DropDownItem; only choosing an item emits
                        // OnMnoItemClicked, with whatever onItemClick hands back, while a click on
                        // the field itself does nothing.
                        BetDropdown(
                            text = mnoInput,
                            data = TextFieldData("", ""),
                            items = content.mobileOperators.map { DropDownItem(it, it) },
                            color = ThemeColors.outline(MaterialTheme.colors),
                            onClick = {},
                            onItemClick = { onEvent(SettingsEvent.OnMnoItemClicked(it)) },
                        )

                        Spacer(modifier = Modifier.height(24.dp))

                        // NotificationList is given only a title and items, not onEvent, so this
                        // screen sends no notification events.
                        NotificationList(content.notificationTitle, content.notificationItems)

                        Spacer(modifier = Modifier.height(28.dp))
                    }

                    // The link rows share the same onEvent, so their OnLinkClick events reach the
                    // same handler as the form events.
                    ItemList.showItems(
                        items = content.links,
                        onEvent = onEvent
                    )

                    Spacer(modifier = Modifier.height(32.dp))

                    // The outer column aligns children to Start, so the version text is centred on
                    // its own with align.
                    Text(
                        text = content.appVersion,
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        style = MaterialTheme.typography.getBodyLargeBold(),
                    )
                }
            },
        )
    }
}
