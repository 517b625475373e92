/*
 * App Startup initializer that brings up Firebase, throwing if initializeApp returns null; no
 * other initializer must run first.
 */
package com.welvenor.greymatterlottery.initializer

import android.content.Context
import androidx.startup.Initializer
import com.google.firebase.FirebaseApp

class AnalyticsInitializer : Initializer<FirebaseApp> {
    override fun create(context: Context): FirebaseApp {
        return FirebaseApp.initializeApp(context)
            ?: throw IllegalStateException("Error while initializing Firebase")
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
