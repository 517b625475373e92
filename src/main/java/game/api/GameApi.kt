package game.api

import com.welvenor.greymatter.data.feature.game.model.GetActiveDrawsResponse
import com.welvenor.greymatter.data.feature.game.model.DrawResultsResponse
import com.welvenor.greymatter.data.feature.game.model.ResultsRequest
import retrofit2.http.Body
import retrofit2.http.POST
/* Not in the build yet: the calls of the betting, results and tickets screens.
import com.welvenor.greymatter.data.feature.game.model.GenerateNumberRequest
import com.welvenor.greymatter.data.feature.game.model.GenerateNumberResponse
import com.welvenor.greymatter.data.feature.game.model.GetGameParameterResponse
import com.welvenor.greymatter.data.feature.game.model.TicketHistoryRequest
import com.welvenor.greymatter.data.feature.game.model.TicketHistoryResponse
*/
import retrofit2.http.GET

/**
 * Retrofit service for lottery endpoints; all calls suspend and throw on HTTP or network failure.
 */
interface GameApi {
/* Not in the build yet: the calls of the betting, results and tickets screens.
    /*
        GetGameParameter Endpoint
     */
    @GET("lotto/mobile/gameParameters")
    suspend fun getGameParameters(): GetGameParameterResponse

*/
/* Not in the build yet: the calls of the betting, results and tickets screens.
    /*
        TicketHistory Endpoint
     */
    @POST("lotto/mobile/ticketsHistory")
    suspend fun postTicketHistory(
        @Body
        ticketHistoryRequest: TicketHistoryRequest
    ): TicketHistoryResponse

*/
    /*
        Results Endpoint
     */
    @POST("lotto/mobile/results")
    suspend fun postResults(
        @Body
        resultsRequest: ResultsRequest
    ): DrawResultsResponse

/* Not in the build yet: the calls of the betting, results and tickets screens.
    /*
        Generate Number Endpoint
     */
    @POST("/lotto/mobile/generateNumbers")
    suspend fun postGenerateNumbers(
        @Body
        generateNumberRequest: GenerateNumberRequest
    ): GenerateNumberResponse

*/
    /*
        Active Draws Endpoint
     */
    @GET("lotto/mobile/activeDraws")
    suspend fun getActiveDraws(): GetActiveDrawsResponse


}
