/*
 * Paged ticket-history reply that exposes its tickets and page counts through PagedResponse.
 */
package com.welvenor.greymatter.data.feature.game.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import paging.PagedResponse

@Keep
data class TicketHistoryResponse(
    val status: Int?,
    @Json(name = "tickets")
    override val data: List<TicketResponse>?,
    override val currentPage: Int?,
    val ticketsTotal: Int?,
    override val totalPages: Int?
) : PagedResponse<TicketResponse>
