/*
 * Holds ready-made top bar content: the logo bar indented 16dp from the start.
 */
package ui.play

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object PlayComposables {

    val PaddedContent: @Composable () -> Unit = { LogoTopBar(modifier = Modifier.padding(start = 16.dp)) }
}
