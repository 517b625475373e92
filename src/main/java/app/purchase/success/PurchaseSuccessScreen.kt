/*
 * Renders the purchase-success screen as a scaffold with a fixed title bar and a scrolling column.
 * The column shows the view model's current UI state through PaymentInfoScreen.Content, followed
 * by a close button. The screen only sends events to the view model: OnStart when params arrive
 * and Dismiss from the button. It redraws whenever uiState emits. The view model comes from Hilt
 * and the scroll state is remembered by default, so callers can pass either one in instead.
 */
package app.purchase.success

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import ui.SecondaryButton
import app.purchase.action.PurchaseSuccessEvent
import purchasesuccess.PurchaseSuccessViewModel
import ci.lotobonheur.android.R
import com.welvenor.greymatterlottery.presentation.feature.purchase.navigation.PurchaseSuccessParams
import payment.PaymentInfoScreen

@Composable
fun PurchaseSuccessScreen(
    params: PurchaseSuccessParams,
    viewModel: PurchaseSuccessViewModel = hiltViewModel(),
    scrollState: ScrollState = rememberScrollState(),
) {

    // Keyed on params, so OnStart is sent on first composition and again only when a different
    // params value arrives; ordinary recompositions do not resend it.
    LaunchedEffect(params) {
        viewModel.onEvent(PurchaseSuccessEvent.OnStart(params))
    }

    // The horizontal inset adds up to 24 dp from the Scaffold plus 16 dp in the column, 40 dp per
    // side, on top of whatever paddingValues carries. The Scaffold's background is drawn inside
    // its own 24 dp padding.
    Scaffold(
        modifier = Modifier
            .padding(horizontal = 24.dp)
            .background(color = MaterialTheme.colors.background),
        topBar = PurchaseSuccessComposables.navigationBarTitleLambda,
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(color = MaterialTheme.colors.background)
                .padding(paddingValues)
                .padding(horizontal = 16.dp)
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // collectAsState subscribes during composition, so each new uiState value recomposes
            // this content with the latest action.
            PaymentInfoScreen.Content(
                action = viewModel.uiState.collectAsState().value,
                modifier = Modifier.graphicsLayer(),
            )

            // The button only sends Dismiss; any navigation or cleanup after closing is left to
            // the view model.
            SecondaryButton(
                modifier = Modifier
                    .padding(bottom = 40.dp),
                text = stringResource(R.string.payment_info_screen_primary_action_close),
                onClick = { viewModel.onEvent(PurchaseSuccessEvent.Dismiss) },
            )
        }
    }
}
