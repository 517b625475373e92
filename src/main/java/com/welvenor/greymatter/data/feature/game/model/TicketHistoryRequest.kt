/*
 * Request body for one page of a subscriber's ticket history, optionally only winning tickets.
 */
package com.welvenor.greymatter.data.feature.game.model

import androidx.annotation.Keep

@Keep
data class TicketHistoryRequest(
    val msisdn: String,
    val pageNumber: Int,
    val pageSize: Int,
    val winningOnly: Boolean
) {
    companion object
}
