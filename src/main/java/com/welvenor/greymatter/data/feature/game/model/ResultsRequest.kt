/*
 * Request body for one page of draw results, built from a domain DrawResult query.
 */
package com.welvenor.greymatter.data.feature.game.model

import androidx.annotation.Keep
import app.gamemodel.DrawResult

@Keep
data class ResultsRequest(
    val drawType: String?,
    val periodStart: String,
    val periodEnd: String,
    val pageNumber: Int,
    val pageSize: Int
) {
    companion object {
        /**
         * The request's period fields are non-null, so null period bounds are sent as empty
         * strings, while drawType stays nullable.
         */
        fun fromParams(drawResult: DrawResult) = ResultsRequest(
            drawType = drawResult.drawType,
            periodStart = drawResult.periodStart ?: "",
            periodEnd = drawResult.periodEnd ?: "",
            pageNumber = drawResult.pageNumber,
            pageSize = drawResult.pageSize
        )
    }
}
