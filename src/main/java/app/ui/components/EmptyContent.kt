/*
 * Builds an empty-state screen from an EmptyData value, of which only title is read. EmptyContent
 * stacks a drawable image and that title, drawn by TitleText, inside an inner scrolling column
 * that takes the remaining height of an outer full-screen column. Both columns arrange their
 * children toward the bottom, so short content sits at the lower edge and taller content scrolls.
 */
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
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ci.lotobonheur.android.R
import ui.form.EmptyData

/**
 * Centered h2 text in the theme's onBackground colour; EmptyContent uses it for the title.
 */
@Composable
fun TitleText(text: String, modifier: Modifier = Modifier) {
    Text(
        text = text,
        modifier = modifier,
        color = MaterialTheme.colors.onBackground,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.h2
    )
}

/**
 * Full-screen empty view on the themed background with 16.dp side margins. The ScrollState
 * parameter drives vertical scrolling; passing one in lets the caller keep or
 * control the scroll position.
 */
@Composable
fun EmptyContent(data: EmptyData, scrollState: ScrollState = rememberScrollState()) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.background, RectangleShape)
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // weight(1f) gives this column all the height left in the outer column, and clipToBounds
        // keeps scrolled content from drawing outside it.
        Column(
            modifier = Modifier.weight(1f).clipToBounds().verticalScroll(scrollState),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The 114.dp top padding adds fixed space above the image inside the scrolled content.
            ResourceImage(resId = R.drawable.icon_balls, modifier = Modifier.padding(top = 114.dp))

            TitleText(text = data.title)
            // Leaves 16.dp below the title at the bottom of the scrolling area.
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}
