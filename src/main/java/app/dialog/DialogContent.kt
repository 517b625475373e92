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
import app.image.DialogImage
import app.model.ForceUpdateState
import l0.i0_2
import l0.q5_2

/**
 * The scroll state defaults to a remembered one, so a caller passes its own only to observe or
 * drive scrolling.
 */
@Composable
fun DialogContent(
    data: ForceUpdateState,
    content: () -> Unit,
    modifier: Modifier = Modifier,
    scrollState: ScrollState = rememberScrollState(),
    actions: () -> Unit
) {
    Column(
        modifier = modifier.padding(horizontal = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The inner column takes the remaining height and scrolls alone, so the buttons stay
        // pinned below it however long the body is. clipToBounds keeps scrolled content from
        // drawing over them.
        Column(
            Modifier.fillMaxSize().clipToBounds().verticalScroll(scrollState),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The 50dp top padding sits inside the scroll area, so it scrolls away with the image.
            DialogImage(data.image, Modifier.padding(top = 50.dp))

            // Title
            Title(data.title)

            Spacer(Modifier.height(16.dp))

            // Body
            Body(data.body)
        }

        // Callback names cross over here: content is the confirm action and actions is the
        // secondary action.
        ConfirmationButton(
            confirmationButtonText = data.confirmationButtonText,
            confirmationAction = content,
            secondaryText = data.secondaryText,
            secondaryAction = actions
        )
    }
}

@Composable
fun Title(
    text: String,
    modifier: Modifier = Modifier,
) {
    Text(
        text = text,
        modifier = modifier,
        color = i0_2.a_5.current.d(),
        textAlign = TextAlign.Center,
        style = q5_2.b.current.b
    )
}


@Composable
fun Body(
    text: String,
    modifier: Modifier = Modifier,
) {
    Text(
        text = text,
        modifier = modifier,
        color = i0_2.a_5.current.d(),
        textAlign = TextAlign.Center,
        style = q5_2.b.current.i
    )
}
