/*
 * Shows optional text as a title below a small gap, inside animated visibility content.
 */
package app.ui.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun AnimatedVisibilityScope.AnimatedTextContent(text: String?) {
    Column {
        // The empty Spacer's 6dp padding on all sides gives 12dp of height.
        Spacer(modifier = Modifier.padding(6.dp))
        // Null becomes an empty string, so the title is still laid out.
        TitleText(text = text ?: "", modifier = null)
    }
}
