/*
 * Holds one stake as a label and an amount kept as text.
 */
package app.betting.model

data class MultiBetStake(val label: String, val amount: String)
