/*
 * Builds the app's view models for Hilt. Each of seventeen view model classes has a
 * SwitchingProvider that stores this component and a fixed index; calling get runs the case for
 * that index, which constructs the view model and its helpers with new, taking repositories and
 * resource providers from AppComponent's static create methods and shared objects from its
 * provider fields. getHiltViewModelMap hands the providers out under the view models' class names,
 * and the assisted map is empty. Nothing is cached here: each get call builds a new view model and
 * new helpers, apart from what AppComponent's providers return.
 */
package app.di;

import validation.PinValidation;
import app.screens.ResourcesHolder;
import carrier.CarrierChecker;
import usecase.VerifyChallengeUseCase;
import usecase.StartChallengeUseCase;
import app.ticket.holder.ResourceProviderHolder;
import betting.MsisdnInputRule;
import domain.MsisdnValidation;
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
import app.screens.ErrorMapper;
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
import app.purchase.SaveLastDorriVelUseCase;
import app.purchase.GetLastDorriVelUseCase;
import usecase.CartRepository;
import usecase.ConfigSource;
import dorrivel.viewmodel.DorriVelSelectionViewModel;
import purchasesuccess.PurchaseSuccessViewModel;
import app.tickets.history.TicketHistoryViewModel;
import drawdates.UiTicketHistoryMapper;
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
import app.results2.ResultDateFormatter;
import app.results2.ResultItemMapper;
import app.results2.FilterStateFactory;
import com.google.android.gms.internal.measurement.IsoDateFormatter;

/**
 * View-model component that owns one SwitchingProvider per view model and exposes them by key
 * through getHiltViewModelMap. It holds the parent AppComponent so providers can reach app-wide
 * singletons and factory methods.
 */
public final class AppViewModelComponent extends AppViewModelComponentBase {

    /**
     * Builds a fresh ErrorMapper on every call; nothing here caches it, so each view model that
     * takes one gets its own instance. Several cases in SwitchingProvider.get call this, and all
     * of them pass the owning AppViewModelComponent.
     */
    public static ErrorMapper createErrorMapper(AppViewModelComponent viewModelComponent) {
        // The first argument comes from AppComponent's factory, while the ScreenFactory gets a
        // ResourceProvider built straight on the application; the last argument is the navigation
        // event dispatcher, read through its provider on each call.
        return new ErrorMapper(
            AppComponent.createResourceProvider(viewModelComponent.appComponent),
            new ScreenFactory(new ResourceProvider(
                ApplicationContextModule_ProvideApplicationFactory.provideApplication(viewModelComponent.appComponent.contextModule)
            )),
            viewModelComponent.appComponent.navigationEventDispatcher.get()
        );
    }

    /**
     * Each field is set once in the constructor and never replaced, so the map built later always
     * returns these same provider objects.
     */
    public final SwitchingProvider elveZoUpdateViewModelProvider;
    public final SwitchingProvider bettingViewModelProvider;
    public final SwitchingProvider flagViewModelProvider;
    public final SwitchingProvider logoutWarningViewModelProvider;
    public final SwitchingProvider notificationViewModelProvider;
    public final SwitchingProvider otpViewModelProvider;
    public final SwitchingProvider dorriVelSelectionViewModelProvider;
    public final SwitchingProvider playViewModelProvider;
    public final SwitchingProvider purchaseSuccessViewModelProvider;
    public final SwitchingProvider registrationViewModelProvider;
    public final SwitchingProvider resultViewModelProvider;
    public final SwitchingProvider resultsFilterViewModelProvider;
    public final SwitchingProvider settingsViewModelProvider;
    public final SwitchingProvider startDestinationViewModelProvider;
    public final SwitchingProvider ticketHistoryViewModelProvider;
    public final SwitchingProvider ussdVerificationViewModelProvider;
    public final SwitchingProvider welcomeViewModelProvider;
    /**
     * SwitchingProvider reaches this through viewModelComponent as well as through its own
     * appComponent field.
     */
    public final AppComponent appComponent;
    /**
     * The handle given at construction; cases 1, 6 and 15 pass it to their view models, and the
     * other cases do not use it.
     */
    public final SavedStateHandle savedStateHandle;

