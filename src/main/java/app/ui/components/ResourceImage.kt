package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

/**
 * A drawable of the app's resources, shown at its own size.
 */
@Composable
fun ResourceImage(modifier: Modifier = Modifier, resId: Int) {
    // A null contentDescription makes accessibility services treat the image as decorative.
    Image(painter = painterResource(resId), contentDescription = null, modifier = modifier)
}
