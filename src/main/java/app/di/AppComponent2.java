package app.di;

import validation.PinValidationDependencies;
import app.screens.ResourcesHolder;
import carrier.CarrierChecker;
import usecase.VerifyChallengeUseCase;
import usecase.StartChallengeUseCase;
import app.ticket.holder.ComboHolder;
import betting.MsisdnInputRule;
import domain.Settings;
import filter.StringPredicates;
import usecase.SelectSmsUseCase;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.startdestination.viewmodel.StartDestinationViewModel;
import app.otp.viewmodel.OtpViewModel;
import app.feature.ussd.UssdVerificationViewModel;
import app.registration.RegistrationViewModel;
import welcome.WelcomeViewModel;
import app.elvezo.ElveZoUpdateViewModel;
import app.logout.viewmodel.LogoutWarningViewModel;
import api.LogoutWarningResources;
import usecase.ClearUserDataUseCase;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;
import dagger.internal.Provider;

import java.util.Collections;
import java.util.Map;

import app.screens.ScreenFactory;
import app.screens.Navigator;
import app.notification.ConfigRepositoryHolder;
import resources.ResourceProvider;
import splash.SplashThemeController;
import preferences.Preferences;
import app.notification.SetPushSettingInfoUseCase;
import app.play.mapper.DrawTypesMapperDeps;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import privacy.MultiValueMap;
import play.PlayViewModel;
import viewmodel.FlagViewModel;
import viewmodel.NotificationViewModel;
import settings.viewmodel.SettingsViewModel;
import app.notification.SettingsRepositoryHolder;
import dagger.internal.Preconditions;
import app.purchase.MakePurchase;
import app.purchase.PurchaseEventHolder;
import app.purchase.PurchaseStoreHolder;
import usecase.CartRepository;
import usecase.ConfigSource;
import dorrivel.viewmodel.DorriVelSelectionViewModel;
import purchasesuccess.PurchaseSuccessViewModel;
import app.tickets.history.TicketHistoryViewModel;
import drawdates.DrawDateMapper;
import app.betting.viewmodel.BettingViewModel;
import betting.NumberGenerator;
import betting.BettingSlipValidator;
import betting.GameParametersProvider;
import betting.PriceRangeValidator;
import betting.mapper.BetSlipResources;
import betting.mapper.BettingFieldAdjuster;
import betting.mapper.BettingFieldFactory;
import betting.mapper.BettingFieldsMapper;
import betting.mapper.BettingFieldMapper;
import betting.mapper.BettingSlipStatusMapper;
import betting.mapper.BettingSlipStatusResources;
import formula.UiGameParametersMapper;
import formula.FormulaMapper;
import app.purchase.PurchaseRepositoryHolder;

import app.results.filter.ResultsFilterViewModel;
import app.results.viewmodel.ResultViewModel;
import app.results2.AnalyticsHolder;
import app.results2.AnalyticsTracker;
import app.results2.FilterStateFactory;
import com.google.android.gms.internal.measurement.i7_2;

/* Not in the build yet: the view models of the later issues and what they take.


import betting.mapper.BetSlipResources;
import betting.mapper.BettingFieldAdjuster;
import betting.mapper.BettingFieldFactory;
import betting.mapper.BettingFieldsMapper;
import betting.mapper.BettingFieldMapper;
import betting.mapper.BettingSlipStatusMapper;
import betting.mapper.BettingSlipStatusResources;
import betslip.DuplicateChecker;
import betslip.NumberRangeChecker;




import com.google.android.gms.internal.measurement.l8_2;

import concurrency.DispatcherProvider;

import app.consent.ConsentHolder;

import dispatch.TaskDispatcher;

import drawdates.DrawDateFormatter;
import drawdates.DrawDateMapper;

import app.play.mapper.DrawTypesMapperDeps;

import formula.UiGameParametersMapper;
import formula.FormulaMapper;

import guard.ContextGuard;

import betting.AppQualityReporter;
import betting.NumberGenerator;
import betting.BettingSlipValidator;
import betting.TicketHistoryFlow;
import betting.GameParametersProvider;
import betting.TaskCompleteListener;
import betting.PriceRangeValidator;


import matching.StringMatcher;

import privacy.MultiValueMap;

import navigation.StringProvider;


import app.notification.SetPushSettingInfoUseCase;
import app.notification.SettingsRepositoryHolder;

import app.purchase.MakePurchase;
import app.purchase.PurchaseEventHolder;
import app.purchase.PurchaseRepositoryHolder;
import app.purchase.PurchaseStoreHolder;


import settingsdeps.SettingsDependencies;


import texts.TextResolver;

import usecase.CartRepository;
import usecase.ConfigSource;
import usecase.FilterUseCase;
import usecase.GenerateOtpUseCase;
import usecase.RegistrationRepository;
import usecase.ResourceWrapper;


import validation.ConsentValidator;
import validation.NumberValidator;
import validation.PredicateMatcher;

import verification.OtpRepository;
import verification.PinValidator;

import app.betting.viewmodel.a0_2;
*/

