/*
 * Holds the names of draw types as a plain list of strings.
 */
package jb

data class DrawResultsStaticData(
    val drawTypes: List<String>
)
