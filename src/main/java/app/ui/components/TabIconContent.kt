/*
 * Draws a tab's icon resource and uses its destination route as the accessibility description.
 */
package app.ui.components

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.navigation2.BottomNavTab

@Composable
fun TabIconContent(tab: BottomNavTab<Any>) {
    Icon(
        painter = painterResource(tab.icon),
        contentDescription = tab.destination()
    )
}
