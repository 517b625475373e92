/*
 * Holds one label and draws it as error-coloured text when invoked inside an AnimatedVisibility
 * content block.
 */
package app.betting.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Draws label in the error colour at 14sp, with 2dp above and 8dp below.
 */
private class AnimatedTextContent(private val label: String) {

    /**
     * The receiver limits calls to AnimatedVisibility content lambdas, where the label enters and
     * leaves with that animation.
     */
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        Text(
            text = label,
            modifier = Modifier.padding(start = 0.dp, top = 2.dp, end = 0.dp, bottom = 8.dp),
            color = MaterialTheme.colorScheme.error,
            fontSize = 14.sp,
        )
    }

}
