/*
 * Runs the screen where the user picks a DorriVel to pay with, then starts the purchase and reacts
 * to its outcome. On creation it fills the preferred DorriVel from the last saved one or, failing
 * that, from the config value. Picking one sets loading, calls the purchase, and then either shows
 * a mapped error whose retry repeats the same purchase, or saves the choice and navigates.
 * Navigation goes to an external link for verification or to the purchase success route.
 */
package dorrivel.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.navigation2.NavigationEvent
import app.navigation2.NavigationEventSource
import app.navigation2.RouteArgument.RouteArgumentEncoder
import com.welvenor.greymatterlottery.app.navigation2.routes.navigationArgsCodec
import app.purchase.MakePurchase
import app.purchase.SaveLastDorriVelUseCase
import app.purchase.GetLastDorriVelUseCase
import app.payment.selection.DorriVelEvent
import app.payment.selection.DorriVelSelectionState
import betting2.DorriVel
import betting2.PurchaseConfirmation
import usecase.ConfigSource
import either.Either
import either.Error
import either.orNull
import ui.form.ErrorData
import app.screens.ErrorMapper
import viewmodel2.BaseViewModel
import com.welvenor.greymatterlottery.presentation.feature.purchase.navigation.PurchaseSuccessParams
import com.welvenor.greymatterlottery.presentation.feature.purchase.dorrivel.navigation.DorriVelSelectionParams
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Every screen change goes through uiState, and navigation is sent only through navigator.
 */
internal class DorriVelSelectionViewModel(
    private val navigator: NavigationEventSource,
    private val paymentRepository: MakePurchase,
    private val configSource: ConfigSource,
    private val lastDorriVel: GetLastDorriVelUseCase,
    private val saveLastDorriVel: SaveLastDorriVelUseCase,
    private val errorMapper: ErrorMapper,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel<DorriVelEvent>() {

    /**
     * checkNotNull throws if the saved state has no params under this key, so the view model
     * cannot be built without them.
     */
    private val params = checkNotNull(
        savedStateHandle.get<DorriVelSelectionParams>("dorriVelSelectionParams"),
    )

    private val uiState = MutableStateFlow(DorriVelSelectionState())
    /**
     * With WhileSubscribed and no timeout, sharing stops as soon as the last collector leaves, and
     * a new collector starts from the current uiState value.
     */
    val state = uiState.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), DorriVelSelectionState())

    private fun showError(error: Error, selectedOperator: DorriVel) {
        // The retry action given to the mapper launches a new purchase with the same DorriVel, so
        // retrying never asks the user to pick again.
        val mappedError = errorMapper.mapError(error) { viewModelScope.launch { makePurchase(selectedOperator) } }
        uiState.update {
            it.copy(
                isLoading = false,
                errorData = mappedError.run {
                    // Copies each field from the mapped error, but the clear button is wired here
                    // to send Initialized, which only removes errorData.
                    ErrorData(
                        title = title,
                        description = description,
                        buttonText = buttonText,
                        linkText = linkText,
                        link = link,
                        icon = icon,
                        onButtonClick = onButtonClick,
                        onLinkClick = onLinkClick,
                        onClearButtonClick = { handleAction(DorriVelEvent.Initialized) },
                        clearButtonText = clearButtonText,
                    )
                },
            )
        }
    }

    fun handleAction(event: DorriVelEvent) {
        when (event) {
            // Dismissing navigates up from this screen.
            DorriVelEvent.Dismissed -> viewModelScope.launch { navigator.emit(NavigationEvent.NavigateUp) }

            // Only the error is cleared; isLoading was already set to false by showError.
            DorriVelEvent.Initialized -> uiState.update { it.copy(errorData = null) }

            is DorriVelEvent.OnDorriVelSelected -> viewModelScope.launch {
                makePurchase(
                    dorriVel = event.dorriVel,
                )
            }
        }
    }

    init {
        viewModelScope.launch {
            // update may run its lambda more than once if the state changes at the same time,
            // which would call the use cases again.
            uiState.update { current ->
                // The last used operator wins; otherwise fall back to the one from the config.
                val selectedOperator = lastDorriVel() ?: run {
                    // The config value is uppercased and compared to enum names exactly, so "abc"
                    // matches an entry named ABC. A failed or missing config gives null, and no
                    // entry matches null.
                    val mno = configSource().orNull?.value?.uppercase()
                    DorriVel.entries.find { it.name == mno }
                }
                current.copy(preferredDorriVel = selectedOperator)
            }
        }
    }

    private suspend fun makePurchase(dorriVel: DorriVel) {
        // The old error is cleared and loading is set before the suspending call. Only the Left
        // branch turns loading off again.
        uiState.update { it.copy(isLoading = true, errorData = null) }
        when (
            val either = paymentRepository(
                productId = params.drawId,
                items = params.toDomain(),
                dorriVel = dorriVel,
            )
        ) {
            is Either.Left -> showError(
                error = either.error,
                selectedOperator = dorriVel,
            )
            is Either.Right -> {
                // The operator is saved as the one to offer first once the purchase call succeeds,
                // before any redirect or navigation, so a failed external verification still counts
                // as a successful call here.
                saveLastDorriVel(dorriVel)
                // ExternalVerification is handled first; every other result is a ConfirmationStep
                // that goes straight to the success screen.
                when (val event = either.value) {
                    is PurchaseConfirmation.ExternalVerification -> {
                        // After the link returns, success reaches the success screen as
                        // NoConfirmation carrying the validation message. Failure shows an Unknown
                        // error, and its retry repeats the purchase.
                        val externalRedirectEvent = NavigationEvent.ExternalLink(
                            link = event.url,
                            onSuccess = {
                                navigateToPurchaseSuccess(
                                    PurchaseConfirmation.NoConfirmation(event.validationMessage),
                                )
                            },
                            onFailure = {
                                showError(Error.Unknown, dorriVel)
                            },
                        )
                        // The emit suspends, so the purchase coroutine waits until the navigator
                        // takes the event.
                        navigator.emit(externalRedirectEvent)
                    }

                    is PurchaseConfirmation.ConfirmationStep -> navigateToPurchaseSuccess(event)
                }
            }
        }
    }

    private fun navigateToPurchaseSuccess(event: PurchaseConfirmation.ConfirmationStep) {
        viewModelScope.launch {
            // Each confirmation subtype maps to its matching success params, and the phone number
            // annotation always uses the fixed tag "phoneNumberTag".
            val params: PurchaseSuccessParams = when (event) {
                is PurchaseConfirmation.ConfirmationNeeded -> with(event) {
                    PurchaseSuccessParams.ConfirmationNeeded(
                        startMessage = startMessage,
                        annotatedPhoneNumberMessage = annotatedPhoneNumberMessage,
                        endMessage = endMessage,
                        annotationTag = "phoneNumberTag",
                    )
                }

                is PurchaseConfirmation.NoConfirmation -> with(event) {
                    PurchaseSuccessParams.NoConfirmation(
                        message = message,
                    )
                }
            }

            // Params are serialized and then encoded so they fit into the route.
            val route = "purchase/" + RouteArgumentEncoder.encodeUrl(
                navigationArgsCodec.encode(PurchaseSuccessParams::class.java, params),
            )

            // popUpTo with inclusive removes the betting route and every screen above it, so going
            // back from the success screen does not return to this selection.
            navigator.emit(
                event = NavigationEvent.Destination(
                    destination = route,
                    builder = {
                        popUpTo("betting/{bettingDrawTypesParam}") { inclusive = true }
                    },
                ),
            )
        }
    }
}
