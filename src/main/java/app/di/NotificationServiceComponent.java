package app.di;

import com.welvenor.greymatter.data.feature.notification.service.FirebaseNotificationService;

import notification.FirebaseNotificationServiceInjector;
import notifications.NotificationHandler;

import payload.NotificationPayloadMapper;

import usecase.VerifyChallengeUseCase;

public final class NotificationServiceComponent implements FirebaseNotificationServiceInjector, cg.a_2 {

    public final AppComponent appComponent;

    public NotificationServiceComponent(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override public final void inject(FirebaseNotificationService firebaseNotificationService) {
        // The notification handler is built fresh on every injection, while the request repository
        // and token store are shared application singletons.
        firebaseNotificationService.notificationService = new NotificationHandler(
                AppComponent.createRepository(appComponent),
                AppComponent.createNetworkService(appComponent),
                new ag.a_2(new VerifyChallengeUseCase(AppComponent.createNetworkService(appComponent))),
                appComponent.requestRepository.get(),
                appComponent.tokenStore.get(),
                (InjectableApplication) appComponent.contextModule.a
        );
        firebaseNotificationService.notificationPayloadMapper = new NotificationPayloadMapper();
    }
}
