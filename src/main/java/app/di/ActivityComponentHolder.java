package app.di;

public final class ActivityComponentHolder {
    public final AppComponent appComponent;
    public ActivityComponentHolder(AppComponent appComponent) {
        this.appComponent = appComponent;
    }
}
