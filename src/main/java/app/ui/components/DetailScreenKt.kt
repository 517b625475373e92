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
import app.ui.prize.showPrizeDetails
import cc.Icon
import ui.form.ErrorData

/**
 * Centered text in the theme colour; DetailContent uses it for the details line, below the title.
 */
@Composable
fun DetailTitle(text: String, modifier: Modifier = Modifier) {
    Text(
        text = text,
        modifier = modifier,
        color = l0.i0_2.a_5.current.d(),
        textAlign = TextAlign.Center,
        style = l0.q5_2.b.current.i
    )
}

/**
 * Centered text in the theme colour; DetailContent uses it for the title line, the reverse of what
 * the name suggests.
 */
@Composable
fun DetailBody(text: String, modifier: Modifier = Modifier) {
    Text(
        text = text,
        modifier = modifier,
        color = l0.i0_2.a_5.current.d(),
        textAlign = TextAlign.Center,
        style = l0.q5_2.b.current.b
    )
}

/**
 * Full-screen detail view: a scrolling icon, title and details block, followed by the prize
 * section.
 */
@Composable
fun DetailContent(data: ErrorData, paddingValues: ScrollState = rememberScrollState()) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(l0.i0_2.a_5.current.h(), RectangleShape)
            .padding(horizontal = 16.dp),
        verticalArrangement = z.a_2.b,
        horizontalAlignment = a1.b_2.a_2.n
    ) {
        // The scrolling column fills the outer column, so only this block scrolls.
        Column(
            modifier = h1.n_2.c(Modifier.fillMaxSize()).verticalScroll(paddingValues),
            verticalArrangement = z.a_2.d,
            horizontalAlignment = a1.b_2.a_2.n
        ) {
            Icon(resourceId = data.icon)
            DetailBody(text = data.title)
            Spacer(modifier = Modifier.height(16.dp))
            DetailTitle(text = data.details)
        }
        // Placed after the scrolling column in the outer column, so it does not scroll with the
        // content above it. Its arguments are passed by position, so their order must match the
        // showPrizeDetails parameter list.
        showPrizeDetails(
            data.claimButtonText,
            data.infoLink,
            data.prizeModalText,
            data.prizeModalClaimText,
            data.onInfoClick,
            data.onValueChange,
            data.onClaimClick
        )
    }
}
