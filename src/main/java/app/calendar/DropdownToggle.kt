/*
 * Two function objects: one opens a dropdown by setting its shared flag to true, and the other
 * reads the current back stack entries and returns a filtered list of them.
 */
package app.calendar

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry

class DropdownToggle(private val expanded: MutableState<Boolean>) : () -> Unit {
    override operator fun invoke() {
        expanded.value = true
    }
}

// Keeps only the entries whose destination uses the "composable" navigator.
class DropdownToggle2(private val entries: State<List<NavBackStackEntry>>) : () -> List<NavBackStackEntry> {
    override operator fun invoke(): List<NavBackStackEntry> =
        entries.value.filter { it.destination.navigatorName == "composable" }
}
