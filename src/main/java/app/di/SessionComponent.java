package app.di;

/**
 * Component holding the retained lifecycle, shared by the activity components it creates.
 */
public final class SessionComponent extends AppComponentBase {

    public final AppComponent appComponent;
    public final SessionComponent self = this;

    public final dg.d_2<uf.a_2> sessionProvider;

    /**
     * Every call to get creates a new instance; single-instance behaviour comes only from the
     * wrapper applied in the constructor.
     */
    public static final class SessionFactory<T> implements dg.d_2<T> {
        @SuppressWarnings("unchecked")
        @Override public final T get() {
            return (T) new yf.f_2();
        }
    }

    public SessionComponent(AppComponent appComponent) {
        this.appComponent = appComponent;
        // Wrapping the factory makes the session value created once and then reused for this
        // component's lifetime.
        this.sessionProvider = dg.b_2.a(new SessionFactory<uf.a_2>());
    }

    @Override
    public final uf.a_2 a() {
        return sessionProvider.get();
    }

    @Override
    public final ComponentPair b() {
        // Returns this session paired with its parent, so components built from it share the
        // session state.
        return new ComponentPair(appComponent, self);
    }
}
