/*
 * Builds an update prompt from a `ForceUpdateState`: an image, a title and a description in a
 * scrolling area, with the buttons from `ConfirmationButton` pinned below it. The inner column
 * gets weight 1f, so it fills whatever height the buttons leave and scrolls when the text is
 * longer. `Title` and `Body` are centered text in the onBackground color and differ only in
 * typography.
 */
package app.dialog

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.ScrollState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.components.ResourceImage
import app.model.ForceUpdateState
import androidx.compose.material.MaterialTheme

@Composable
fun DialogContent(
    data: ForceUpdateState,
    confirmationAction: () -> Unit,
    modifier: Modifier = Modifier,
    scrollState: ScrollState = rememberScrollState(),
    secondaryAction: () -> Unit
) {
    Column(
        modifier = modifier.padding(horizontal = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The modifier order matters here: weight sets the viewport height, `clipToBounds` keeps
        // scrolled content from drawing over the buttons, and `verticalScroll` scrolls the content
        // within that viewport.
        Column(
            Modifier.weight(1f).clipToBounds().verticalScroll(scrollState),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Only the image carries the 50dp top offset, which pushes the whole scroll content
            // down.
            ResourceImage(Modifier.padding(top = 50.dp), data.image)

            // Title
            Title(data.label)

            Spacer(Modifier.height(16.dp))

            // Body
            Body(data.description)
        }

        // A null `secondaryButtonLabel` hides the text link and switches the button area's bottom
        // padding from 8dp to 32dp.
        ConfirmationButton(
            confirmationButtonText = data.mainButtonLabel,
            confirmationAction = confirmationAction,
            secondaryText = data.secondaryButtonLabel,
            secondaryAction = secondaryAction
        )
    }
}

/**
 * Uses the h3 style.
 */
@Composable
fun Title(
    text: String,
    modifier: Modifier = Modifier,
) {
    Text(
        text = text,
        modifier = modifier,
        color = MaterialTheme.colors.onBackground,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.h3
    )
}


/**
 * Uses the body1 style.
 */
@Composable
fun Body(
    text: String,
    modifier: Modifier = Modifier,
) {
    Text(
        text = text,
        modifier = modifier,
        color = MaterialTheme.colors.onBackground,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.body1
    )
}
