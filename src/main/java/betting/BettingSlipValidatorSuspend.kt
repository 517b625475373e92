/*
 * Runs one slip's checks in a fixed order, returning Left(Error.Unknown) at the first failure and
 * Right(Unit) when all pass. Required and additional fields are checked as one list.
 */
package betting

import betting.slip.BettingSlipData
import either.Either
import either.Error

class BettingSlipValidatorSuspend(
    private val validator: BettingSlipValidator,
    private val slip: BettingSlipData,
) {

    suspend operator fun invoke(): Either<Error, Unit> {
        val fields = slip.bettingFields + (slip.additionalBettingFields ?: emptyList())
        val stake = slip.enteredStake
        val increment = slip.stakeBase
        // A zero stake fails. A stakeBase of 0 skips the step check. With base 100, a stake of 250
        // fails because 250 % 100 = 50.
        if (stake == 0 || (increment != 0 && stake % increment != 0)) {
            return Either.Left(Error.Unknown)
        }

        if (stake < slip.minimumStake || stake > slip.maximumStake) {
            return Either.Left(Error.Unknown)
        }

        val numbers = fields.filter { it.isRequired }
            .map { it.value.toIntOrNull() ?: 0 }
        if (numbers.any { it !in 1..90 }) {
            return Either.Left(Error.Unknown)
        }

        if (fields.filter { it.isRequired }.any { it.value.isBlank() }) {
            return Either.Left(Error.Unknown)
        }

        val nonBlankFields =
            fields.filterNot { it.value.isBlank() }
        // Duplicates compare raw strings, so "7" and "07" do not clash.
        val counts = nonBlankFields.groupingBy { it.value }.eachCount()
        if (counts.entries.any { it.value > 1 }) {
            return Either.Left(Error.Unknown)
        }

        return Either.Right(Unit)
    }
}
