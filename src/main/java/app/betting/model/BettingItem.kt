package app.betting.model

import betting.slip.BettingSlipField

sealed class BettingItem(open val id: String) {
    data class Available(
        override val id: String,
        val value: String = "",
        val status: ValidationState
    ) : BettingItem(id)

    object AvailableItemHelpers {
        /**
         * Non-Available entries are dropped, so the output can be shorter than the input list.
         */
        fun List<*>.toSelectionItems() =
            filterIsInstance<BettingItem.Available>()
                .map {
                    BettingSlipField(
                        value = it.value,
                        isInputValid = it.status is ValidationState.ValidationPending
                    )
                }
        /**
         * Blank values are skipped, so an empty list or an all-blank list gives "".
         */
        fun List<*>.joinValues() =
            filterIsInstance<BettingItem.Available>()
                .filter { it.value.isNotBlank() }
                .joinToString(",") { it.value }
    }

    data class Possible(override val id: String) : BettingItem(id)
    data class Locked(override val id: String) : BettingItem(id)
}
