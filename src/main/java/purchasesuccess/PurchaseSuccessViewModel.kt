/*
 * Turns the purchase outcome parameters into the screen's action when OnStart arrives, and
 * navigates up on Dismiss.
 */
package purchasesuccess

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.lifecycle.viewModelScope
import app.navigation2.NavigationEvent
import app.navigation2.NavigationEventSource
import app.purchase.action.ConfirmationAction
import app.purchase.action.PurchaseSuccessEvent
import com.welvenor.greymatterlottery.presentation.feature.purchase.navigation.PurchaseSuccessParams
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import viewmodel2.BaseViewModel

/**
 * The purchase outcome screen: its message, with the number to dial tagged, and its close action.
 */
class PurchaseSuccessViewModel(
    private val navigator: NavigationEventSource,
) : BaseViewModel<PurchaseSuccessEvent>() {
    /**
     * Null until OnStart sets it.
     */
    private val state = MutableStateFlow<ConfirmationAction?>(null)
    val uiState: StateFlow<ConfirmationAction?> = state

    override fun onEvent(event: PurchaseSuccessEvent) {
        // Only ConfirmationNeeded builds an annotated message; NoConfirmation keeps its plain
        // text.
        when (event) {
            is PurchaseSuccessEvent.OnStart -> state.value = when (val params = event.purchaseScreenParams) {
                is PurchaseSuccessParams.NoConfirmation -> ConfirmationAction.NoConfirmation(params.message)
                is PurchaseSuccessParams.ConfirmationNeeded -> ConfirmationAction.Confirmation(params.toMessage(), params.annotationTag)
            }

            // The emit runs in viewModelScope, so it is cancelled along with the view model.
            PurchaseSuccessEvent.Dismiss -> viewModelScope.launch { navigator.emit(NavigationEvent.NavigateUp) }
        }
    }

    /**
     * Appends the start, the number and the end in order; only the number is bold and carries the
     * tag, so the screen can find it by the tag at the tapped offset.
     */
    private fun PurchaseSuccessParams.ConfirmationNeeded.toMessage(): AnnotatedString = buildAnnotatedString {
        append(startMessage)
        // The annotation's item is the number that a tap on it dials.
        pushStringAnnotation(annotationTag, annotatedPhoneNumberMessage)
        withStyle(SpanStyle(fontWeight = FontWeight.Bold)) { append(annotatedPhoneNumberMessage) }
        // pop closes the annotation, so the end text is left out of it.
        pop()
        append(endMessage)
    }
}
