/*
 * A typed key-value store whose get takes a default for absent keys.
 */
package app.preferences

interface Storage {
    fun <T> put(key: PreferenceKey, value: T)
    operator fun <T> get(key: PreferenceKey, default: T): T
}