/**
 * Screen-level component that owns one SwitchingProvider per view model and exposes them by key
 * through createProviderMap. It holds the parent AppComponent so providers can reach app-wide
 * singletons and factory methods.
 */
public final class AppComponent2 extends FragmentComponentBase {

    /**
     * Builds a fresh Navigator on every call; nothing here caches it, so each view model that
     * takes one gets its own instance. Several cases in SwitchingProvider.get call this, and all
     * of them pass the owning AppComponent2.
     */
    public static Navigator createSharedHelper(AppComponent2 appComponent2) {
        return new Navigator(
            AppComponent.createAnalytics(appComponent2.lifecycleOwner),
            new ScreenFactory(new ResourceProvider(
                (InjectableApplication) ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent2.lifecycleOwner.contextModule)
            )),
            appComponent2.lifecycleOwner.time.get()
        );
    }

    /**
     * Each provider field pairs with the index passed in the constructor and with one case in
     * SwitchingProvider.get. Adding a view model means a new field, a new index, a new case and a
     * new map entry, all kept in step.
     */
    public final SwitchingProvider pcProvider;
    public final SwitchingProvider vcProvider;
    public final SwitchingProvider vbProvider;
    public final SwitchingProvider zcProvider;
    public final SwitchingProvider cdProvider;
    public final SwitchingProvider hdProvider;
    public final SwitchingProvider vdProvider;
    public final SwitchingProvider ndProvider;
    public final SwitchingProvider wdProvider;
    public final SwitchingProvider ceProvider;
    public final SwitchingProvider ieProvider;
    public final SwitchingProvider oeProvider;
    public final SwitchingProvider veProvider;
    public final SwitchingProvider rfProvider;
    public final SwitchingProvider bfProvider;
    public final SwitchingProvider hfProvider;
    public final SwitchingProvider pfProvider;
    public final AppComponent lifecycleOwner;
    public final SavedStateHandle lifecycle;

    /**
     * The viewModelLifecycle argument is accepted but not stored; only lifecycleOwner and
     * lifecycle are kept.
     */
    public AppComponent2(
        AppComponent lifecycleOwner,
        SessionComponent viewModelLifecycle,
        SavedStateHandle lifecycle
    ) {
        this.lifecycleOwner = lifecycleOwner;
        this.lifecycle = lifecycle;
        // The indices 0 to 16 must stay dense and unique. An index with no matching case reaches
        // the default branch and throws AssertionError the first time get is called, not at
        // construction.
        this.pcProvider = new SwitchingProvider<>(lifecycleOwner, this, 0);
        this.vcProvider = new SwitchingProvider<>(lifecycleOwner, this, 1);
        this.vbProvider = new SwitchingProvider<>(lifecycleOwner, this, 2);
        this.zcProvider = new SwitchingProvider<>(lifecycleOwner, this, 3);
        this.cdProvider = new SwitchingProvider<>(lifecycleOwner, this, 4);
        this.hdProvider = new SwitchingProvider<>(lifecycleOwner, this, 5);
        this.vdProvider = new SwitchingProvider<>(lifecycleOwner, this, 6);
        this.ndProvider = new SwitchingProvider<>(lifecycleOwner, this, 7);
        this.wdProvider = new SwitchingProvider<>(lifecycleOwner, this, 8);
        this.ceProvider = new SwitchingProvider<>(lifecycleOwner, this, 9);
        this.ieProvider = new SwitchingProvider<>(lifecycleOwner, this, 10);
        this.oeProvider = new SwitchingProvider<>(lifecycleOwner, this, 11);
        this.veProvider = new SwitchingProvider<>(lifecycleOwner, this, 12);
        this.rfProvider = new SwitchingProvider<>(lifecycleOwner, this, 13);
        this.bfProvider = new SwitchingProvider<>(lifecycleOwner, this, 14);
        this.hfProvider = new SwitchingProvider<>(lifecycleOwner, this, 15);
        this.pfProvider = new SwitchingProvider<>(lifecycleOwner, this, 16);
    }

    // Keys name the view model classes.
    @Override
    public final Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
        // The builder capacity must equal the number of put calls below. Change both together
        // when a provider is added or removed.
        MapBuilder builder = MapBuilder.newMapBuilder(17);
        // Each key must be unique and must match the comment on the case its provider resolves to.
        // A key pointing at the wrong provider would hand back a view model of another type, and
        // the unchecked cast would only fail where the result is used.
        builder.put("app.elvezo.ElveZoUpdateViewModel", pcProvider);
        builder.put("app.betting.viewmodel.BettingViewModel", vcProvider);
        builder.put("viewmodel.FlagViewModel", vbProvider);
        builder.put("app.logout.viewmodel.LogoutWarningViewModel", zcProvider);
        builder.put("viewmodel.NotificationViewModel", cdProvider);
        builder.put("app.otp.viewmodel.OtpViewModel", hdProvider);
        builder.put("dorrivel.viewmodel.DorriVelSelectionViewModel", vdProvider);
        builder.put("play.PlayViewModel", ndProvider);
        builder.put("purchasesuccess.PurchaseSuccessViewModel", wdProvider);
        builder.put("app.registration.RegistrationViewModel", ceProvider);
        builder.put("app.results.viewmodel.ResultViewModel", ieProvider);
        builder.put("app.results.filter.ResultsFilterViewModel", oeProvider);
        builder.put("settings.viewmodel.SettingsViewModel", veProvider);
        builder.put("app.startdestination.viewmodel.StartDestinationViewModel", rfProvider);
        builder.put("app.tickets.history.TicketHistoryViewModel", bfProvider);
        builder.put("app.feature.ussd.UssdVerificationViewModel", hfProvider);
        builder.put("welcome.WelcomeViewModel", pfProvider);
        Map map = builder.build();
        return LazyClassKeyMap.of(map);
    }

    @Override
    public final Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        return Collections.emptyMap();
    }

    /**
     * Resolves one dependency by switching on providerIndex. It does not memoize: every get() call
     * constructs a new view model and a new dependency graph beneath it.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {

        /**
         * The cast to T is unchecked. Correctness rests on the map key and index agreeing with
         * what the caller expects.
         */
        @SuppressWarnings({"unchecked", "rawtypes"})
        @Override
        public final T get() {
            // The index is read once into a local so the switch and the AssertionError report the
            // same value.
            final int index = providerIndex;

            switch (index) {
                case 0: { // pc.d
                    return (T) new ElveZoUpdateViewModel(
                        new Preferences(AppComponent.createRepository(screenComponent.lifecycleOwner)),
                        AppComponent.createAnalytics(screenComponent.lifecycleOwner),
                        AppComponent.createNetworkService(screenComponent.lifecycleOwner),
                        appComponent.time.get()
                    );
                }
                case 1: { // vc.a0
                    // The static dispatcher is read and checked before construction begins. That
                    // way a missing dispatcher fails here instead of inside one of the several
                    // objects that receive it below.
                    CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                    Preconditions.checkNotNullFromProvides(dispatcher);
                    // The same dispatcher instance is shared by BettingSlipValidator,
                    // BettingSlipStatusMapper and BettingFieldMapper. Two separate
                    // BettingFieldFactory instances are created, one nested in BettingFieldsMapper
                    // and one passed directly.
                    return (T) new BettingViewModel(
                        appComponent.time.get(),
                        new BettingFieldsMapper(
                            AppComponent.createAnalytics(screenComponent.lifecycleOwner),
                            new FormulaMapper(),
                            new BettingFieldFactory(AppComponent.createAnalytics(screenComponent.lifecycleOwner))
                        ),
                        new BetSlipResources(AppComponent.createAnalytics(screenComponent.lifecycleOwner)),
                        new BettingSlipValidator(dispatcher),
                        new PurchaseRepositoryHolder(AppComponent.createDataSourceFactory(screenComponent.lifecycleOwner)),
                        new ResourceProvider((InjectableApplication) ApplicationContextModule_ProvideApplicationFactory.provideApplication(screenComponent.lifecycleOwner.contextModule)),
                        createSharedHelper(screenComponent),
                        new BettingSlipStatusMapper(
                            AppComponent.createAnalytics(screenComponent.lifecycleOwner),
                            dispatcher
                        ),
                        new BettingSlipStatusResources(AppComponent.createAnalytics(screenComponent.lifecycleOwner)),
                        new GameParametersProvider(AppComponent.createInteractor(screenComponent.lifecycleOwner)),
                        new UiGameParametersMapper(),
                        new BettingFieldFactory(AppComponent.createAnalytics(screenComponent.lifecycleOwner)),
                        new BettingFieldMapper(
                            new BettingFieldAdjuster(AppComponent.createAnalytics(screenComponent.lifecycleOwner)),
                            new ResourceProvider(
                                (InjectableApplication) ApplicationContextModule_ProvideApplicationFactory.provideApplication(screenComponent.lifecycleOwner.contextModule)
                            ),
                            dispatcher
                        ),
                        new PriceRangeValidator(),
                        new NumberGenerator(AppComponent.createInteractor(screenComponent.lifecycleOwner)),
                        screenComponent.lifecycle
                    );
                }
                case 2: { // vb.a
                    return (T) new FlagViewModel();
                }
                case 3: { // zc.d
                    // The cast on dataSourceProvider.get() assumes that provider yields a
                    // ClearUserDataUseCase and throws ClassCastException otherwise.
                    return (T) new LogoutWarningViewModel(
                        new LogoutWarningResources(AppComponent.createAnalytics(screenComponent.lifecycleOwner)),
                        (ClearUserDataUseCase) appComponent.dataSourceProvider.get(),
                        appComponent.time.get()
                    );
                }
                case 4: { // cd.a
                    return (T) new NotificationViewModel(
                        new SettingsRepositoryHolder(AppComponent.createNetworkService(screenComponent.lifecycleOwner)),
                        appComponent.random.get()
                    );
                }
                case 6: { // vd.a
                    return (T) new DorriVelSelectionViewModel(
                        appComponent.time.get(),
                        new MakePurchase(
                            AppComponent.createDataSourceFactory(screenComponent.lifecycleOwner),
                            new CartRepository(AppComponent.createRepository(screenComponent.lifecycleOwner)),
                            new ConfigSource(AppComponent.createRepository(screenComponent.lifecycleOwner))
                        ),
                        new ConfigSource(AppComponent.createRepository(screenComponent.lifecycleOwner)),
                        new PurchaseStoreHolder(AppComponent.createDataSourceFactory(screenComponent.lifecycleOwner)),
                        new PurchaseEventHolder(AppComponent.createDataSourceFactory(screenComponent.lifecycleOwner)),
                        createSharedHelper(screenComponent),
                        screenComponent.lifecycle
                    );
                }
                case 7: { // nd.c
                    // As in case 1, the dispatcher is checked before it is passed to
                    // DrawTypesMapperDeps.
                    CoroutineDispatcher dispatcher = Dispatchers.getIO();
                    Preconditions.checkNotNullFromProvides(dispatcher);
                    return (T) new PlayViewModel(
                        AppComponent.createInteractor(screenComponent.lifecycleOwner),
                        new SetPushSettingInfoUseCase(
                            AppComponent.createRepository(screenComponent.lifecycleOwner),
                            AppComponent.createNetworkService(screenComponent.lifecycleOwner),
                            new MultiValueMap(
                                AppComponent.createNetworkService(screenComponent.lifecycleOwner)
                            )
                        ),
                        new DrawTypesMapperDeps(
                            AppComponent.createAnalytics(screenComponent.lifecycleOwner),
                            dispatcher
                        ),
                        createSharedHelper(screenComponent),
                        appComponent.time.get(),
                        appComponent.resourceProvider.get()
                    );
                }
                case 8: { // wd.c
                    return (T) new PurchaseSuccessViewModel(appComponent.time.get());
                }
                case 10: { // ie.d
                    return (T) new ResultViewModel(
                        AppComponent.createInteractor(screenComponent.lifecycleOwner),
                        new AnalyticsTracker(
                            AppComponent.createAnalytics(screenComponent.lifecycleOwner),
                            new AnalyticsHolder(
                                new ResourceProvider(
                                    (InjectableApplication) ApplicationContextModule_ProvideApplicationFactory.provideApplication(screenComponent.lifecycleOwner.contextModule)
                                ),
                                new i7_2()
                            ),
                            new i7_2()
                        ),
                        new FilterStateFactory(AppComponent.createAnalytics(screenComponent.lifecycleOwner)),
                        appComponent.time.get(),
                        appComponent.random.get(),
                        appComponent.resourceProvider.get(),
                        createSharedHelper(screenComponent),
                        new ResourcesHolder(AppComponent.createAnalytics(screenComponent.lifecycleOwner))
                    );
                }
                case 11: { // oe.d
                    return (T) new ResultsFilterViewModel(
                        new ResourcesHolder(AppComponent.createAnalytics(screenComponent.lifecycleOwner)),
                        new i7_2(),
                        appComponent.random.get(),
                        appComponent.time.get()
                    );
                }
                case 12: { // ve.f
                    return (T) new SettingsViewModel(
                        AppComponent.createAnalytics(screenComponent.lifecycleOwner),
                        AppComponent.createRepository(screenComponent.lifecycleOwner),
                        AppComponent.createNetworkService(screenComponent.lifecycleOwner),
                        new SetPushSettingInfoUseCase(
                            AppComponent.createRepository(screenComponent.lifecycleOwner),
                            AppComponent.createNetworkService(screenComponent.lifecycleOwner),
                            new MultiValueMap(AppComponent.createNetworkService(screenComponent.lifecycleOwner))
                        ),
                        createSharedHelper(screenComponent),
                        appComponent.time.get(),
                        appComponent.random.get()
                    );
                }
                case 13: { // rf.c
                    return (T) new StartDestinationViewModel(
                        new Preferences(AppComponent.createRepository(screenComponent.lifecycleOwner)),
                        new ConfigRepositoryHolder(AppComponent.createNetworkService(screenComponent.lifecycleOwner)),
                        new SplashThemeController(AppComponent.createNetworkService(screenComponent.lifecycleOwner)),
                        createSharedHelper(screenComponent)
                    );
                }
                case 14: { // bf.e
                    return (T) new TicketHistoryViewModel(
                        AppComponent.createInteractor(screenComponent.lifecycleOwner),
                        new DrawDateMapper(
                            AppComponent.createAnalytics(screenComponent.lifecycleOwner)
                        ),
                        new CartRepository(AppComponent.createRepository(screenComponent.lifecycleOwner)),
                        appComponent.cacheStore.get(),
                        createSharedHelper(screenComponent),
                        AppComponent.createAnalytics(screenComponent.lifecycleOwner)
                    );
                }
                case 16: { // pf.c
                    return (T) new WelcomeViewModel(
                        new ScreenFactory(AppComponent.createAnalytics(screenComponent.lifecycleOwner)),
                        appComponent.time.get()
                    );
                }
                case 9: { // ce.d
                    return (T) new RegistrationViewModel(
                        new ComboHolder(AppComponent.createAnalytics(screenComponent.lifecycleOwner)),
                        new Settings(),
                        new MsisdnInputRule(StringPredicates.INSTANCE),
                        new SelectSmsUseCase(AppComponent.createRepository(screenComponent.lifecycleOwner)),
                        createSharedHelper(screenComponent),
                        appComponent.time.get()
                    );
                }
                case 15: { // hf.e
                    // Unlike the other cases, screenComponent.lifecycle comes first here; the
                    // constructor order of UssdVerificationViewModel dictates it.
                    return (T) new UssdVerificationViewModel(
                        screenComponent.lifecycle,
                        new StartChallengeUseCase(AppComponent.createRepository(screenComponent.lifecycleOwner)),
                        new VerifyChallengeUseCase(AppComponent.createRepository(screenComponent.lifecycleOwner)),
                        new SelectSmsUseCase(AppComponent.createRepository(screenComponent.lifecycleOwner)),
                        new CarrierChecker(
                            (InjectableApplication) ApplicationContextModule_ProvideApplicationFactory.provideApplication(screenComponent.lifecycleOwner.contextModule)
                        ),
                        appComponent.time.get()
                    );
                }
                case 5: { // hd.h
                    return (T) new OtpViewModel(
                        new ResourcesHolder(AppComponent.createAnalytics(screenComponent.lifecycleOwner)),
                        new PinValidationDependencies(),
                        AppComponent.createRepository(screenComponent.lifecycleOwner),
                        createSharedHelper(screenComponent),
                        appComponent.time.get(),
                        new ResourceProvider((InjectableApplication) ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.contextModule))
                    );
                }
                default: {
                    // This is reached only when a SwitchingProvider was built with an index
                    // outside 0 to 16. The offending index is carried in the error.
                    throw new AssertionError(index);
                }
            }
        }

        /**
         * appComponent and screenComponent.lifecycleOwner are the same object when constructed
         * from AppComponent2. The cases use both interchangeably.
         */
        public final AppComponent appComponent;
        public final AppComponent2 screenComponent;

        public final int providerIndex;

        public SwitchingProvider(
            AppComponent appComponent,
            AppComponent2 screenComponent,
            int providerIndex
        ) {
            this.appComponent = appComponent;
            this.screenComponent = screenComponent;
            this.providerIndex = providerIndex;
        }
    }

    /**
     * DEFAULT_INDEX is 0, which resolves to the pc.d provider.
     */
    public static final class ProviderIndex {
        public static final int DEFAULT_INDEX = 0;
    }
}
