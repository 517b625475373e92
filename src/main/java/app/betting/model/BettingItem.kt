/*
 * Models each betting slip slot as an available, possible or locked item; only available items
 * carry a value and validation state, which the helpers read.
 */
package app.betting.model

import betting.slip.BettingSlipField

sealed class BettingItem(open val id: String) {
    data class AvailableItem(
        override val id: String,
        val value: String = "",
        val validationState: ValidationState
    ) : BettingItem(id)

    object AvailableItemHelpers {
        /**
         * An item's field is required only while its item is ValidationPending; elements of other
         * types are skipped.
         */
        fun List<*>.toSlipFields() =
            filterIsInstance<BettingItem.AvailableItem>()
                .map {
                    BettingSlipField(
                        value = it.value,
                        isRequired = it.validationState is ValidationState.ValidationPending
                    )
                }
        /**
         * Blank values are dropped, so no empty entries appear between commas.
         */
        fun List<*>.joinValues() =
            filterIsInstance<BettingItem.AvailableItem>()
                .filter { it.value.isNotBlank() }
                .joinToString(",") { it.value }
    }

    data class PossibleItem(override val id: String) : BettingItem(id)
    data class LockedItem(override val id: String) : BettingItem(id)
}
