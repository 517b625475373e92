/*
 * Per-activity component that fills MainActivity's fields from application singletons and gives
 * Hilt the set of view model keys along with a factory for them. It keeps the application and
 * session components and passes both to every view model component builder it creates.
 */
package app.di;

import com.welvenor.greymatterlottery.presentation.MainActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;

import java.util.Map;

public final class MainActivityComponent extends MainActivityComponentBase {

    public final AppComponent appComponent;
    public final SessionComponent sessionComponent;

    public MainActivityComponent(AppComponent appComponent, SessionComponent sessionComponent) {
        this.appComponent = appComponent;
        this.sessionComponent = sessionComponent;
    }

    public static final class Constants {
        public static final int DEFAULT_POSITION = 0;
    }

    // Keys name the view model classes.
    @Override
    public final Map<Class<?>, Boolean> getViewModelKeys() {
        // The builder capacity must match the 17 entries added below.
        MapBuilder<String, Boolean> builder = MapBuilder.newMapBuilder(17);
        builder.put("app.elvezo.ElveZoUpdateViewModel", Boolean.TRUE);
        builder.put("app.betting.viewmodel.BettingViewModel", Boolean.TRUE);
        builder.put("viewmodel.FlagViewModel", Boolean.TRUE);
        builder.put("app.logout.viewmodel.LogoutWarningViewModel", Boolean.TRUE);
        builder.put("viewmodel.NotificationViewModel", Boolean.TRUE);
        builder.put("app.otp.viewmodel.OtpViewModel", Boolean.TRUE);
        builder.put("dorrivel.viewmodel.DorriVelSelectionViewModel", Boolean.TRUE);
        builder.put("play.PlayViewModel", Boolean.TRUE);
        builder.put("purchasesuccess.PurchaseSuccessViewModel", Boolean.TRUE);
        builder.put("app.registration.RegistrationViewModel", Boolean.TRUE);
        builder.put("app.results.viewmodel.ResultViewModel", Boolean.TRUE);
        builder.put("app.results.filter.ResultsFilterViewModel", Boolean.TRUE);
        builder.put("settings.viewmodel.SettingsViewModel", Boolean.TRUE);
        builder.put("app.startdestination.viewmodel.StartDestinationViewModel", Boolean.TRUE);
        builder.put("app.tickets.history.TicketHistoryViewModel", Boolean.TRUE);
        builder.put("app.feature.ussd.UssdVerificationViewModel", Boolean.TRUE);
        builder.put("welcome.WelcomeViewModel", Boolean.TRUE);
        // The builder holds fully qualified class names as strings, and LazyClassKeyMap lets
        // lookups use the Class objects themselves.
        Map<String, Boolean> keys = builder.build();
        return LazyClassKeyMap.of(keys);
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // The factory pairs the key set with a new view model component builder built from the
        // same two parent components.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
                this.getViewModelKeys(),
                new AppViewModelComponentBuilder(appComponent, sessionComponent)
        );
    }

    @Override
    public final void inject(MainActivity mainActivity) {
        // Navigator and bottomNavigator receive different NavigationEventSource implementations;
        // both are application singletons, so every activity instance shares them.
        mainActivity.navigator = appComponent.navigationEventDispatcher.get();
        mainActivity.bottomNavigator = appComponent.navigationEventChannel.get();
        mainActivity.navigateToStart = appComponent.navigateToStartUseCase.get();
    }

    @Override
    public final AppViewModelComponentBuilder getViewModelComponentBuilder() {
        // Each call returns a new builder.
        return new AppViewModelComponentBuilder(appComponent, sessionComponent);
    }
}
