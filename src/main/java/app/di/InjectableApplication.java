package app.di;

import app.base.BaseApplication;

import com.welvenor.greymatterlottery.App;

import components.ComponentProvider;

import injection.InjectorProvider;

/**
 * Application base class that provides the component and injects the {@link App} once in
 * {@link InjectableApplication#onCreate()}.
 */
public abstract class InjectableApplication extends BaseApplication implements InjectorProvider {

    /**
     * A single ComponentProvider lives for the whole application. getInjector and onCreate both
     * read from it, so they see the same component.
     */
    public final ComponentProvider componentProvider = new ComponentProvider(new ApplicationModule());
    public boolean injected = false;

    @Override
    public final Object getInjector() {
        return componentProvider.get();
    }

    @Override
    public void onCreate() {
        // The flag makes injection happen at most once, even if onCreate runs again on this
        // instance.
        if (!injected) {
            injected = true;
            ((AppInjector) componentProvider.get()).inject((App) this);
        }

        // Injection runs before super.onCreate, so injected fields are already set when the base
        // class's startup code runs.
        super.onCreate();
    }
}
