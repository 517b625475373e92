/*
 * Holds an optional draw type and period strings, plus paging that defaults to page 1 with size
 * 10.
 */
package app.gamemodel

data class DrawResult(
    val drawType: String? = null,
    val periodStart: String? = null,
    val periodEnd: String? = null,
    val pageNumber: Int = 1,
    val pageSize: Int = 10
)
