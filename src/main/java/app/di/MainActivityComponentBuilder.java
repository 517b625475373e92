/*
 * Hands Hilt a builder that makes a new main activity component from the two parent components it
 * holds.
 */
package app.di;

import android.app.Activity;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

/**
 * Builds the main activity's component over the application and session components.
 */
public final class MainActivityComponentBuilder implements ActivityComponentBuilder {

    public final AppComponent appComponent;
    public final SessionComponent sessionComponent;

    public MainActivityComponentBuilder(AppComponent appComponent, SessionComponent sessionComponent) {
        this.appComponent = appComponent;
        this.sessionComponent = sessionComponent;
    }

    @Override
    public MainActivityComponentBuilder activity(Activity activity) {
        return this;
    }

    @Override
    public ActivityComponent build() {
        // Each build creates a new component.
        return new MainActivityComponent(appComponent, sessionComponent);
    }
}
