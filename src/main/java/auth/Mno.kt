/*
 * Gives the mno string its own type, while at runtime it is mostly stored as the plain String.
 */
package auth

@JvmInline
value class Mno(val value: String)
