package com.welvenor.greymatterlottery

import androidx.startup.AppInitializer
import com.welvenor.greymatterlottery.initializer.AnalyticsInitializer

/**
 * The app as a device starts it: a device runs the manifest's content providers (here the
 * androidx.startup provider, which initializes Firebase) before Application.onCreate, while
 * Robolectric runs them after it (robolectric#8461). This runs the startup provider's
 * initializer first, then the app itself.
 */
class DeviceOrderApp : App() {
    override fun onCreate() {
        AppInitializer.getInstance(this).initializeComponent(AnalyticsInitializer::class.java)
        super.onCreate()
    }
}
