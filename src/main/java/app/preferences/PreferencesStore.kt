package app.preferences

import android.content.SharedPreferences

class PreferencesStore(private val preferences: SharedPreferences) : Storage {
    override fun <T> put(key: PreferenceKey, value: T) {
        val keyName = key.name
        with(preferences.edit()) {
            // A null value matches String?, and putting a null string removes the key.
            when (value) {
                is String? -> putString(keyName, value)
                is Int -> putInt(keyName, value)
                is Boolean -> putBoolean(keyName, value)
                is Float -> putFloat(keyName, value)
                is Long -> putLong(keyName, value)

                else -> throw UnsupportedOperationException("Not yet implemented")
            }
            // apply commits to memory now and writes to disk asynchronously.
            apply()
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> get(key: PreferenceKey, default: T): T = with(preferences.all) {
        // The stored type is not checked here, so a mismatch throws ClassCastException where the
        // result is used.
        this.getOrElse(key.name, { default }) as T
    }
}
