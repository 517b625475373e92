package model

/**
 * One draw's result card: the draw's name, its winning numbers and, when there are any, its
 * machine numbers.
 */
data class DrawResultCard(val name: String, val description: String, val detail: String?)
