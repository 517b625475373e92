/*
 * Splash controller variant that switches straight to the post-splash theme. It then registers on
 * the decor view a hierarchy listener, built once at construction, that reacts when the splash
 * screen view is attached.
 */
package splash

import android.util.TypedValue
import android.view.ViewGroup
import com.welvenor.greymatterlottery.presentation.MainActivity

class SplashInstaller(
    activity: MainActivity
) : SplashThemeController(activity) {
    val listener: SplashHierarchyListener

    init {
        listener = SplashHierarchyListener(this, activity)
    }

    override fun applySplashTheme() {
        val mainActivity = activity as MainActivity
        val theme = mainActivity.theme
        val value = TypedValue()
        applyPostSplashTheme(theme, value)
        val decor = mainActivity.window.decorView
        (decor as ViewGroup).setOnHierarchyChangeListener(listener)
    }
}
