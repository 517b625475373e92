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
import cc.Icon
import ci.lotobonheur.android.R
import ui.form.EmptyData

/**
 * Centered title text in the theme colour; the caller's modifier is applied unchanged.
 */
@Composable
fun TitleText(text: String, modifier: Modifier = Modifier) {
    Text(
        text = text,
        modifier = modifier,
        color = l0.i0_2.a_5.current.d(),
        textAlign = TextAlign.Center,
        style = l0.q5_2.b.current.b
    )
}

/**
 * Full-screen result view on the themed background with 16.dp side margins. The ScrollState
 * parameter, despite its name, drives vertical scrolling; passing one in lets the caller keep or
 * control the scroll position.
 */
@Composable
fun ResultContent(data: EmptyData, paddingValues: ScrollState = rememberScrollState()) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(l0.i0_2.a_5.current.h(), RectangleShape)
            .padding(horizontal = 16.dp),
        verticalArrangement = z.a_2.b,
        horizontalAlignment = a1.b_2.a_2.n
    ) {
        // Inner column fills the screen and scrolls, so a long title still fits on small displays.
        Column(
            modifier = h1.n_2.c(Modifier.fillMaxSize()).verticalScroll(paddingValues),
            verticalArrangement = z.a_2.b,
            horizontalAlignment = a1.b_2.a_2.n
        ) {
            // The 114.dp top padding pushes the icon well below the top edge.
            Icon(resourceId = R.drawable.icon_balls, modifier = Modifier.padding(top = 114.dp))

            TitleText(text = data.title)
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}
