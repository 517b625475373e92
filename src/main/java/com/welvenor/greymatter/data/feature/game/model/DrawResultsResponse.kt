/*
 * One page of weekly draw results for PagedResponse. The JSON key drawsResultsWeekly fills the
 * overridden data property, and the page counters also come from this response.
 */
package com.welvenor.greymatter.data.feature.game.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import paging.PagedResponse

@Keep
data class DrawResultsResponse(
  override val currentPage: Int?,
  val drawTypes: List<String>?,
  @Json(name = "drawsResultsWeekly")
  override val data: List<DrawsResultsWeeklyResponse>?,
  val drawsTotal: Int?,
  val firstDrawDate: String?,
  val status: Int?,
  override val totalPages: Int?
) : PagedResponse<DrawsResultsWeeklyResponse>
