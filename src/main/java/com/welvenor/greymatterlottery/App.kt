/*
 * Application that registers itself for activity lifecycle callbacks when it is created, and
 * plants the injected Crashlytics tree into Timber. As each activity is created it ensures that a
 * high-importance notification channel exists on API 26 and above. Pausing or resuming an activity
 * writes the shared foreground flag.
 */
package com.welvenor.greymatterlottery

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import ci.lotobonheur.android.R
import app.crashlytics.CrashlyticsLogger
import app.di.InjectableApplication
import javax.inject.Inject
import notifications.ForegroundState
import timber.log.Timber

open class App : InjectableApplication() {

    @Inject
    lateinit var releaseLoggingTree: CrashlyticsLogger

    @Inject
    lateinit var foregroundState: ForegroundState

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Create notification channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel
            val notificationManager =
                applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
            // The safe cast gives null if the service is unavailable, and then no channel is
            // created.
            if (notificationManager != null) {
                val chanelId = getString(R.string.app_notification_chanel_id)
                val chanelName = getString(R.string.app_notification_chanel_name)
                val importance = NotificationManager.IMPORTANCE_HIGH
                // The channel id and name come from string resources, so notifications must post
                // with the same id to use this channel.
                val mChannel = NotificationChannel(chanelId, chanelName, importance)
                notificationManager.createNotificationChannel(mChannel)
            }
        }
    }

    override fun onActivityPaused(activity: Activity) {
        // Pause runs before the next activity resumes, so moving between activities ends with the
        // flag true.
        foregroundState.inForeground = false
    }

    override fun onActivityResumed(activity: Activity) {
        foregroundState.inForeground = true
    }

    override fun onCreate() {
        super.onCreate()
        // This works only because the class itself implements the lifecycle callbacks that it
        // overrides above.
        registerActivityLifecycleCallbacks(this)
        // The lateinit tree must already be injected here, or reading it throws.
        Timber.plant(releaseLoggingTree)
    }

}
