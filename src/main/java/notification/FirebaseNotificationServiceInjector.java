package notification;

import com.welvenor.greymatter.data.feature.notification.service.FirebaseNotificationService;

/**
 * Members injection of the messaging service.
 */
public interface FirebaseNotificationServiceInjector {
    /**
     * Sets the messaging service's injected members, since the system, not Dagger, creates the
     * service.
     */
    void inject(FirebaseNotificationService firebaseNotificationService);
}
