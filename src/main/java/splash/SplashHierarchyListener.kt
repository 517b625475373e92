/*
 * Watches the decor view's children and acts once, on the first splash screen view added. It
 * computes the root view's system window insets against an unbounded rectangle, then detaches
 * itself from the decor view so no later additions reach it. SplashInstaller creates it and
 * registers it.
 */
package splash

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.window.SplashScreenView
import com.welvenor.greymatterlottery.presentation.MainActivity

class SplashHierarchyListener(
    installer: SplashInstaller,
    val activity: MainActivity,
) : ViewGroup.OnHierarchyChangeListener {
    override fun onChildViewAdded(parent: View?, child: View?) {
        if (child is SplashScreenView) {
            val insetsCompat = WindowInsets.Builder().build()
            val rect =
                Rect(Int.MIN_VALUE, Int.MIN_VALUE, Int.MAX_VALUE, Int.MAX_VALUE)
            val systemBarInsets =
                insetsCompat === child.rootView.computeSystemWindowInsets(insetsCompat, rect)

            if (systemBarInsets) {
                rect.isEmpty
            }
            val decorView = activity.window.decorView
            (decorView as ViewGroup).setOnHierarchyChangeListener(null)
        }
    }

    override fun onChildViewRemoved(parent: View?, child: View?) {
    }
}
