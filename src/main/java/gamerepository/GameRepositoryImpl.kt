package gamerepository

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.gamemodel.DrawResult
import app.gamemodel.GameDraw
import app.gamemodel.TicketHistory
import app.lottery.model.TicketSummary
import betting.TicketHistoryFlow
import app.gamemodel.GameParameters
import betting.slip.GeneratedNumber
import com.welvenor.greymatter.data.feature.game.model.GenerateNumberRequest
import app.network.auth.safeApiCall
import either.Either
import either.Error
import either.mapRight
import gamedata.GameDataSource
import kotlinx.coroutines.flow.Flow
import jb.DrawResultPagination
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import staticdata.StaticDataSource
/* Other version (games and draws of an older API).
import com.welvenor.greymatter.data.feature.game.model.GenerateNumberRequest
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
*/

class GameRepositoryImpl(
    internal val gameService: GameDataSource,
) : GameRepository {

    /**
     * The active draws, each typed today or tomorrow by the device's clock.
     */
    override suspend fun fetchGames(): Either<Error, List<GameDraw>> =
        safeApiCall { gameService.getActiveDraws() }.mapRight { GetDrawsMapper(it).map() }

    /**
     * Pages of 10 tickets, each ticket mapped to the domain as its page arrives.
     */
    override fun getTicketHistory(history: TicketHistory): Flow<PagingData<TicketSummary>> =
        TicketHistoryFlow(
            Pager(PagingConfig(pageSize = 10), pagingSourceFactory = TicketHistoryPagingSourceFactory(this, history)).flow
        )

    /**
     * The game options, formulas, bet types and limits of the betting slip.
     */
    suspend fun fetchGameParameters(): Either<Error, GameParameters> =
        safeApiCall { gameService.getGameParameters() }.mapRight { GetGameParametersMapper(it).map() }

    /**
     * Numbers drawn by the server for a quick pick of the given option, formula and bet type labels.
     */
    suspend fun generateNumbers(gameOption: String, formula: String, betType: String): Either<Error, GeneratedNumber> =
        safeApiCall { gameService.postGenerateNumbers(GenerateNumberRequest(gameOption, formula, betType)) }
            .mapRight { GenerateNumberMapper(it).map() }

    /**
     * Each paging source the pager creates becomes the source of the draw types, so they follow the
     * latest load.
     */
    override fun getDrawResults(request: DrawResult): DrawResultPagination {
        val sources = MutableStateFlow<StaticDataSource?>(null)
        val pager = Pager(PagingConfig(pageSize = request.pageSize, prefetchDistance = 1)) {
            DrawResultsPagingSourceFactory(this, request).create().also { sources.value = it }
        }
        return DrawResultPagination(
            resultsStaticData = DrawResultsFlow(sources.filterNotNull().drawResultsFlatMapLatest()),
            results = flow { pager.flow.collect(DrawResultsFlowMapCollector(this)) },
        )
    }

/* Other version (games and draws of an older API).

    override suspend fun generateNumber(
        gameId: String,
        availableDraws: String,
        remainingDraws: String,
    ): Either<GenerateNumberExceptions, String> {
        return safeApiCall(
            call = {
                gameService.generateNumber(
                    GenerateNumberRequest(
                        gameId = gameId,
                        availableDraws = availableDraws,
                        remainingDraws = remainingDraws,
                    ),
                )
            },
        )
            .flatMap { response ->
                if (response.status == STATUS_FAILED) {
                    // A failed status is a failure even when results or numbers are present.
                    Failure(GenerateNumberExceptions.FailedStatusReturned)
                } else {
                    response.results
                        .toRight { GenerateNumberExceptions.ResultsEmpty }
                        .flatMap { randomGeneration ->
                            randomGeneration.numbers
                                .toRight { GenerateNumberExceptions.NumbersEmpty }
                                .flatMap { numbers ->
                                    if (numbers.isEmpty()) {
                                        // A present but empty numbers string counts as
                                        // NumbersEmpty, the same as a missing one.
                                        return@flatMap Failure(GenerateNumberExceptions.NumbersEmpty)
                                    }

                                    // The result is the numbers string exactly as the service
                                    // returned it, with no parsing.
                                    Success(numbers)
                                }
                                .mapLeft { generateNumberError ->
                                    generateNumberError as GenerateNumberExceptions
                                }
                        }
                        .mapLeft { generateNumberError ->
                            generateNumberError as GenerateNumberExceptions
                        }
                }
            }
    }

    override suspend fun fetchGames(): Either<FetchGamesException, List<Game>> = safeApiCall(
        call = { gameService.getGames() },
    ).flatMap { gamesListModel ->
        if (gamesListModel.results == null) {
            // Only a null results list is a failure; an empty list comes back as a successful
            // empty list.
            Failure(FetchGamesException.Empty)
        } else {
            Either.Success(
                gamesListModel.results.map(GameModel::toDomain).addBetslipDvToGame(),
            )
        }
    }

    /**
     * Each game is matched by id against the same list, so it finds itself or an earlier game with
     * the same id; dv changes only when ids repeat, and then the first game's dv is copied to the
     * later ones.
     */
    private fun List<Game>.addBetslipDvToGame(): List<Game> {
        val results = this
        return this.onEach { game ->
            val result = results.firstOrNull { filter -> filter.id == game.id }
            result?.let { game.dv = it.dv }
        }
    }

    override suspend fun fetchDraws(): Either<FetchDrawsException, List<Draw>> = safeApiCall(
        call = { gameService.getDraws() },
    )
        .flatMap { drawsListModel ->
            drawsListModel.results?.let { results ->
                return@flatMap Success(results)
            }
            // Reached only when results is null; an empty list still succeeds.
            Failure(FetchDrawsException.Empty)
        }
*/
}
