/*
 * Closes a sheet by setting its shared visibility state to false.
 */
package app.betting.ui

import androidx.compose.runtime.MutableState

class DismissSheetAction(private val sheetState: MutableState<Boolean>) : () -> Unit {

    override fun invoke() {
        sheetState.value = false
    }
}
