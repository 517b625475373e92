package app.di;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

/**
 * Component holding the retained lifecycle, shared by the activity components it creates.
 */
public final class SessionComponent extends SessionComponentBase {

    public final AppComponent appComponent;
    public final SessionComponent self = this;

    public final Provider<ActivityRetainedLifecycle> retainedLifecycleProvider;

    /**
     * Every call to get creates a new instance; single-instance behaviour comes only from the
     * wrapper applied in the constructor.
     */
    public static final class RetainedLifecycleFactory<T> implements Provider<T> {
        @SuppressWarnings("unchecked")
        @Override public final T get() {
            return (T) new RetainedLifecycleImpl();
        }
    }

    public SessionComponent(AppComponent appComponent) {
        this.appComponent = appComponent;
        // Wrapping the factory makes the retained lifecycle created once and then reused for this
        // component's lifetime.
        this.retainedLifecycleProvider = DoubleCheck.provider(new RetainedLifecycleFactory<ActivityRetainedLifecycle>());
    }

    @Override
    public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return retainedLifecycleProvider.get();
    }

    @Override
    public final MainActivityComponentBuilder activityComponentBuilder() {
        // Returns this session paired with its parent, so components built from it share the
        // session state.
        return new MainActivityComponentBuilder(appComponent, self);
    }
}
