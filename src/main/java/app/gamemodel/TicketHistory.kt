/*
 * Holds an msisdn, private paging values defaulting to 1 and 10, and a winningOnly filter.
 */
package app.gamemodel

import auth.Msisdn

data class TicketHistory(
    val msisdn : String,
    private val pageNumber: Int = 1,
    private val pageSize: Int = 10,
    val winningOnly : Boolean = false,
) {

    /**
     * Replaces the generated toString so msisdn is shown only through Msisdn.formatMsisdn.
     */
    override fun toString(): String =
        "TicketHistory(msisdn=${Msisdn.formatMsisdn(msisdn)}, " +
                "pageNumber=$pageNumber, pageSize=$pageSize, winningOnly=$winningOnly)"
}
