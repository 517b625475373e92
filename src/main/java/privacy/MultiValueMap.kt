package privacy

import androidx.collection.MutableScatterMap
import androidx.collection.MutableScatterSet

import app.info.InfoRepositoryImpl
import app.notifications2.ConsentType

/**
 * Maps keys to one or more values. A key with a single value stores it directly;
 * several values for the same key are kept in a [MutableScatterSet].
 */
@Suppress("UNCHECKED_CAST")
class MultiValueMap<K : Any, V : Any>(val delegate: Any) {

    constructor() : this(MutableScatterMap<Any, Any>())

    fun add(key: K, value: V) {
        val map = delegate as MutableScatterMap<Any, Any>
        // A key holds either one bare value or a set of two or more; a set is created only on the
        // second distinct value.
        map.compute(key) { _, current ->
            when {
                current == null -> value
                current is MutableScatterSet<*> -> {
                    (current as MutableScatterSet<Any>).add(value)
                    current
                }
                // Identity check, so adding the very same instance again leaves the single value
                // unwrapped.
                current !== value -> {
                    val values = MutableScatterSet<Any>()
                    values.add(current)
                    values.add(value)
                    values
                }
                else -> current
            }
        }
    }

    suspend fun getEnabledCategories(): Set<String> {
        // Only valid when this map was built on an InfoRepositoryImpl; the default
        // constructor's delegate makes this cast fail.
        val preferences = delegate as InfoRepositoryImpl
        return buildSet {
            if (preferences.getPushSetting(ConsentType.GAME_PLAY)) {
                add("GAMEPLAY")
            }
            if (preferences.getPushSetting(ConsentType.ADVERTISING)) {
                add("ADVERTISING")
            }
        }
    }

    fun remove(key: K, value: V): Boolean {
        val map = delegate as MutableScatterMap<Any, Any>
        val current = map[key] ?: return false
        if (current is MutableScatterSet<*>) {
            val values = current as MutableScatterSet<Any>
            val removed = values.remove(value)
            // A key whose set empties is dropped, so no key ever maps to an empty set.
            if (removed && values.isEmpty()) {
                map.remove(key)
            }
            return removed
        }
        // Single values match by equality, here and in removeValue.
        if (current == value) {
            map.remove(key)
            return true
        }
        return false
    }

    /**
     * Removes [value] from every key, dropping keys that are left without values.
     */
    fun removeValue(value: V) {
        val map = delegate as MutableScatterMap<Any, Any>
        // Sets are emptied in place before the predicate reports them empty, so a removed key's
        // set is already cleared.
        map.removeIf { _, current ->
            if (current is MutableScatterSet<*>) {
                val values = current as MutableScatterSet<Any>
                values.remove(value)
                values.isEmpty()
            } else {
                current == value
            }
        }
    }
}
