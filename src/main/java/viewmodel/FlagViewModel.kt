/*
 * Keeps a writable visibility flag and shares it as a read-only state flow.
 */
package viewmodel

import androidx.lifecycle.viewModelScope
import viewmodel2.BaseViewModel
import bottombar.BottomBarEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

/**
 * Whether the bottom bar shows; it starts true.
 */
class FlagViewModel : BaseViewModel<BottomBarEvent>() {
    /**
     * Writable source of the flag.
     */
    val bottomBarVisible = MutableStateFlow(true)
    /**
     * Sharing stops two milliseconds after the last collector leaves; until it starts, the value
     * reads true.
     */
    val isBottomBarVisible: StateFlow<Boolean> = bottomBarVisible.stateIn(viewModelScope, SharingStarted.WhileSubscribed(2), true)

}
