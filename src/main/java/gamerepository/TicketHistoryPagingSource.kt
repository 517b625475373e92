package gamerepository

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.welvenor.greymatter.data.feature.game.model.TicketHistoryResponse
import com.welvenor.greymatter.data.feature.game.model.TicketResponse

/**
 * The ticket history in 1-based pages: the first through [firstPageLoader], the next ones through
 * [loadPage]; a failed call becomes the load's error.
 */
class TicketHistoryPagingSource(
    private val firstPageLoader: TicketHistoryFirstPageLoader,
    private val loadPage: suspend (Int) -> TicketHistoryResponse,
) : PagingSource<Int, TicketResponse>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, TicketResponse> = try {
        // A null key, as on refresh, means page 1, and only page 1 goes through the first-page
        // loader.
        val page = params.key ?: 1
        val response = if (page == 1) firstPageLoader.load() else loadPage(page)
        // With totalPages 4, page 1 has no previous key and page 4 no next. A missing total stops
        // after this page.
        LoadResult.Page(
            data = response.data.orEmpty(),
            prevKey = if (page > 1) page - 1 else null,
            nextKey = if (page < (response.totalPages ?: 0)) page + 1 else null,
        )
    } catch (e: Exception) {
        LoadResult.Error(e)
    }

    /**
     * Refresh always restarts at page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, TicketResponse>): Int? = null
}
