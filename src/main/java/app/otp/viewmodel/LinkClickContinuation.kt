/*
 * Emits a Link event so the navigation consumer handles the tapped URL.
 */
package app.otp.viewmodel

import androidx.lifecycle.viewModelScope
import app.navigation2.NavigationEvent
import kotlinx.coroutines.launch

internal fun OtpViewModel.handleOnLinkClick(url: String) {
    viewModelScope.launch {
        navigator.emit(NavigationEvent.Link(url))
    }
}
