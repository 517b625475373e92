/*
 * Handles Firebase Cloud Messaging callbacks. New tokens are passed to the injected
 * NotificationHandler on a coroutine, and each incoming message is turned into a
 * NotificationPayload. A message is shown only when the app's notifications are enabled. If the
 * handler reports the app in the foreground, the payload is appended to the in-app notification
 * state; otherwise a system notification is built that opens the deep link. The coroutine scope
 * lives until onDestroy cancels it.
 */
package com.welvenor.greymatter.data.feature.notification.service

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.TaskStackBuilder
import ci.lotobonheur.android.R
import com.google.firebase.messaging.RemoteMessage
import payload.NotificationPayloadMapper
import notification2.NotificationPayload
import notifications.BaseMessagingService
import notifications.NotificationHandler
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.UUID

class FirebaseNotificationService : BaseMessagingService() {
    @Inject
    lateinit var notificationHandler: NotificationHandler

    @Inject
    lateinit var notificationPayloadMapper: NotificationPayloadMapper

    /**
     * SupervisorJob keeps one failed token launch from cancelling the scope for later launches. No
     * dispatcher is given, so launches run on Dispatchers.Default.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob())

    override fun onNewToken(token: String) {
        // Moves the handler call off the callback thread so the callback returns at once.
        scope.launch {
            notificationHandler.onNewToken(token)
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Fails early when the mapper has not been injected
        notificationPayloadMapper

        // Gives each message its own id, even when the title and body repeat.
        val id = UUID.randomUUID().toString()
        // Keys in the data map take priority over the notification block, and a value missing from
        // both becomes an empty string. For example, data without "title" and no notification
        // block gives "". The body follows the same rule.
        var title = remoteMessage.data["title"]

        if (title == null) {
            title = remoteMessage.notification?.title.orEmpty()
        }

        var description = remoteMessage.data["body"]
        if (description == null) {
            description = remoteMessage.notification?.body.orEmpty()
        }
        // The deep link is read only from the data map and may be null.
        val deepLink: String? = remoteMessage.data["deepLink"]

        val payload = NotificationPayload(id, title, description, deepLink)

        val context: Context = notificationHandler.application
        // With notifications disabled the message is dropped, so neither the in-app state nor the
        // system tray receives it.
        if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            if (notificationHandler.foregroundState.inForeground) {
                // update applies the append atomically, so payloads from messages arriving at the
                // same time are not lost.
                notificationHandler.inAppNotificationsManager.notificationState.update { notifications ->
                    notifications + payload
                }
            } else {
                createNotificationAndDisplay(context, notificationHandler.notificationIdRange, title, description, deepLink)
            }
        }
    }

    private fun createNotificationAndDisplay(
        context: Context,
        notificationIdRange: IntRange,
        title: String,
        description: String,
        deepLink: String?,
    ) {
        val builder =
            NotificationCompat
                .Builder(
                    context,
                    context.getString(R.string.app_notification_chanel_id),
                )
                .apply {
                    setAutoCancel(true)
                    // Requests none of the default sound, vibration or lights.
                    setDefaults(0)
                    setContentTitle(title)
                    setContentText(description)
                    setSmallIcon(R.drawable.notification_icon)
                }
        val intent = Intent(Intent.ACTION_VIEW)
        // A null or blank deep link leaves the ACTION_VIEW intent without data.
        deepLink?.takeIf { it.isNotBlank() }?.let {
            val uri = Uri.parse(it)
            intent.setData(uri)
        }

        // TaskStackBuilder gives the opened screen a back stack. The request code is drawn at
        // random from the handler's id range, and FLAG_UPDATE_CURRENT refreshes a matching earlier
        // PendingIntent.
        val pendingIntent =
            TaskStackBuilder.create(context).run {
                addNextIntent(intent)
                getPendingIntent(
                    notificationIdRange.random(),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                )
            }

        builder.setContentIntent(pendingIntent)

        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).notify(
            notificationIdRange.random(),
            builder.build(),
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops any token launch that is still running once the service is destroyed.
        scope.cancel()
    }
}
