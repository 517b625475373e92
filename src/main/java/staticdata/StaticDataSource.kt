package staticdata

import com.welvenor.greymatter.data.feature.game.model.DrawResultsResponse
import kotlinx.coroutines.flow.Flow

/**
 * The last results response a paging source received, for the data that is not paged (the draw types).
 */
interface StaticDataSource {
    /**
     * Collectors must handle null, the state before any response is held.
     */
    val drawResults: Flow<DrawResultsResponse?>
}
