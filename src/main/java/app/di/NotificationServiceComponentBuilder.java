/*
 * Hands Hilt a builder that makes a new notification service component from the application
 * component.
 */
package app.di;

import android.app.Service;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;

public final class NotificationServiceComponentBuilder implements ServiceComponentBuilder {
    public final AppComponent appComponent;
    public NotificationServiceComponentBuilder(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public NotificationServiceComponentBuilder service(Service service) {
        return this;
    }

    @Override
    public ServiceComponent build() {
        return new NotificationServiceComponent(appComponent);
    }
}
