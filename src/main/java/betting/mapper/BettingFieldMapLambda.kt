/*
 * Applies the user's picked numbers to the current field state and returns a new state with
 * validation and error messages. For a MultiNumberField it fills both lists through
 * mapper.updateValues and lets mapper.adjuster recompute slot states for the bet type. It then
 * sets validation flags from a combined duplicate and range check and writes an error message for
 * each list. A RegularNumberField only gets values and a betting error message, with no adjustment
 * or flags, and a null field state yields null.
 */
package betting.mapper

import app.betting.model.BettingNumberFieldState
import app.betting.model.BettingNumberFieldState.MultiNumberField
import app.betting.model.BettingNumberFieldState.RegularNumberField
import ci.lotobonheur.android.R
import com.welvenor.greymatterlottery.presentation.feature.play.model.UiBetType
import resources.ResourceProvider

class BettingFieldMapLambda (
    private val fieldState: BettingNumberFieldState?,
    private val mapper: BettingFieldMapper,
    private val selectedNumbers: List<Int>,
    private val additionalSelectedNumbers: List<Int>,
    private val betType: UiBetType?
) {

    fun build(): BettingNumberFieldState? {

        // Resources come from the mapper, so this class needs no provider of its own.
        val resources: ResourceProvider = mapper.resources

        return fieldState?.let { field ->
            when (field) {
                is MultiNumberField -> {
                    val bettingFields =
                        mapper.updateValues(
                            field.bettingFields,
                            selectedNumbers,
                        )
                    val additionalFields =
                        mapper.updateValues(
                            field.additionalFields,
                            additionalSelectedNumbers,
                        )
                    val multiField = field.copy(
                        bettingFields = bettingFields,
                        additionalFields = additionalFields,
                    )
                    val adjustedField = mapper.adjuster.adjustFields(multiField, betType)
                    // Valid only when the two adjusted lists together pass
                    // mapper.hasDuplicateNumbers and the adjusted betting list passes
                    // mapper.hasNumbersOutOfRange; the additional list's range does not affect
                    // this flag.
                    val isValidCombination =
                        !(
                            (mapper.hasDuplicateNumbers((adjustedField.bettingFields + adjustedField.additionalFields))) ||
                                (mapper.hasNumbersOutOfRange(adjustedField.bettingFields))
                        )
                    val validatedField =
                        mapper.withValidationFlags(
                            field = adjustedField,
                            isValidCombination = isValidCombination,
                        )
                    // Duplicates are checked across both validated lists
                    val allFields = validatedField.bettingFields + validatedField.additionalFields

                    // Also update error messages
                    validatedField.copy(
                        bettingNumbersErrorMessage =
                            when {
                                // Duplicates take precedence over range, and a duplicate anywhere
                                // in the two lists puts the same warning on both lists.
                                mapper.hasDuplicateNumbers(allFields) ->
                                    resources.getString(
                                        R.string.new_bet_screen_numbers_picker_same_numbers_warning,
                                    )
                                // This range check reads the list returned by updateValues, before
                                // adjustment and validation flags, not the list inside
                                // validatedField.
                                mapper.hasNumbersOutOfRange(bettingFields) ->
                                    resources.getString(
                                        R.string.new_bet_screen_numbers_picker_numbers_not_in_range_warning,
                                    )

                                else ->
                                    ""
                            },
                        additionalNumberErrorMessage =
                            when {
                                mapper.hasDuplicateNumbers(allFields) ->
                                    resources.getString(
                                        R.string.new_bet_screen_numbers_picker_same_numbers_warning,
                                    )
                                // The additional list's range is checked here for its message,
                                // unlike in isValidCombination.
                                mapper.hasNumbersOutOfRange(additionalFields) ->
                                    resources.getString(
                                        R.string.new_bet_screen_numbers_picker_numbers_not_in_range_warning,
                                    )
                                else ->
                                    ""
                            },
                    )
                }

                is RegularNumberField -> {
                    // Regular fields skip the adjuster and withValidationFlags, so slot states
                    // stay as they were.
                    val bettingFields =
                        mapper.updateValues(
                            field.bettingFields,
                            selectedNumbers,
                        )
                    field.copy(
                        bettingFields = bettingFields,
                        bettingNumbersErrorMessage =
                            when {
                                // The duplicate warning wins over the range warning; with neither
                                // problem the message is empty.
                                mapper.hasDuplicateNumbers(bettingFields) ->
                                    resources.getString(
                                        R.string.new_bet_screen_numbers_picker_same_numbers_warning,
                                    )
                                mapper.hasNumbersOutOfRange(bettingFields) ->
                                    resources.getString(
                                        R.string.new_bet_screen_numbers_picker_numbers_not_in_range_warning,
                                    )
                                else ->
                                    ""
                            },
                    )
                }
            }
        }
    }
}
