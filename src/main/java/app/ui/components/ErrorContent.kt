package app.ui.components

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextButton
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clipToBounds
import ui.SecondaryButton
import ui.form.ErrorData

/**
 * Centered text in the theme colour; ErrorContent uses it for the details line, below the title.
 */
@Composable
fun ErrorBody(text: String, modifier: Modifier = Modifier) {
    // Same colour and alignment as ErrorTitle; only the body1 style differs.
    Text(
        text = text,
        modifier = modifier,
        color = MaterialTheme.colors.onBackground,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.body1
    )
}

/**
 * Centered text in the theme colour; ErrorContent uses it for the title line.
 */
@Composable
fun ErrorTitle(text: String, modifier: Modifier = Modifier) {
    // Uses the same h2 style as TitleText in EmptyContent.
    Text(
        text = text,
        modifier = modifier,
        color = MaterialTheme.colors.onBackground,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.h2
    )
}

/**
 * Full-screen error view: a scrolling icon, title and details block, followed by its button
 * and its help link.
 */
@Composable
fun ErrorContent(data: ErrorData, scrollState: ScrollState = rememberScrollState()) {
    // The outer column holds the scrolling block above the two actions; weight(1f) gives the block
    // whatever height the actions leave.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.background, RectangleShape)
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The scrolling column fills the outer column, so only this block scrolls.
        Column(
            modifier = Modifier.weight(1f).clipToBounds().verticalScroll(scrollState),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // No top padding here, unlike EmptyContent, because this block is centred rather than
            // bottom-aligned.
            ResourceImage(resId = data.icon)
            ErrorTitle(text = data.title)
            Spacer(modifier = Modifier.height(16.dp))
            ErrorBody(text = data.description)
        }
        // Placed after the scrolling column in the outer column, so the actions do not scroll with
        // the content above them.
        SecondaryButton(
            modifier = Modifier.fillMaxWidth(),
            text = data.buttonText,
            onClick = data.onButtonClick
        )
        // The click hands data.link back to data.onLinkClick, so the handler decides how the link
        // is opened.
        TextButton(onClick = { data.onLinkClick(data.link) }) {
            Text(text = data.linkText)
        }
    }
}
