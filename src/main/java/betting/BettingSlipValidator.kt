package betting

import betting.slip.BettingSlipData
import either.Either
import either.Error
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Validates a slip before it is priced, on its dispatcher.
 */
class BettingSlipValidator(val dispatcher: CoroutineDispatcher) {

    /**
     * The check runs on dispatcher, and the caller resumes in its own context with the result.
     */
    suspend operator fun invoke(slip: BettingSlipData): Either<Error, Unit> =
        withContext(dispatcher) { BettingSlipValidatorSuspend(this@BettingSlipValidator, slip)() }
}
