package app.betting.ui

/**
 * Hides the sheet by setting its shown state to false; holds no other state.
 */
class DismissSheetAction(private val sheetState: f1.l_2) : () -> Unit {

    override fun invoke(): Unit = sheetState.p(false)
}
