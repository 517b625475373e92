/*
 * Click handler holding only the slip view model, so it fits any parameter typed () -> Unit.
 */
package app.betting.ui

import app.betting.model.BettingSlipFormEvent
import app.betting.viewmodel.BettingSlipViewModel

/**
 * Sends OnInformationClicked when invoked.
 */
internal class InformationClickLambda(private val eventSink: BettingSlipViewModel) : () -> Unit {

    override fun invoke(): Unit = eventSink.onEvent(BettingSlipFormEvent.OnInformationClicked)
}
