/*
 * Shows a full-screen loading view: an icon, a title and a description stacked and centred on a
 * background colour. Every parameter except modifier has a default taken from string or drawable
 * resources or the theme background, so callers can pass just a modifier.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ci.lotobonheur.android.R

@Composable
public fun LoadingScreen(
    modifier: Modifier,
    title: String = stringResource(R.string.loading_screen_title),
    description: String = stringResource(R.string.loading_screen_description),
    icon: Int = R.drawable.icon_balls,
    color: Color = MaterialTheme.colors.background
) {
    // The background is applied before the padding, so the colour also fills the 16dp side
    // margins. Arrangement.Center centres the whole stack vertically.
    Column (
        modifier = modifier
            .fillMaxSize()
            .background(color)
            .padding(horizontal = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ){
        ResourceImage(
            resId = icon,
        )
        // The title is centre-aligned. The description below has no textAlign, so if it wraps, its
        // lines are start-aligned inside the centred block.
        Text(
            text = title,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h2,
            color = MaterialTheme.colors.onBackground
        )
        // This is the only spacer, so the icon and the title sit directly against each other.
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = description,
            style = MaterialTheme.typography.body1,
            color = MaterialTheme.colors.onBackground
        )
    }
}
