/*
 * Adds a single LazyListScope item: a card showing an error message above a full-width retry
 * button. The message is the caller's text, or a localized generic message when none is passed.
 * The button's label comes from the shared RetryButtonHolder lambda, and a click only calls the
 * caller's onRetryClick, so any reload logic stays with the caller.
 */
package app.gameui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import ci.lotobonheur.android.R

/**
 * The modifier styles only the Card; the inner Text and Button start from fresh Modifiers, so
 * caller padding or sizing does not reach them.
 */
fun LazyListScope.addErrorItem(
    errorMessage: String?,
    modifier: Modifier,
    onRetryClick: () -> Unit
) {
    item {
        Card(
            modifier = modifier
        ) {
            // A null errorMessage falls back to generic_error_message, resolved from LocalContext
            // during composition; an empty string is not replaced and shows as blank text.
            val messageText = errorMessage ?: LocalContext.current.getString(R.string.generic_error_message)
            Column(
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = messageText,
                    modifier = Modifier.padding(top = 18.dp),
                    color = MaterialTheme.colors.error,
                    style = MaterialTheme.typography.body1
                )

                Button(
                    onClick = onRetryClick,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp)
                        .padding(bottom = 16.dp),
                    content = RetryButtonHolder.retryButton
                )
            }
        }
    }
}
