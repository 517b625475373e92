/*
 * Wraps any throwable as its cause; the message becomes the cause's toString.
 */
package app.errors

class WrappedException(throwable: Throwable) : Exception(throwable)
