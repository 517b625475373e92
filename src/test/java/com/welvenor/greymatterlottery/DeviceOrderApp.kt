package com.welvenor.greymatterlottery

import com.google.firebase.FirebaseApp
import com.welvenor.greymatterlottery.initializer.AnalyticsInitializer
import timber.log.Timber

/**
 * The app as a device starts it: a device runs the manifest's content providers (here the
 * androidx.startup provider, which initializes Firebase) before Application.onCreate, while
 * Robolectric runs them after it (robolectric#8461). This runs the startup provider's
 * initializer first, then the app itself.
 *
 * A device starts each app in a new process; Robolectric runs the test classes in one JVM and
 * keeps static state. FirebaseApp.initializeApp would hand back an earlier test's FirebaseApp
 * (bound to that test's context, so its Crashlytics writes under the old filesDir), Timber's forest
 * would keep the earlier apps' trees, and AppInitializer's singleton would hand back its cached
 * result without running the initializer again; so both are cleared and the initializer is run
 * directly.
 */
class DeviceOrderApp : App() {
    override fun onCreate() {
        // Must come before the initializer below, or initializeApp would return the previous
        // test's FirebaseApp.
        FirebaseApp.clearInstancesForTest()
        Timber.uprootAll()
        // Called directly, because AppInitializer's cached result would skip it after the first
        // test, and before super.onCreate to keep the device order.
        AnalyticsInitializer().create(this)
        super.onCreate()
    }
}
