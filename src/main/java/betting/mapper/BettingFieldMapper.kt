/*
 * Turns edits on a betting number grid into a new field state with validation flags and warning
 * texts. The suspend map writes the typed text into the slot with the matching id, then checks for
 * repeated values and for values outside NUMBER_RANGE. For a multi-number field it first decides
 * whether the id names a main or an additional slot, lets the adjuster reshape the fields, then
 * sets the validation flags. Each warning goes on the edited side only. The other map hands
 * generated numbers to BettingFieldMapLambda together with this mapper.
 */
package betting.mapper

import android.text.TextUtils
import app.betting.model.BettingItem
import app.betting.model.BettingItem.AvailableItem
import app.betting.model.BettingItem.LockedItem
import app.betting.model.BettingItem.PossibleItem
import app.betting.model.BettingNumberFieldState
import app.betting.model.BettingNumberFieldState.MultiNumberField
import app.betting.model.BettingNumberFieldState.RegularNumberField
import app.betting.model.ValidationState.ValidationRequired
import ci.lotobonheur.android.R
import com.welvenor.greymatterlottery.presentation.feature.play.model.UiBetType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import resources.ResourceProvider

/**
 * The dispatcher is used only by the suspend map; every other method runs on the caller's thread.
 */
class BettingFieldMapper(
    val adjuster: BettingFieldAdjuster,
    val resources: ResourceProvider,
    val dispatcher: CoroutineDispatcher
) {

    /**
     * Only AvailableItems in the ValidationRequired state are rewritten. Their flag becomes true
     * only if the whole combination is valid and the slot is filled, so an empty slot is never
     * marked valid. All other items and states are kept as they are.
     */
    fun withValidationFlags(
        field: MultiNumberField,
        isValidCombination: Boolean
    ) = field.copy(
        bettingFields = field.bettingFields.map {
            if (it is AvailableItem) {
                it.copy(
                    validationState = when (it.validationState) {
                        is ValidationRequired -> ValidationRequired(isValidCombination && it.value.isNotBlank())
                        else -> it.validationState
                    }
                )
            } else {
                it
            }
        }
    )

    /**
     * Blank slots are skipped, so several empty slots do not count as duplicates. Values are
     * compared as strings, so "7" and "07" count as different numbers.
     */
    fun hasDuplicateNumbers(numbers: List<BettingItem>) =
        numbers
            .filterIsInstance<AvailableItem>()
            .filterNot { it.value.isBlank() }
            .groupingBy { it.value }
            .eachCount()
            .filter { (_, repetitions) -> repetitions > 1 }
            .isNotEmpty()

    /**
     * A value that does not parse becomes 0 and so counts as out of range. For example, "00" and
     * "91" trip the check, while "1" and "90" pass.
     */
    fun hasNumbersOutOfRange(numbers: List<BettingItem>) =
        numbers
            .filterIsInstance<AvailableItem>()
            .filterNot { it.value.isBlank() }
            .any { it.value.toIntOrNull() ?: 0 !in NUMBER_RANGE }

    /**
     * Only an AvailableItem whose id matches takes the new value, and only if the value is all
     * digits and at most two characters. An empty string qualifies, which clears the slot.
     * Otherwise the old value is kept, e.g. "123" or "a1" leave the item unchanged.
     */
    fun updateNumbers(
        numbers: List<BettingItem>,
        selectedId: String,
        selectedValue: String
    ): List<BettingItem> =
        numbers.map { item ->
            when (item) {
                is AvailableItem -> item.value.let { value ->
                    item.copy(
                        value = if (
                            item.id == selectedId &&
                            TextUtils.isDigitsOnly(selectedValue) &&
                            selectedValue.length <= 2
                        ) {
                            selectedValue
                        } else {
                            value
                        }
                    )
                }

                is LockedItem -> item
                is PossibleItem -> item
            }
        }

    // Applies each value in turn to the item at the same position
    fun updateValues(
        currentNumbers: List<BettingItem>,
        numbers: List<Int?>
    ): List<BettingItem> =
        currentNumbers.foldIndexed(currentNumbers.toList()) { i, updated, it ->
            updateNumbers(
                numbers = updated,
                selectedId = it.id,
                selectedValue = numbers.getOrNull(i)?.toString() ?: ""
            )
        }

    /**
     * Fills the field with generated numbers, or empties it when both lists are empty.
     */
    fun map(
        fieldState: BettingNumberFieldState?,
        selectedNumbers: List<Int>,
        additionalSelectedNumbers: List<Int>,
        betType: UiBetType?
    ): BettingNumberFieldState? =
        BettingFieldMapLambda(fieldState, this, selectedNumbers, additionalSelectedNumbers, betType).build()

    /**
     * Runs on the injected dispatcher. A null field state gives back null, and a known field type
     * always comes back as a new copy.
     */
    suspend fun map(
        fieldState: BettingNumberFieldState?,
        selectedId: String,
        selectedValue: String,
        betType: UiBetType?
    ): BettingNumberFieldState? = withContext(dispatcher) {
        when (fieldState) {
            is RegularNumberField -> fieldState.let {
                it.copy(
                    bettingFields = updateNumbers(
                        numbers = fieldState.bettingFields,
                        selectedId = selectedId,
                        selectedValue = selectedValue
                    )
                ).let {
                    // Duplicates are checked before range, so a field with both problems shows
                    // only the duplicate warning. An empty string means no warning.
                    it.copy(
                        bettingNumbersErrorMessage = when {
                            hasDuplicateNumbers(it.bettingFields) ->
                                resources.getString(R.string.new_bet_screen_numbers_picker_same_numbers_warning)

                            hasNumbersOutOfRange(it.bettingFields) ->
                                resources.getString(R.string.new_bet_screen_numbers_picker_numbers_not_in_range_warning)

                            else -> ""
                        }
                    )
                }
            }

            is MultiNumberField -> fieldState.let {
                // An id found among the main available slots sends the edit there. Any other id
                // goes to the additional slots, and an id that is in neither list changes nothing.
                val chosenItem = fieldState.bettingFields
                    .filterIsInstance<AvailableItem>()
                    .firstOrNull { item -> item.id == selectedId }

                // Exactly one of the two lists is rewritten; the other passes through as it was.
                val newAdditionalFields = when (chosenItem) {
                    null -> updateNumbers(
                        numbers = fieldState.additionalFields,
                        selectedId = selectedId,
                        selectedValue = selectedValue
                    )
                    else -> fieldState.additionalFields
                }

                val newMainFields = when (chosenItem) {
                    null -> fieldState.bettingFields
                    else -> updateNumbers(
                        numbers = fieldState.bettingFields,
                        selectedId = selectedId,
                        selectedValue = selectedValue
                    )
                }

                // The adjuster runs after the value is written and before validation, so the flags
                // are computed on the adjusted fields.
                it.copy(
                    bettingFields = newMainFields,
                    additionalFields = newAdditionalFields
                ).let { adjusted -> adjuster.adjustFields(adjusted, betType) }
                    .let { field ->
                        withValidationFlags(
                            field = field,
                            isValidCombination = field.bettingFields
                                .plus(field.additionalFields)
                                .let {
                                    // Duplicates are looked for across main and additional slots
                                    // together, but only the main slots are range-checked. For
                                    // example, a main 5 and an additional 5 make every required
                                    // main flag false.
                                    !hasDuplicateNumbers(it) && !hasNumbersOutOfRange(field.bettingFields)
                                }
                        )
                    }
                    .let {
                        // A main edit sets only bettingNumbersErrorMessage and clears
                        // additionalNumberErrorMessage. An additional edit does the reverse.
                        it.copy(
                            bettingNumbersErrorMessage = when (chosenItem) {
                                null -> ""
                                else -> when {
                                    hasDuplicateNumbers(it.bettingFields.plus(it.additionalFields)) ->
                                        resources.getString(R.string.new_bet_screen_numbers_picker_same_numbers_warning)

                                    // Range is judged on the main slots as they stood right after
                                    // the edit, before the adjuster ran.
                                    hasNumbersOutOfRange(newMainFields) ->
                                        resources.getString(R.string.new_bet_screen_numbers_picker_numbers_not_in_range_warning)

                                    else -> ""
                                }
                            },
                            additionalNumberErrorMessage = when (chosenItem) {
                                null -> when {
                                    hasDuplicateNumbers(it.bettingFields.plus(it.additionalFields)) ->
                                        resources.getString(R.string.new_bet_screen_numbers_picker_same_numbers_warning)

                                    hasNumbersOutOfRange(newAdditionalFields) ->
                                        resources.getString(R.string.new_bet_screen_numbers_picker_numbers_not_in_range_warning)

                                    else -> ""
                                }

                                else -> ""
                            }
                        )
                    }
            }

            null -> null
        }
    }
}

/**
 * Both bounds are inclusive: 1 and 90 are valid, while 0 and 91 are not.
 */
private val NUMBER_RANGE = 1..90