    /**
     * The sessionComponent argument is accepted but not stored; only appComponent and
     * savedStateHandle are kept.
     */
    public AppViewModelComponent(
        AppComponent appComponent,
        SessionComponent sessionComponent,
        SavedStateHandle savedStateHandle
    ) {
        this.appComponent = appComponent;
        this.savedStateHandle = savedStateHandle;
        // Indices run 0 to 16 without gaps. Each index must match both a case in
        // SwitchingProvider.get and the key this field is put under in getHiltViewModelMap: index
        // 1 is bettingViewModelProvider, put under BettingViewModel's class name, and case 1
        // builds BettingViewModel. Reusing an index would make two keys build the same view model.
        this.elveZoUpdateViewModelProvider = new SwitchingProvider<>(appComponent, this, 0);
        this.bettingViewModelProvider = new SwitchingProvider<>(appComponent, this, 1);
        this.flagViewModelProvider = new SwitchingProvider<>(appComponent, this, 2);
        this.logoutWarningViewModelProvider = new SwitchingProvider<>(appComponent, this, 3);
        this.notificationViewModelProvider = new SwitchingProvider<>(appComponent, this, 4);
        this.otpViewModelProvider = new SwitchingProvider<>(appComponent, this, 5);
        this.dorriVelSelectionViewModelProvider = new SwitchingProvider<>(appComponent, this, 6);
        this.playViewModelProvider = new SwitchingProvider<>(appComponent, this, 7);
        this.purchaseSuccessViewModelProvider = new SwitchingProvider<>(appComponent, this, 8);
        this.registrationViewModelProvider = new SwitchingProvider<>(appComponent, this, 9);
        this.resultViewModelProvider = new SwitchingProvider<>(appComponent, this, 10);
        this.resultsFilterViewModelProvider = new SwitchingProvider<>(appComponent, this, 11);
        this.settingsViewModelProvider = new SwitchingProvider<>(appComponent, this, 12);
        this.startDestinationViewModelProvider = new SwitchingProvider<>(appComponent, this, 13);
        this.ticketHistoryViewModelProvider = new SwitchingProvider<>(appComponent, this, 14);
        this.ussdVerificationViewModelProvider = new SwitchingProvider<>(appComponent, this, 15);
        this.welcomeViewModelProvider = new SwitchingProvider<>(appComponent, this, 16);
    }

