/*
 * Models a bet value as a sealed hierarchy in which every variant exposes one display string
 * through value.
 */
package app.betting.model

sealed class BetValue(
    val value: String
) {
    data class Data(
        val amount: String
    ) : BetValue(amount)

    class EmptyValue(defaultValue: String) : BetValue(defaultValue) {
        companion object {
            /**
             * EMPTY and UNKNOWN both display "-", so value alone cannot tell them apart.
             */
            val EMPTY = EmptyValue("-")
        }
    }

    class UnknownValue(defaultValue: String) : BetValue(defaultValue) {
        companion object {
            val UNKNOWN = UnknownValue("-")
        }
    }
}
