package app.di;

import app.base.BaseApplication;

import com.welvenor.greymatterlottery.App;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Application base class that provides the component and injects the {@link App} once in
 * {@link InjectableApplication#onCreate()}.
 */
public abstract class InjectableApplication extends BaseApplication implements GeneratedComponentManager<Object> {

    /**
     * A single component manager lives for the whole application. generatedComponent and onCreate
     * both read from it, so they see the same component.
     */
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new AppComponentSupplier());
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    /**
     * Supplies the singleton component, built over this application.
     */
    final class AppComponentSupplier implements ComponentSupplier {
        @Override
        public Object get() {
            return new AppComponent(new ApplicationContextModule(InjectableApplication.this));
        }
    }

    @Override
    public void onCreate() {
        // The flag makes injection happen at most once, even if onCreate runs again on this
        // instance.
        if (!injected) {
            injected = true;
            ((AppInjector) componentManager.generatedComponent()).inject((App) this);
        }

        // Injection runs before super.onCreate, so injected fields are already set when the base
        // class's startup code runs.
        super.onCreate();
    }
}
