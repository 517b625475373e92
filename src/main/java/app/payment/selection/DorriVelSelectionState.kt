package app.payment.selection

import betting2.DorriVel
import ui.form.ErrorData

/**
 * A null preferredDorriVel means none is chosen yet, not an error.
 */
internal data class DorriVelSelectionState(
    val preferredDorriVel: DorriVel? = null,
    val isLoading: Boolean = false,
    val errorData: ErrorData? = null
)
