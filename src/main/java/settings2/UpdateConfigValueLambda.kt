/*
 * Suspend block that edits a MutablePreferences for SettingsCache. It writes value under key, or
 * removes key when value is null, then calls SettingsCache.a with the cache and the edited
 * preferences. invoke builds a fresh copy through create, binding the preferences as its receiver,
 * and runs it at once; the copy carries over value, key and cache.
 */
package settings2

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import com.google.firebase.sessions.settings.SettingsCache
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class UpdateConfigValueLambda(
    val value: Any?,
    val key: Preferences.Key<Any?>,
    val cache: SettingsCache,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Set only in create; invokeSuspend on an instance built by the constructor alone would throw
     * UninitializedPropertyAccessException.
     */
    lateinit var receiver: MutablePreferences

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as MutablePreferences, p2 as Continuation<*>) as UpdateConfigValueLambda)
            .invokeSuspend(Result.success(Unit))
    }

    override fun create(p1: Any?, completion: Continuation<*>): Continuation<Unit> {
        val lambda = UpdateConfigValueLambda(value, key, cache, completion as Continuation<Any?>).apply {
            receiver = p1 as MutablePreferences
        }
        return lambda as Continuation<Unit>
    }

    /**
     * Ignores result and never suspends: every path ends by returning Unit.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Null stands for deletion here, so this block never stores a null under key.
        if (value != null) {
            receiver.set(key, value)
        } else {
            // remove() refuses to mutate preferences that were already handed back to DataStore
            receiver.remove(key)
        }
        SettingsCache.a(cache, receiver)
        return Unit
    }
}
