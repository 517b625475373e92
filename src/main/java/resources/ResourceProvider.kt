/*
 * Looks up string resources, plain or formatted, through one stored context. Each constructor sets
 * that context once.
 */
package resources

import android.content.Context
import app.di.InjectableApplication

class ResourceProvider {

    private val context: Context

    /**
     * The code keeps applicationContext, so a passed Activity context is never held here.
     */
    constructor(context: Context) {
        this.context = context.applicationContext
    }

    constructor(application: InjectableApplication) {
        context = application
    }

    // Strings are always resolved through the application instance
    fun getString(id: Int): String = context.getString(id)

    /**
     * The formatArgs fill the resource's placeholders, in order, through Context.getString.
     */
    fun getFormattedString(resId: Int, vararg formatArgs: Any): String =
        context.getString(resId, *formatArgs)
}
