/*
 * A singleton whose string form is "kotlin.Unit".
 */
package lang

object UnitValue {
    override fun toString(): String = "kotlin.Unit"
}
