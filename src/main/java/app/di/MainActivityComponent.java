package app.di;

import com.welvenor.greymatterlottery.presentation.MainActivity;

public final class MainActivityComponent extends BaseComponent {

    public final AppComponent appComponent;
    public final SessionComponent sessionComponent;

    public MainActivityComponent(AppComponent appComponent, SessionComponent sessionComponent) {
        this.appComponent = appComponent;
        this.sessionComponent = sessionComponent;
    }

    public static final class Constants {
        public static final int DEFAULT_POSITION = 0;
    }

    // Keys are class names as they appear after shrinking.
    @Override
    public final dg.c_2 b() {
        // The size check and the builder capacity must both match the 17 entries added below.
        e1.g_2.b("expectedSize", 17);
        v6.d_2.a_2 builder = new v6.d_2.a_2<>(17);
        builder.b("pc.d", Boolean.TRUE);
        builder.b("vc.a0", Boolean.TRUE);
        builder.b("vb.a", Boolean.TRUE);
        builder.b("zc.d", Boolean.TRUE);
        builder.b("cd.a", Boolean.TRUE);
        builder.b("hd.h", Boolean.TRUE);
        builder.b("vd.a", Boolean.TRUE);
        builder.b("nd.c", Boolean.TRUE);
        builder.b("wd.c", Boolean.TRUE);
        builder.b("ce.d", Boolean.TRUE);
        builder.b("ie.d", Boolean.TRUE);
        builder.b("oe.d", Boolean.TRUE);
        builder.b("ve.f", Boolean.TRUE);
        builder.b("rf.c", Boolean.TRUE);
        builder.b("bf.e", Boolean.TRUE);
        builder.b("hf.e", Boolean.TRUE);
        builder.b("pf.c", Boolean.TRUE);
        // Entries are keyed by the class name strings written above, so renaming a class without
        // updating its string drops it from the map.
        v6.h_2 keys = builder.a();
        return new dg.c_2<>(keys);
    }

    @Override
    public final yf.b_2 a() {
        // Each call builds a new subcomponent, sharing this component's app and session parents.
        return new yf.b_2(
                this.b(),
                new MainActivitySubcomponent(appComponent, sessionComponent)
        );
    }

    @Override
    public final void inject(MainActivity mainActivity) {
        // These come from application-scoped providers, so every activity receives the same
        // instances.
        mainActivity.navigationEventDispatcher = appComponent.timeProvider.get();
        mainActivity.navigationEventChannel = appComponent.randomProvider.get();
        mainActivity.navigateToStartUseCase = appComponent.cacheStore.get();
    }

    @Override
    public final MainActivitySubcomponent d() {
        return new MainActivitySubcomponent(appComponent, sessionComponent);
    }
}
