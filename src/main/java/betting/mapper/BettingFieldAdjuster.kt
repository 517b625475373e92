/*
 * Recomputes the slot states of a multi-number bet form after input changes. It uses the counts of
 * filled betting and additional entries and the bet type's minimum and maximum. Each slot becomes
 * pending, required or not-required editable, becomes possible, or is left as is. The betting list
 * and the additional list are mapped separately, each by index through an ordered chain of limits,
 * and the additional-numbers title is rebuilt from the same limits. A copy is returned, and a null
 * bet type returns the input untouched.
 */
package betting.mapper

import app.betting.model.BettingItem.AvailableItem
import app.betting.model.BettingItem.LockedItem
import app.betting.model.BettingItem.PossibleItem
import app.betting.model.BettingNumberFieldState.MultiNumberField
import app.betting.model.ValidationState
import ci.lotobonheur.android.R
import com.welvenor.greymatterlottery.presentation.feature.play.model.UiBetType
import resources.ResourceProvider

class BettingFieldAdjuster(
    private val resources: ResourceProvider,
) {
    /**
     * Adjusts betting and additional fields based on the provided bet type requirements.
     * Max betting number fields is the bet's max number + 2, up to a cap of 10 fields.
     */
    internal fun adjustFields(
        fields: MultiNumberField,
        type: UiBetType?,
    ): MultiNumberField =
        with(fields) {
            // With a null bet type the elvis at the end returns the fields unchanged.
            type?.let { bet ->
                val maxBettingFields = minOf(bet.maxNumbers + 2, 10)

                // Filter numbers to get count of filled items
                val currentBettingCount =
                    bettingFields.filterIsInstance<AvailableItem>().count {
                        it.value.isNotBlank()
                    }
                val currentAdditionalCount =
                    additionalFields.filterIsInstance<AvailableItem>().count {
                        it.value.isNotBlank()
                    }

                // Example with minNumbers 3 and maxNumbers 5 (maxBettingFields 7): with nothing
                // entered this is 7 - 3 = 4; with 4 betting numbers entered it is 7 - 4 = 3.
                // Additional slots below this index become pending.
                val requiredAdditionalNumbers =
                    when (currentBettingCount) {
                        0 -> maxBettingFields - bet.minNumbers
                        else -> maxBettingFields - currentBettingCount
                    }

                // Same shape against a fixed total of 10: for the example above, 10 - 3 = 7 when
                // empty and 10 - 4 = 6 with four entries.
                val totalAdditionalLimit =
                    when (currentBettingCount) {
                        0 -> 10 - bet.minNumbers
                        else -> 10 - currentBettingCount
                    }

                // Free additional slots; with 7 additional entries this is 3.
                val additionalLimit = 10 - currentAdditionalCount

                // When the free additional slots are at least maxNumbers the limit becomes 10, so
                // no betting slot reaches the PossibleItem branch; with 3 free and maxNumbers 5,
                // betting indices 3 and 4 do.
                val currentAdditionalLimit =
                    if (additionalLimit >= bet.maxNumbers) 10 else additionalLimit

                // Upper bound for turning additional slots into PossibleItem: 4 entries with a
                // total limit of 6 gives 3 + 6 = 9; with no entries it is -1 + 7 = 6, below the
                // total limit, so that branch then matches no index.
                val enablePossibleAdditionalLimit =
                    currentBettingCount - 1 + totalAdditionalLimit

                // The when branches are checked in order, so each index takes the first limit it
                // falls under; indices below minNumbers always stay editable and pending, even
                // when currentAdditionalLimit is smaller.
                val updatedBettingNumberFields =
                    bettingFields.mapIndexed { index, field ->
                        when {
                            // Locked and possible items are replaced by an AvailableItem with the
                            // same id, so ids stay stable across adjustments; a LockedItem gets an
                            // empty value.
                            index < bet.minNumbers -> {
                                when (field) {
                                    is AvailableItem -> field.copy(validationState = ValidationState.ValidationPending)
                                    is LockedItem -> AvailableItem(id = field.id, value = "", validationState = ValidationState.ValidationPending)
                                    is PossibleItem -> AvailableItem(id = field.id, validationState = ValidationState.ValidationPending)
                                }
                            }

                            // Slots from currentAdditionalLimit up to maxNumbers become
                            // PossibleItem, dropping any value an AvailableItem held there.
                            index >= currentAdditionalLimit && index < bet.maxNumbers -> {
                                when (field) {
                                    is AvailableItem -> PossibleItem(id = field.id)
                                    is LockedItem -> PossibleItem(id = field.id)
                                    is PossibleItem -> field
                                }
                            }

                            // Remaining slots below maxNumbers become editable with
                            // ValidationRequired, keeping existing values.
                            index < bet.maxNumbers -> {
                                when (field) {
                                    is AvailableItem -> field.copy(validationState = ValidationState.ValidationRequired())
                                    is LockedItem -> AvailableItem(id = field.id, value = "", validationState = ValidationState.ValidationRequired())
                                    is PossibleItem -> AvailableItem(id = field.id, validationState = ValidationState.ValidationRequired())
                                }
                            }

                            else -> {
                                // Slots at or past maxNumbers keep whatever state they already
                                // had.
                                field
                            }
                        }
                    }

                val updatedAdditionalNumberFields =
                    additionalFields.mapIndexed { index, field ->
                        when {
                            // Example with 4 betting entries, minNumbers 3 and maxNumbers 5:
                            // indices 0-2 pending, 3-5 not required, 6-8 possible, 9 unchanged.
                            index < requiredAdditionalNumbers -> {
                                when (field) {
                                    is AvailableItem -> field.copy(validationState = ValidationState.ValidationPending)
                                    is LockedItem -> AvailableItem(id = field.id, value = "", validationState = ValidationState.ValidationPending)
                                    is PossibleItem -> AvailableItem(id = field.id, validationState = ValidationState.ValidationPending)
                                }
                            }

                            // Optional slots stay editable with ValidationNotRequired and keep
                            // their values.
                            index < totalAdditionalLimit -> {
                                when (field) {
                                    is AvailableItem -> field.copy(validationState = ValidationState.ValidationNotRequired)
                                    is LockedItem -> AvailableItem(id = field.id, value = "", validationState = ValidationState.ValidationNotRequired)
                                    is PossibleItem -> AvailableItem(id = field.id, validationState = ValidationState.ValidationNotRequired)
                                }
                            }

                            // A PossibleItem replaces any value entered in these slots.
                            index < enablePossibleAdditionalLimit -> {
                                when (field) {
                                    is AvailableItem -> PossibleItem(id = field.id)
                                    is LockedItem -> PossibleItem(id = field.id)
                                    is PossibleItem -> field
                                }
                            }

                            else -> {
                                field
                            }
                        }
                    }

                // Update the additionalLimitText.
                val additionalLimitText =
                    when (requiredAdditionalNumbers == totalAdditionalLimit) {
                        true ->
                            resources.getFormattedString(
                                R.string.new_bet_screen_numbers_picker_fixed_numbers_title,
                                requiredAdditionalNumbers,
                            )
                        false ->
                            resources.getFormattedString(
                                R.string.new_bet_screen_numbers_picker_variable_numbers_title,
                                requiredAdditionalNumbers,
                                totalAdditionalLimit,
                            )
                    }

                // Only the additional title and the two lists change; the betting title and both
                // error messages are carried over from the input.
                copy(
                    additionalNumberLimitText = additionalLimitText,
                    bettingFields = updatedBettingNumberFields,
                    additionalFields = updatedAdditionalNumberFields,
                )
            } ?: this
        }
}
