/*
 * Closes a dropdown by setting its shared open flag to false when called.
 */
package app.calendar

import androidx.compose.runtime.MutableState

class DismissMenu(private val menuOpen: MutableState<Boolean>) : () -> Unit { override operator fun invoke() { menuOpen.value = false } }
