/*
 * Hilt's builder for the view-model component. It stores the saved-state handle it is given and
 * ignores the lifecycle, then builds an AppViewModelComponent over the app component, the session
 * component and that handle.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

/**
 * Builds the view-model component over the saved state of the view model being created.
 */
public final class AppViewModelComponentBuilder implements ViewModelComponentBuilder {

    public final AppComponent appComponent;
    public final SessionComponent sessionComponent;
    /**
     * Starts as null. build passes whatever value the field holds when it is called, so
     * savedStateHandle has to be set before build.
     */
    public SavedStateHandle savedStateHandle;

    public AppViewModelComponentBuilder(AppComponent appComponent, SessionComponent sessionComponent) {
        this.appComponent = appComponent;
        this.sessionComponent = sessionComponent;
    }

    @Override
    public AppViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
        this.savedStateHandle = handle;
        return this;
    }

    @Override
    public AppViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
        // The lifecycle argument is dropped. Only the handle and the two parent components reach
        // the built component.
        return this;
    }

    @Override
    public ViewModelComponent build() {
        return new AppViewModelComponent(appComponent, sessionComponent, savedStateHandle);
    }
}
