/*
 * Injects the Firebase notification service: it builds a notification handler from fresh
 * repositories and shared application singletons, and a new payload mapper on every injection.
 */
package app.di;

import com.welvenor.greymatter.data.feature.notification.service.FirebaseNotificationService;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.internal.GeneratedComponent;

import notification.FirebaseNotificationServiceInjector;
import notifications.NotificationHandler;

import payload.NotificationPayloadMapper;

import privacy.MultiValueMap;

public final class NotificationServiceComponent implements FirebaseNotificationServiceInjector, ServiceComponent, GeneratedComponent {

    public final AppComponent appComponent;

    public NotificationServiceComponent(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    /**
     * Two separate info repositories are created, one for the handler and one inside
     * MultiValueMap. The cast throws ClassCastException if the application is not an
     * InjectableApplication.
     */
    @Override public final void inject(FirebaseNotificationService firebaseNotificationService) {
        // The notification handler is built fresh on every injection, while the notification state
        // holder and foreground state are shared application singletons.
        firebaseNotificationService.notificationHandler = new NotificationHandler(
                AppComponent.createAuthRepository(appComponent),
                AppComponent.createInfoRepository(appComponent),
                new MultiValueMap(AppComponent.createInfoRepository(appComponent)),
                appComponent.notificationStateHolder.get(),
                appComponent.foregroundState.get(),
                (InjectableApplication) ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.contextModule)
        );
        // A new mapper is created for each injection.
        firebaseNotificationService.notificationPayloadMapper = new NotificationPayloadMapper();
    }
}
