package app.di;

/**
 * Carries the application and session components together so one object can be returned.
 */
public final class ComponentPair {

    public final AppComponent appComponent;
    public final SessionComponent sessionComponent;

    public ComponentPair(AppComponent appComponent, SessionComponent sessionComponent) {
        this.appComponent = appComponent;
        this.sessionComponent = sessionComponent;
    }
}
