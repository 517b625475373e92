package prefs

import android.content.Context
import android.content.SharedPreferences

/**
 * The preferences file of the signed-in session (tokens, number, operator).
 */
object PreferencesProvider {
    /**
     * Private mode keeps the file readable only by this app, and JvmStatic makes create callable
     * as a static method.
     */
    @JvmStatic
    fun create(context: Context): SharedPreferences =
        context.getSharedPreferences("grey-matter-session", Context.MODE_PRIVATE)
}
