/*
 * Immutable value for one slip field, paired with its isRequired flag.
 */
package betting.slip

data class BettingSlipField(
        val value: String,
        val isRequired: Boolean,
)
