/*
 * Renders a payment-operator picker. PaymentScreen collects the view model's state and hands it to
 * OperatorList, which orders the operators and draws one OperatorItem button per entry. A button
 * tap or a back press becomes an event passed to the view model through handleAction, and the
 * screen holds no state of its own. While state.isLoading is true the buttons are disabled and a
 * loading overlay covers the list, and any state.errorData is drawn over the list.
 */
package app.payment.operator

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import betting2.DorriVel as Operator
import ci.lotobonheur.android.R
import app.payment.selection.DorriVelEvent
import dorrivel.viewmodel.DorriVelSelectionViewModel
import app.ui.components.ErrorContent
import app.ui.components.GreyMatterLoading
import app.ui.topbar.BackTopBar

@Composable
fun OperatorItem(operator: Operator,enabled: Boolean , onSelect: (Operator) -> Unit){
    // This when has no else branch, so it must name every Operator entry. Adding an entry to the
    // enum stops this from compiling until both a logo here and a colour at the next when are
    // mapped for it.
    val logoId =  when(operator) {
        Operator.MTN -> R.drawable.mtn_logo
        Operator.ORANGE -> R.drawable.orange_logo
        Operator.MOOV -> R.drawable.moovmoney_logo
        Operator.WAVE -> R.drawable.wave_logo
    }
    val backgroundColor = when(operator) {
        Operator.MTN -> Color(0xFFFFCC00) // Jaune MTN
        Operator.ORANGE -> Color.Black
        Operator.MOOV -> Color(0xFF0872B9) // Bleu MOOV
        Operator.WAVE -> Color(0xFF4AD2FA)
    }

    // The button fills the width at a fixed 48 dp height. ContentScale.Fit keeps the logo inside
    // that height without cropping it.
    Button(
        onClick = { onSelect(operator) },
        modifier = Modifier.fillMaxWidth().height(48.dp),
        enabled = enabled,
        colors = ButtonDefaults.buttonColors(backgroundColor = backgroundColor)
    ) {
        // The enum constant's name, for example "MTN", serves as the accessibility description.
        Image(
            painter = painterResource(logoId),
            contentDescription = operator.name,
            contentScale = ContentScale.Fit
        )
    }

}
@Composable
internal fun PaymentScreen(
    viewModel: DorriVelSelectionViewModel = hiltViewModel(),
){
    val state by viewModel.state.collectAsState()

    // One lambda serves both the system back gesture and the top bar's back button, so both send
    // the same Dismissed event.
    val onBack: () -> Unit = {
        viewModel.handleAction(DorriVelEvent.Dismissed)
    }
    BackHandler(onBack = onBack)


    Scaffold(
        topBar = { BackTopBar(onBack = onBack) }
    ) { paddingValues ->
        val backgroundColor = MaterialTheme.colors.background
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .background(color = backgroundColor)
        ){
            // Because enabled is the inverse of isLoading, no selection can be sent while
            // state.isLoading is true.
            OperatorList(
                modifier = Modifier.align(Alignment.Center),
                onSelect ={
                    viewModel.handleAction(DorriVelEvent.OnDorriVelSelected(it))
                },
                preferredOperator = state.preferredDorriVel,
                enabled = ! state.isLoading
            )
            // This is drawn after the list in the same Box, so the error content is layered over
            // the list.
            state.errorData?.let {
                ErrorContent(it)
            }
            // This is drawn last so it sits on top. It uses the screen's background colour, which
            // hides the list beneath it.
            if(state.isLoading){
                GreyMatterLoading(modifier = Modifier.fillMaxSize().background(color = backgroundColor))
            }
        }
    }

}

/**
 * sortedWith is stable, so the other operators keep their enum order. For example, with entries
 * ordered MTN, ORANGE, MOOV, WAVE and ORANGE preferred, the result is ORANGE, MTN, MOOV, WAVE.
 * When preferredOperator is null, no entry matches, so the enum order is unchanged.
 */
@Composable
fun OperatorList(modifier: Modifier,preferredOperator: Operator?,enabled: Boolean, onSelect: (Operator)-> Unit ){
    // The preferred operator, if any, is listed first
    val operators = Operator.entries.sortedWith(compareByDescending<Operator> { it == preferredOperator })
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)

    ){
        // The divider and the "other methods" caption go before the second button, and only when
        // there is a preferred operator. This sets the preferred operator apart from the rest.
        operators.forEachIndexed { index, op ->
            if(index == 1 && preferredOperator != null){
                Divider(modifier = Modifier.padding(vertical = 4.dp))
                Text(
                    text = stringResource(R.string.payment_operator_other_methods),
                    style = MaterialTheme.typography.caption,
                    modifier = Modifier.align(Alignment.CenterHorizontally)
                )
            }
            // Every button gets the same enabled flag and callback.
            OperatorItem(op,enabled, onSelect)
        }
    }
}
