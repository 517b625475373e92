/*
 * Hilt's builder for the session component. It keeps the app component it was made with, and each
 * build call makes a new SessionComponent over it.
 */
package app.di;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

/**
 * Builds the session component, one for each retained activity scope.
 */
public final class SessionComponentBuilder implements ActivityRetainedComponentBuilder {

    public final AppComponent appComponent;

    public SessionComponentBuilder(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public SessionComponentBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
        // The holder is dropped. The built component gets only the app component.
        return this;
    }

    @Override
    public ActivityRetainedComponent build() {
        return new SessionComponent(appComponent);
    }
}