    // Keys name the view model classes.
    @Override
    public final Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
        // The builder capacity must equal the number of put calls below. Change both together
        // when a provider is added or removed.
        MapBuilder builder = MapBuilder.newMapBuilder(17);
        // Each key must be unique and must name the view model built by its provider's case.
        // A key pointing at the wrong provider would hand back a view model of another type, and
        // the unchecked cast would only fail where the result is used.
        builder.put("app.elvezo.ElveZoUpdateViewModel", elveZoUpdateViewModelProvider);
        // Keys are strings rather than class literals, so renaming or moving a view model class
        // needs its key changed by hand; the compiler does not catch a stale name.
        builder.put("app.betting.viewmodel.BettingViewModel", bettingViewModelProvider);
        builder.put("viewmodel.FlagViewModel", flagViewModelProvider);
        builder.put("app.logout.viewmodel.LogoutWarningViewModel", logoutWarningViewModelProvider);
        builder.put("viewmodel.NotificationViewModel", notificationViewModelProvider);
        builder.put("app.otp.viewmodel.OtpViewModel", otpViewModelProvider);
        builder.put("dorrivel.viewmodel.DorriVelSelectionViewModel", dorriVelSelectionViewModelProvider);
        builder.put("play.PlayViewModel", playViewModelProvider);
        builder.put("purchasesuccess.PurchaseSuccessViewModel", purchaseSuccessViewModelProvider);
        builder.put("app.registration.RegistrationViewModel", registrationViewModelProvider);
        builder.put("app.results.viewmodel.ResultViewModel", resultViewModelProvider);
        builder.put("app.results.filter.ResultsFilterViewModel", resultsFilterViewModelProvider);
        builder.put("settings.viewmodel.SettingsViewModel", settingsViewModelProvider);
        builder.put("app.startdestination.viewmodel.StartDestinationViewModel", startDestinationViewModelProvider);
        builder.put("app.tickets.history.TicketHistoryViewModel", ticketHistoryViewModelProvider);
        builder.put("app.feature.ussd.UssdVerificationViewModel", ussdVerificationViewModelProvider);
        builder.put("welcome.WelcomeViewModel", welcomeViewModelProvider);
        // build returns a raw map keyed by class-name strings; LazyClassKeyMap.of wraps it so
        // lookups by Class match those names.
        Map map = builder.build();
        return LazyClassKeyMap.of(map);
    }

    @Override
    public final Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        // No view model here has an assisted factory, so every lookup in this map misses.
        return Collections.emptyMap();
    }

    /**
     * One provider class serves every view model, picking the one to build from providerIndex
     * alone; no instance is kept between calls.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {

        /**
         * The suppressions cover the raw SwitchingProvider fields and each cast of a new object to
         * T, which is erased and so not checked here.
         */
        @SuppressWarnings({"unchecked", "rawtypes"})
        @Override
        public final T get() {
            final int index = providerIndex;

            // Case labels are not in index order, but Java dispatches on value, so order does not
            // matter; each index 0 to 16 has exactly one case.
            switch (index) {
                // The ElveZo update view model gets Preferences over an auth repository, the
                // resource and info repositories, and the shared navigation dispatcher.
                case 0: {
                    return (T) new ElveZoUpdateViewModel(
                        new Preferences(AppComponent.createAuthRepository(viewModelComponent.appComponent)),
                        AppComponent.createResourceProvider(viewModelComponent.appComponent),
                        AppComponent.createInfoRepository(viewModelComponent.appComponent),
                        appComponent.navigationEventDispatcher.get()
                    );
                }
                // BettingViewModel receives sixteen positional arguments, the saved state handle
                // last; each createResourceProvider and createGameRepository call is made
                // separately for the helper that takes it.
                case 1: {
                    // Dispatchers.getDefault is how Java reads the Default dispatcher property of
                    // kotlinx.coroutines.
                    CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                    // A null dispatcher throws NullPointerException here, before any helper or
                    // view model is built.
                    Preconditions.checkNotNullFromProvides(dispatcher);
                    // The same dispatcher instance is shared by BettingSlipValidator,
                    // BettingSlipStatusMapper and BettingFieldMapper. Two separate
                    // BettingFieldFactory instances are created, one nested in BettingFieldsMapper
                    // and one passed directly.
                    return (T) new BettingViewModel(
                        appComponent.navigationEventDispatcher.get(),
                        new BettingFieldsMapper(
                            AppComponent.createResourceProvider(viewModelComponent.appComponent),
                            new FormulaMapper(),
                            new BettingFieldFactory(AppComponent.createResourceProvider(viewModelComponent.appComponent))
                        ),
                        new BetSlipResources(AppComponent.createResourceProvider(viewModelComponent.appComponent)),
                        new BettingSlipValidator(dispatcher),
                        new PurchaseRepositoryHolder(AppComponent.createPurchaseRepository(viewModelComponent.appComponent)),
                        new ResourceProvider(ApplicationContextModule_ProvideApplicationFactory.provideApplication(viewModelComponent.appComponent.contextModule)),
                        createErrorMapper(viewModelComponent),
                        new BettingSlipStatusMapper(
                            AppComponent.createResourceProvider(viewModelComponent.appComponent),
                            dispatcher
                        ),
                        new BettingSlipStatusResources(AppComponent.createResourceProvider(viewModelComponent.appComponent)),
                        new GameParametersProvider(AppComponent.createGameRepository(viewModelComponent.appComponent)),
                        new UiGameParametersMapper(),
                        new BettingFieldFactory(AppComponent.createResourceProvider(viewModelComponent.appComponent)),
                        new BettingFieldMapper(
                            new BettingFieldAdjuster(AppComponent.createResourceProvider(viewModelComponent.appComponent)),
                            new ResourceProvider(
                                ApplicationContextModule_ProvideApplicationFactory.provideApplication(viewModelComponent.appComponent.contextModule)
                            ),
                            dispatcher
                        ),
                        new PriceRangeValidator(),
                        new NumberGenerator(AppComponent.createGameRepository(viewModelComponent.appComponent)),
                        viewModelComponent.savedStateHandle
                    );
                }
                // Takes no dependencies.
                case 2: {
                    return (T) new FlagViewModel();
                }
                // A new LogoutWarningResources is made for each view model; the use case comes
                // from AppComponent's provider, read once per build.
                case 3: {
                    // The cast on clearUserDataUseCaseProvider.get() assumes that provider yields a
                    // ClearUserDataUseCase and throws ClassCastException otherwise.
                    return (T) new LogoutWarningViewModel(
                        new LogoutWarningResources(AppComponent.createResourceProvider(viewModelComponent.appComponent)),
                        (ClearUserDataUseCase) appComponent.clearUserDataUseCaseProvider.get(),
                        appComponent.navigationEventDispatcher.get()
                    );
                }
                // Receives the navigation event channel rather than the dispatcher that most other
                // cases pass.
                case 4: {
                    return (T) new NotificationViewModel(
                        new SettingsRepositoryHolder(AppComponent.createInfoRepository(viewModelComponent.appComponent)),
                        appComponent.navigationEventChannel.get()
                    );
                }
                // ConfigSource is built twice, once inside MakePurchase and once passed on its
                // own, and the purchase and auth repositories are each requested three times; the
                // saved state handle comes last.
                case 6: {
                    return (T) new DorriVelSelectionViewModel(
                        appComponent.navigationEventDispatcher.get(),
                        new MakePurchase(
                            AppComponent.createPurchaseRepository(viewModelComponent.appComponent),
                            new CartRepository(AppComponent.createAuthRepository(viewModelComponent.appComponent)),
                            new ConfigSource(AppComponent.createAuthRepository(viewModelComponent.appComponent))
                        ),
                        new ConfigSource(AppComponent.createAuthRepository(viewModelComponent.appComponent)),
                        new GetLastDorriVelUseCase(AppComponent.createPurchaseRepository(viewModelComponent.appComponent)),
                        new SaveLastDorriVelUseCase(AppComponent.createPurchaseRepository(viewModelComponent.appComponent)),
                        createErrorMapper(viewModelComponent),
                        viewModelComponent.savedStateHandle
                    );
                }
                // Play is the only case that uses the IO dispatcher.
                case 7: {
                    // As in case 1, the dispatcher is checked before it is passed to
                    // DrawTypesMapperDeps.
                    CoroutineDispatcher dispatcher = Dispatchers.getIO();
                    Preconditions.checkNotNullFromProvides(dispatcher);
                    // The IO dispatcher goes only to DrawTypesMapperDeps;
                    // SetPushSettingInfoUseCase is built the same way as in case 12, and this view
                    // model also takes the navigation args codec.
                    return (T) new PlayViewModel(
                        AppComponent.createGameRepository(viewModelComponent.appComponent),
                        new SetPushSettingInfoUseCase(
                            AppComponent.createAuthRepository(viewModelComponent.appComponent),
                            AppComponent.createInfoRepository(viewModelComponent.appComponent),
                            new MultiValueMap(
                                AppComponent.createInfoRepository(viewModelComponent.appComponent)
                            )
                        ),
                        new DrawTypesMapperDeps(
                            AppComponent.createResourceProvider(viewModelComponent.appComponent),
                            dispatcher
                        ),
                        createErrorMapper(viewModelComponent),
                        appComponent.navigationEventDispatcher.get(),
                        appComponent.navigationArgsCodec.get()
                    );
                }
                // Only the navigation dispatcher is needed.
                case 8: {
                    return (T) new PurchaseSuccessViewModel(appComponent.navigationEventDispatcher.get());
                }
                // Two IsoDateFormatter objects are made, one inside ResultDateFormatter and one
                // given to ResultItemMapper directly; this view model takes the dispatcher, the
                // channel and the args codec together.
                case 10: {
                    return (T) new ResultViewModel(
                        AppComponent.createGameRepository(viewModelComponent.appComponent),
                        new ResultItemMapper(
                            AppComponent.createResourceProvider(viewModelComponent.appComponent),
                            new ResultDateFormatter(
                                new ResourceProvider(
                                    ApplicationContextModule_ProvideApplicationFactory.provideApplication(viewModelComponent.appComponent.contextModule)
                                ),
                                new IsoDateFormatter()
                            ),
                            new IsoDateFormatter()
                        ),
                        new FilterStateFactory(AppComponent.createResourceProvider(viewModelComponent.appComponent)),
                        appComponent.navigationEventDispatcher.get(),
                        appComponent.navigationEventChannel.get(),
                        appComponent.navigationArgsCodec.get(),
                        createErrorMapper(viewModelComponent),
                        new ResourcesHolder(AppComponent.createResourceProvider(viewModelComponent.appComponent))
                    );
                }
                // Takes the event channel before the dispatcher, the reverse of case 10.
                case 11: {
                    return (T) new ResultsFilterViewModel(
                        new ResourcesHolder(AppComponent.createResourceProvider(viewModelComponent.appComponent)),
                        new IsoDateFormatter(),
                        appComponent.navigationEventChannel.get(),
                        appComponent.navigationEventDispatcher.get()
                    );
                }
                // Its SetPushSettingInfoUseCase is built as in case 7, so the Play and Settings
                // view models never share one instance.
                case 12: {
                    return (T) new SettingsViewModel(
                        AppComponent.createResourceProvider(viewModelComponent.appComponent),
                        AppComponent.createAuthRepository(viewModelComponent.appComponent),
                        AppComponent.createInfoRepository(viewModelComponent.appComponent),
                        new SetPushSettingInfoUseCase(
                            AppComponent.createAuthRepository(viewModelComponent.appComponent),
                            AppComponent.createInfoRepository(viewModelComponent.appComponent),
                            new MultiValueMap(AppComponent.createInfoRepository(viewModelComponent.appComponent))
                        ),
                        createErrorMapper(viewModelComponent),
                        appComponent.navigationEventDispatcher.get(),
                        appComponent.navigationEventChannel.get()
                    );
                }
                // Besides the error mapper it takes only preference, config and splash theme
                // helpers, built over the auth and info repositories; no navigation object is
                // passed.
                case 13: {
                    return (T) new StartDestinationViewModel(
                        new Preferences(AppComponent.createAuthRepository(viewModelComponent.appComponent)),
                        new ConfigRepositoryHolder(AppComponent.createInfoRepository(viewModelComponent.appComponent)),
                        new SplashThemeController(AppComponent.createInfoRepository(viewModelComponent.appComponent)),
                        createErrorMapper(viewModelComponent)
                    );
                }
                // navigateToStartUseCase comes from an AppComponent provider; the resource
                // provider is requested twice, once for UiTicketHistoryMapper and once passed
                // directly.
                case 14: {
                    return (T) new TicketHistoryViewModel(
                        AppComponent.createGameRepository(viewModelComponent.appComponent),
                        new UiTicketHistoryMapper(
                            AppComponent.createResourceProvider(viewModelComponent.appComponent)
                        ),
                        new CartRepository(AppComponent.createAuthRepository(viewModelComponent.appComponent)),
                        appComponent.navigateToStartUseCase.get(),
                        createErrorMapper(viewModelComponent),
                        AppComponent.createResourceProvider(viewModelComponent.appComponent)
                    );
                }
                // This ScreenFactory gets AppComponent's resource provider, unlike the one inside
                // createErrorMapper, which gets a ResourceProvider built on the application.
                case 16: {
                    return (T) new WelcomeViewModel(
                        new ScreenFactory(AppComponent.createResourceProvider(viewModelComponent.appComponent)),
                        appComponent.navigationEventDispatcher.get()
                    );
                }
                // StringPredicates.INSTANCE is a static instance, so the input rule of every
                // RegistrationViewModel shares it.
                case 9: {
                    return (T) new RegistrationViewModel(
                        new ResourceProviderHolder(AppComponent.createResourceProvider(viewModelComponent.appComponent)),
                        new MsisdnValidation(),
                        new MsisdnInputRule(StringPredicates.INSTANCE),
                        new SelectSmsUseCase(AppComponent.createAuthRepository(viewModelComponent.appComponent)),
                        createErrorMapper(viewModelComponent),
                        appComponent.navigationEventDispatcher.get()
                    );
                }
                // Each of the three use cases gets its own auth repository request, and
                // CarrierChecker takes the application itself.
                case 15: {
                    // Unlike the other cases, viewModelComponent.savedStateHandle comes first here; the
                    // constructor order of UssdVerificationViewModel dictates it.
                    return (T) new UssdVerificationViewModel(
                        viewModelComponent.savedStateHandle,
                        new StartChallengeUseCase(AppComponent.createAuthRepository(viewModelComponent.appComponent)),
                        new VerifyChallengeUseCase(AppComponent.createAuthRepository(viewModelComponent.appComponent)),
                        new SelectSmsUseCase(AppComponent.createAuthRepository(viewModelComponent.appComponent)),
                        new CarrierChecker(
                            ApplicationContextModule_ProvideApplicationFactory.provideApplication(viewModelComponent.appComponent.contextModule)
                        ),
                        appComponent.navigationEventDispatcher.get()
                    );
                }
                // Besides AppComponent's resource provider inside ResourcesHolder, this view model
                // also gets a ResourceProvider built directly on the application, as its last
                // argument.
                case 5: {
                    return (T) new OtpViewModel(
                        new ResourcesHolder(AppComponent.createResourceProvider(viewModelComponent.appComponent)),
                        new PinValidation(),
                        AppComponent.createAuthRepository(viewModelComponent.appComponent),
                        createErrorMapper(viewModelComponent),
                        appComponent.navigationEventDispatcher.get(),
                        new ResourceProvider(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.contextModule))
                    );
                }
                // Reached only for an index outside 0 to 16, which the component's constructor
                // never passes.
                default: {
                    throw new AssertionError(index);
                }
            }
        }

        /**
         * appComponent and viewModelComponent.appComponent are the same object when constructed
         * from AppViewModelComponent. The cases use both interchangeably.
         */
        public final AppComponent appComponent;
        /**
         * Gives the cases createErrorMapper's argument and the saved state handle.
         */
        public final AppViewModelComponent viewModelComponent;

        /**
         * Fixed at construction; it alone chooses the case in get.
         */
        public final int providerIndex;

        /**
         * The component passes itself here while its own constructor runs; get reads the
         * component's fields only when called later, after they are all set.
         */
        public SwitchingProvider(
            AppComponent appComponent,
            AppViewModelComponent viewModelComponent,
            int providerIndex
        ) {
            this.appComponent = appComponent;
            this.viewModelComponent = viewModelComponent;
            this.providerIndex = providerIndex;
        }
    }

    /**
     * DEFAULT_INDEX is 0, which resolves to the ElveZo update view model's provider.
     */
    public static final class ProviderIndex {
        public static final int DEFAULT_INDEX = 0;
    }
}
