/*
 * Pages weekly draw results forward only, and keeps the latest response in a flow for readers
 * outside paging.
 */
package gameremote

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.welvenor.greymatter.data.feature.game.model.DrawResultsResponse
import com.welvenor.greymatter.data.feature.game.model.DrawsResultsWeeklyResponse
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import staticdata.StaticDataSource

/**
 * Pages of weekly results: the first page from [initialLoad], page n from [pageLoad]; the key is the
 * 1-based page number.
 */
class DrawResultsPagingSource(
    private val initialLoad: suspend () -> DrawResultsResponse,
    private val pageLoad: suspend (Int) -> DrawResultsResponse,
) : PagingSource<Int, DrawsResultsWeeklyResponse>(), StaticDataSource {

    /**
     * Holds the last loaded response, whatever its page; it is null before the first load.
     */
    override val drawResults = MutableStateFlow<DrawResultsResponse?>(null)

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, DrawsResultsWeeklyResponse> = try {
        val key = params.key
        // A null key means the first load or a refresh, since getRefreshKey gives null.
        val response = if (key == null) initialLoad() else pageLoad(key)
        drawResults.value = response
        // The page number falls back to the requested key, then to 1; page 2 of 3 gives nextKey 3,
        // while page 3, or a missing totalPages, gives null.
        val page = response.currentPage ?: key ?: 1
        LoadResult.Page(
            data = response.data.orEmpty(),
            prevKey = null,
            nextKey = if (page < (response.totalPages ?: 0)) page + 1 else null,
        )
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        LoadResult.Error(e)
    }

    override fun getRefreshKey(state: PagingState<Int, DrawsResultsWeeklyResponse>): Int? = null
}
