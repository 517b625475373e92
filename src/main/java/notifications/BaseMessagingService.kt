/*
 * Hilt base for the messaging service: a service component, built lazily on first request, does
 * the injection.
 */
package notifications

import com.google.firebase.messaging.FirebaseMessagingService
import com.welvenor.greymatter.data.feature.notification.service.FirebaseNotificationService
import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import notification.FirebaseNotificationServiceInjector

/**
 * Base of [FirebaseNotificationService]: injects it from its service component when it is
 * created.
 */
abstract class BaseMessagingService : FirebaseMessagingService(), GeneratedComponentManagerHolder {

    /**
     * Built once per service instance.
     */
    private val componentManager by lazy { ServiceComponentManager(this) }

    override fun componentManager(): ServiceComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /**
     * Injection comes before super.onCreate; the cast means only FirebaseNotificationService may
     * extend this class.
     */
    override fun onCreate() {
        (generatedComponent() as FirebaseNotificationServiceInjector).inject(this as FirebaseNotificationService)
        super.onCreate()
    }
}
