/*
 * Builds the initial slot lists and title texts for a game's number picker. A formula with
 * additional numbers yields a MultiNumberField with five betting slots and ten additional slots;
 * otherwise the result is a RegularNumberField with ten betting slots. In each list, indices below
 * the minimum are editable and pending or required, indices below the maximum are editable but
 * optional, and the rest are LockedItem. Every slot gets a fresh random UUID id. Titles come from
 * getNumbersTitle, and error messages start empty.
 */
package betting.mapper

import app.betting.model.BettingItem.AvailableItem
import app.betting.model.BettingItem.LockedItem
import app.betting.model.BettingNumberFieldState
import app.betting.model.BettingNumberFieldState.MultiNumberField
import app.betting.model.BettingNumberFieldState.RegularNumberField
import app.betting.model.ValidationState
import ci.lotobonheur.android.R
import com.welvenor.greymatterlottery.presentation.feature.play.model.UiBetType
import com.welvenor.greymatterlottery.presentation.feature.play.model.UiGameFormula
import java.util.UUID
import resources.ResourceProvider

class BettingFieldFactory(
    private val resources: ResourceProvider,
) {
    /**
     * Create initial betting fields for a game.
     */
    internal fun createBettingFields(
        gameFormula: UiGameFormula?,
        betType: UiBetType?,
    ): BettingNumberFieldState {
        // A null formula counts as having no additional numbers, so it gets the regular layout.
        val containsAdditionalFields = gameFormula?.hasAdditionalNumbers ?: false

        return when (containsAdditionalFields) {
            true -> {
                // A null bet type gives 0 for both counts: every betting slot is locked,
                // additionalMinLimit is 2 and additionalMaxLimit is 10.
                val baseFieldsCount = betType?.minNumbers ?: 0
                val baseFieldsMaxCount = betType?.maxNumbers ?: 0
                // Example with minNumbers 3 and maxNumbers 5: total 7, additional minimum 7 - 3 =
                // 4, additional maximum 10 - 3 = 7. These equal the limits BettingFieldAdjuster
                // derives when no betting number is entered.
                val totalBettingLimit = minOf(baseFieldsMaxCount + 2, 10)
                val additionalMinLimit = totalBettingLimit - baseFieldsCount
                val additionalMaxLimit = 10 - baseFieldsCount

                // The betting title uses the base strings (hasAdditionalNumbers true), for example
                // the range 3 to 5.
                val bettingNumberTitle =
                    getNumbersTitle(
                        from = baseFieldsCount,
                        to = baseFieldsMaxCount,
                        hasAdditionalNumbers = true,
                    )

                // Only five betting slots are built, so a maxNumbers above 5 still yields five
                // items. Only index 0 starts pending; the other slots below minNumbers start
                // ValidationRequired, and those below maxNumbers start ValidationNotRequired.
                val bettingFields =
                    (0..4).map { index ->
                        when {
                            index < baseFieldsCount ->
                                AvailableItem(
                                    id = UUID.randomUUID().toString(),
                                    value = "",
                                    validationState = if (index == 0) ValidationState.ValidationPending else ValidationState.ValidationRequired(),
                                )
                            index < baseFieldsMaxCount ->
                                AvailableItem(
                                    id = UUID.randomUUID().toString(),
                                    value = "",
                                    validationState = ValidationState.ValidationNotRequired,
                                )
                            else -> LockedItem(id = UUID.randomUUID().toString())
                        }
                    }

                // The additional title uses the plain strings; for the example above it shows the
                // range 4 to 7.
                val additionalNumberTitle =
                    getNumbersTitle(
                        from = additionalMinLimit,
                        to = additionalMaxLimit,
                        hasAdditionalNumbers = false,
                    )

                // For the example: indices 0-3 pending, 4-6 optional, 7-9 locked.
                val additionalFields =
                    (0..9).map { index ->
                        when {
                            index < additionalMinLimit ->
                                AvailableItem(
                                    id = UUID.randomUUID().toString(),
                                    value = "",
                                    validationState = ValidationState.ValidationPending,
                                )
                            index < additionalMaxLimit ->
                                AvailableItem(
                                    id = UUID.randomUUID().toString(),
                                    value = "",
                                    validationState = ValidationState.ValidationNotRequired,
                                )
                            else -> LockedItem(id = UUID.randomUUID().toString())
                        }
                    }

                // Both error messages start empty; BettingFieldMapLambda fills them once numbers
                // are picked.
                MultiNumberField(
                    bettingNumbersLimitText = bettingNumberTitle,
                    bettingNumbersErrorMessage = "",
                    additionalNumberLimitText = additionalNumberTitle,
                    additionalNumberErrorMessage = "",
                    bettingFields = bettingFields,
                    additionalFields = additionalFields,
                )
            }

            // Regular layout uses minNumbers and maxNumbers directly, with no +2 or cap, and every
            // slot below minNumbers starts pending.
            false -> {
                val bettingFields =
                    (0..9).map { index ->
                        when {
                            index < (betType?.minNumbers ?: 0) ->
                                AvailableItem(
                                    id = UUID.randomUUID().toString(),
                                    value = "",
                                    validationState = ValidationState.ValidationPending,
                                )
                            index < (betType?.maxNumbers ?: 0) ->
                                AvailableItem(
                                    id = UUID.randomUUID().toString(),
                                    value = "",
                                    validationState = ValidationState.ValidationNotRequired,
                                )
                            else -> LockedItem(id = UUID.randomUUID().toString())
                        }
                    }

                // The title uses the plain strings; a null bet type gives a fixed title with 0.
                val bettingNumberTitle =
                    getNumbersTitle(
                        from = betType?.minNumbers,
                        to = betType?.maxNumbers,
                        hasAdditionalNumbers = false,
                    )

                RegularNumberField(
                    bettingFields = bettingFields,
                    bettingNumbersLimitText = bettingNumberTitle,
                    bettingNumbersErrorMessage = "",
                )
            }
        }
    }

    /**
     * Maps null bounds to 0, picks the fixed title when both bounds are equal and the variable
     * title with both bounds otherwise. hasAdditionalNumbers selects the base variants used for
     * the betting list of a multi-number game.
     */
    private fun getNumbersTitle(
        from: Int?,
        to: Int?,
        hasAdditionalNumbers: Boolean,
    ): String {
        val safeFrom = from ?: 0
        val safeTo = to ?: 0
        return when (safeFrom == safeTo) {
            true ->
                when (hasAdditionalNumbers) {
                    true ->
                        resources.getFormattedString(
                            R.string.new_bet_screen_numbers_picker_base_fixed_numbers_title,
                            safeFrom,
                        )
                    false ->
                        resources.getFormattedString(
                            R.string.new_bet_screen_numbers_picker_fixed_numbers_title,
                            safeFrom,
                        )
                }
            false ->
                when (hasAdditionalNumbers) {
                    true ->
                        resources.getFormattedString(
                            R.string.new_bet_screen_numbers_picker_base_variable_numbers_title,
                            safeFrom,
                            safeTo,
                        )
                    false ->
                        resources.getFormattedString(
                            R.string.new_bet_screen_numbers_picker_variable_numbers_title,
                            safeFrom,
                            safeTo,
                        )
                }
        }
    }
}
