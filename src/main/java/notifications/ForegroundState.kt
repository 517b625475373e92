/*
 * Holds one mutable flag, inForeground, which starts false until set.
 */
package notifications

class ForegroundState {
    var inForeground: Boolean = false
}
