package app.lottery.model

class TicketSummary(
    val combinations: List<Combination>,
    val ticketId: String,
    val ticketCode: String,
    val drawName: String,
    val isCancelable: Boolean,
    val totalPrice: Int,
    val prize: Int?,
    val drawDate: String,
    val status: String
)
