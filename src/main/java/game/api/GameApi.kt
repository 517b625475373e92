/*
 * Declares the lottery backend's HTTP endpoints as a Retrofit interface whose suspend functions
 * each return the parsed response body. Game parameters and active draws are fetched with GET,
 * while ticket history, results and number generation send a request object as the POST body.
 * Callers must invoke them from a coroutine.
 */
package game.api

import com.welvenor.greymatter.data.feature.game.model.GetActiveDrawsResponse
import com.welvenor.greymatter.data.feature.game.model.GenerateNumberRequest
import com.welvenor.greymatter.data.feature.game.model.GenerateNumberResponse
import com.welvenor.greymatter.data.feature.game.model.GetGameParameterResponse
import com.welvenor.greymatter.data.feature.game.model.DrawResultsResponse
import com.welvenor.greymatter.data.feature.game.model.ResultsRequest
import com.welvenor.greymatter.data.feature.game.model.TicketHistoryRequest
import com.welvenor.greymatter.data.feature.game.model.TicketHistoryResponse
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.GET

/**
 * Paths without a leading slash resolve against the base URL's path; the generateNumbers path
 * starts with one, so Retrofit resolves it from the host root.
 */
interface GameApi {
    /*
        GetGameParameter Endpoint
     */
    @GET("lotto/mobile/gameParameters")
    suspend fun getGameParameters(): GetGameParameterResponse

    /*
        TicketHistory Endpoint
     */
    @POST("lotto/mobile/ticketsHistory")
    suspend fun postTicketHistory(
        @Body
        ticketHistoryRequest: TicketHistoryRequest
    ): TicketHistoryResponse

    /*
        Results Endpoint
     */
    @POST("lotto/mobile/results")
    suspend fun postResults(
        @Body
        resultsRequest: ResultsRequest
    ): DrawResultsResponse

    /*
        Generate Number Endpoint
     */
    @POST("/lotto/mobile/generateNumbers")
    suspend fun postGenerateNumbers(
        @Body
        generateNumberRequest: GenerateNumberRequest
    ): GenerateNumberResponse

    /*
        Active Draws Endpoint
     */
    @GET("lotto/mobile/activeDraws")
    suspend fun getActiveDraws(): GetActiveDrawsResponse


}
