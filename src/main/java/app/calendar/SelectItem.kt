/*
 * Click action for a menu entry: it closes the shared menu flag first, then passes the entry's
 * string to the selection action.
 */
package app.calendar

import androidx.compose.runtime.MutableState
import app.resultsfilter.DrawTypeChangeAction

class SelectItem(private val onSelect: DrawTypeChangeAction, private val item: String, private val menuOpen: MutableState<Boolean>) : () -> Unit {
    override operator fun invoke() {
        menuOpen.value = false
        onSelect.invoke(item)
    }
}
