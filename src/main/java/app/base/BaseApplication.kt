/*
 * An Application base class that also implements the activity lifecycle callbacks, all with empty
 * bodies. Subclasses can override only the paused, resumed and created callbacks.
 */
package app.base

import android.app.Activity
import android.app.Application
import android.os.Bundle

open class BaseApplication : Application(), Application.ActivityLifecycleCallbacks {

    override fun onActivityPaused(activity: Activity) {
        // no-op
    }

    override fun onActivityResumed(activity: Activity) {
        // no-op
    }

    /**
     * Final, so a subclass cannot hook destruction through this class; the started, stopped and
     * save-state callbacks below are final as well.
     */
    final override fun onActivityDestroyed(activity: Activity) {
        // no-op
    }

    final override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
        // no-op
    }

    final override fun onActivityStarted(activity: Activity) {
        // no-op
    }

    final override fun onActivityStopped(activity: Activity) {
        // no-op
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // no-op
    }
}
