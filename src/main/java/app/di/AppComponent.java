/*
 * Builds and owns the application-wide object graph: the network stack, the preference stores, the
 * navigation channels, the use cases and the repositories. The constructor wraps most
 * SwitchingProvider instances in DoubleCheck, so each binding is created on its first get() and
 * then reused. The static create helpers build a fresh repository on every call from those shared
 * singletons. The HTTP client, the token use cases and Retrofit depend on one another in a cycle,
 * which the Retrofit delegate and the lazy use-case handles break. Child builders for the session
 * and notification service receive this component and read its providers directly.
 */
package app.di;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;

import android.content.Context;
import android.content.SharedPreferences;

import ja.LottoAuthApi;

import app.auth.repository.AuthRepositoryImpl;

import app.auth.api.AuthApiService;
import app.auth.api.AuthApiServiceImpl;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

import ci.lotobonheur.android.R;

import com.welvenor.greymatterlottery.App;

import app.crashlytics.CrashlyticsLogger;

import game.api.GameApi;

import gamedata.GameDataSource;

import gamerepository.GameRepositoryImpl;


import app.info.InfoRepositoryImpl;

import api.LottoInfoApi;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

import app.navigation2.NavigationArgsCodec;
import app.navigation2.NavigationEventChannel;
import app.navigation2.NavigationEventDispatcher;
import app.navigation2.NavigationEventSource;

import app.network.auth.AuthInterceptor;
import app.network.auth.RefreshAuthenticator;

import notifications.ForegroundState;
import notifications.NotificationStateHolder;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

import app.preferences.SharedPreferencesStorage;
import app.preferences.Storage;

import prefs.PreferencesProvider;

import purchase2.PurchaseService;

import lotto.purchase.PurchaseApi;

import purchasedata.PurchaseRepositoryImpl;

import resources.ResourceProvider;


import usecase.ClearUserDataUseCase;
import usecase.NavigateToStartUseCase;
import usecase.RefreshTokenUseCase;

import okhttp3.Cache;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Application-wide singleton component.
 */
public final class AppComponent extends AppComponentBase {

    public final ApplicationContextModule contextModule;
    /**
     * Handed to child builders so they can reach this component's providers.
     */
    public final AppComponent self = this;

    /**
     * Storage over the preferences from PreferencesProvider (ids 10 and 11); the auth interceptor,
     * the authenticator and the auth repository all read this one instance.
     */
    public final Provider<Storage> preferenceStore;

    public final Provider<NotificationStateHolder> notificationStateHolder;
    /**
     * Two separate singletons of the same interface: id 2 builds a NavigationEventDispatcher and
     * id 3 a NavigationEventChannel, so the two are never the same object.
     */
    public final Provider<NavigationEventSource> navigationEventDispatcher;
    public final Provider<NavigationEventSource> navigationEventChannel;
    public final Provider<NavigateToStartUseCase> navigateToStartUseCase;
    public final Provider<ForegroundState> foregroundState;
    public final Provider<FirebaseCrashlytics> crashlytics;

    public final Provider<Moshi> moshi;
    public final Provider<OkHttpClient> okHttpClient;

    public final Provider<LottoAuthApi> lottoAuthApi;
    public final Provider<AuthApiService> authApiService;
    public final Provider<PurchaseApi> purchaseApi;
    public final Provider<PurchaseService> purchaseService;

    public final Provider<GameApi> gameApi;
    public final Provider<LottoInfoApi> lottoInfoApi;

    /**
     * Storage over the private "grey-matter" preferences file (ids 15 and 16), kept apart from
     * preferenceStore; the info and purchase repositories read this one.
     */
    public final Provider<Storage> settingsStore;
    public final Provider<NavigationArgsCodec> navigationArgsCodec;
    public final Provider<SharedPreferences> preferences;
    public final Provider<SharedPreferences> greyMatterPreferences;

    /**
     * Retrofit is reached through this delegate so the providers that need it can be built before
     * its real provider is attached in the constructor.
     */
    public final DelegateFactory retrofit;

    /**
     * Left without DoubleCheck, so each get() builds a new use case with new repositories; the
     * authenticator wraps both in lazy handles that build once, on first use.
     */
    public final SwitchingProvider refreshTokenUseCaseProvider;
    public final SwitchingProvider clearUserDataUseCaseProvider;

    /**
     * Serves every binding of this component from one class: the id picks a switch case, and the
     * unchecked cast holds only if the constructor's type argument matches what that case builds.
     * For example, SwitchingProvider<Moshi>(this, 8) returns the Moshi from case 8; a mismatch
     * surfaces as a ClassCastException where the caller uses the value.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {

        @SuppressWarnings("unchecked")
        @Override
        public final T get() {
            switch (id) {
                case 0: {
                    FirebaseCrashlytics crashlyticsInstance = FirebaseApp.getInstance().get(FirebaseCrashlytics.class);
                    // Firebase returns null when the Crashlytics component is not registered, so
                    // this fails here with a clear message instead of later inside the logger.
                    if (crashlyticsInstance == null) {
                        throw new NullPointerException("FirebaseCrashlytics component is not present.");
                    }
                    return (T) crashlyticsInstance;
                }

                case 1:
                    return (T) new ForegroundState();

                case 2:
                    return (T) new NavigationEventDispatcher();

                case 3:
                    return (T) new NavigationEventChannel();

                case 4:
                    return (T) new NavigateToStartUseCase();

                case 5: {
                    // Fetching the auth API also builds Retrofit and the HTTP client on first use.
                    LottoAuthApi lottoAuthApi = appComponent.lottoAuthApi.get();
                    // The service's calls run on the IO dispatcher; the check throws if the
                    // provided dispatcher is null.
                    CoroutineDispatcher dispatcher = Dispatchers.getIO();
                    Preconditions.checkNotNullFromProvides(dispatcher);
                    return (T) new AuthApiServiceImpl(lottoAuthApi, dispatcher);
                }

                case 6: {
                    Retrofit retrofit = (Retrofit) appComponent.retrofit.get();
                    return (T) retrofit.create(LottoAuthApi.class);
                }

                case 7: {
                    // The base URL comes from a string resource, and HttpUrl.get throws
                    // IllegalArgumentException if it is not a valid http or https URL.
                    String baseUrl = ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.contextModule).getString(R.string.base_url);
                    HttpUrl url = HttpUrl.get(baseUrl);
                    Moshi moshiInstance = appComponent.moshi.get();
                    OkHttpClient client = appComponent.okHttpClient.get();
                    List<Converter.Factory> converterFactories = new ArrayList<>();
                    List<String> pathSegments = url.pathSegments();
                    if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
                        String message = "baseUrl must end in /: " + url;
                        throw new IllegalArgumentException(message);
                    }
                    // Moshi is the only converter, so request and response bodies go through the
                    // shared Moshi instance as JSON.
                    converterFactories.add(MoshiConverterFactory.create(moshiInstance));
                    Retrofit.Builder retrofitBuilder = new Retrofit.Builder().baseUrl(url).client(client);
                    for (Converter.Factory factory : converterFactories) {
                        retrofitBuilder.addConverterFactory(factory);
                    }
                    return (T) retrofitBuilder.build();
                }

                case 8: {
                    Moshi.Builder moshiBuilder = new Moshi.Builder();
                    KotlinJsonAdapterFactory adapterFactory = new KotlinJsonAdapterFactory();
                    // Adds reflection-based adapters so that Kotlin classes without generated
                    // adapters can still be read and written.
                    moshiBuilder.add(adapterFactory);
                    return (T) moshiBuilder.build();
                }

                case 9: {
                    ApplicationContextModule module = appComponent.contextModule;
                    Context context = ApplicationContextModule_ProvideApplicationFactory.provideApplication(module);
                    // The interceptor and the authenticator below receive the same singleton
                    // storage instance.
                    Storage storage = appComponent.preferenceStore.get();
                    String basicAuth = ApplicationContextModule_ProvideApplicationFactory.provideApplication(module).getString(R.string.basic_auth);
                    AuthInterceptor authInterceptor = new AuthInterceptor(storage, basicAuth);
                    // Interceptors run in the order they are added here; the authenticator is set
                    // apart from them.
                    List<Interceptor> interceptorList = new ArrayList<>();
                    interceptorList.add(authInterceptor);
                    List<Interceptor> interceptors = Collections.unmodifiableList(interceptorList);
                    Preconditions.checkNotNullFromProvides(interceptors);
                    // Both providers are handed over lazily unless they already are lazy values.
                    RefreshAuthenticator authenticator = new RefreshAuthenticator(appComponent.navigateToStartUseCase.get(),
                            DoubleCheck.lazy(appComponent.clearUserDataUseCaseProvider),
                            DoubleCheck.lazy(appComponent.refreshTokenUseCaseProvider), appComponent.preferenceStore.get());
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    File cacheDir = context.getCacheDir();
                    File cacheFile = new File(cacheDir, "okhttpclient");
                    // Responses are cached on disk in the app cache directory under
                    // "okhttpclient", capped at 10 * 1024 * 1024 = 10,485,760 bytes.
                    builder.cache(new Cache(cacheFile, 10L * 1024 * 1024));
                    ListIterator<Interceptor> iterator = interceptors.listIterator(0);
                    while (true) {
                        if (!iterator.hasNext()) {
                            break;
                        }
                        Interceptor interceptor = iterator.next();
                        builder.addInterceptor(interceptor);
                    }
                    // OkHttp calls the authenticator when a response comes back with status 401.
                    builder.authenticator(authenticator);
                    return (T) builder.build();
                }

                case 10: {
                    // Reads the singleton preferences from id 11, so the storage wrapper always
                    // sits on one shared SharedPreferences instance.
                    SharedPreferences sharedPreferences = appComponent.preferences.get();
                    return (T) new SharedPreferencesStorage(sharedPreferences);
                }

                case 11:
                    return (T) PreferencesProvider.create(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.contextModule));

                case 12:
                    // Each call builds new auth and info repositories for the use case.
                    return (T) new ClearUserDataUseCase(AppComponent.createAuthRepository(appComponent), AppComponent.createInfoRepository(appComponent));

                case 13: {
                    Retrofit retrofit = (Retrofit) appComponent.retrofit.get();
                    return (T) retrofit.create(LottoInfoApi.class);
                }

                case 14:
                    return (T) new NotificationStateHolder();

                case 15: {
                    SharedPreferences sharedPreferences = appComponent.greyMatterPreferences.get();
                    return (T) new SharedPreferencesStorage(sharedPreferences);
                }

                case 16: {
                    // MODE_PRIVATE makes the file readable only by this app.
                    SharedPreferences sharedPreferences = ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.contextModule).getSharedPreferences("grey-matter", Context.MODE_PRIVATE);
                    return (T) sharedPreferences;
                }

                case 17:
                    // Each call builds a new auth repository for the use case.
                    return (T) new RefreshTokenUseCase(AppComponent.createAuthRepository(appComponent));

                case 18: {
                    PurchaseApi purchaseApi = appComponent.purchaseApi.get();
                    CoroutineDispatcher dispatcher = Dispatchers.getIO();
                    Preconditions.checkNotNullFromProvides(dispatcher);
                    return (T) new PurchaseService(purchaseApi, dispatcher);
                }

                case 19: {
                    Retrofit retrofit = (Retrofit) appComponent.retrofit.get();
                    return (T) retrofit.create(PurchaseApi.class);
                }

                case 20: {
                    Retrofit retrofit = (Retrofit) appComponent.retrofit.get();
                    return (T) retrofit.create(GameApi.class);
                }

                case 21:
                    return (T) new NavigationArgsCodec();
                default:
                    // An id without a case means this component's wiring is wrong, so it fails at
                    // once.
                    throw new AssertionError(id);
            }
        }

        public SwitchingProvider(AppComponent appComponent, int id) {
            this.appComponent = appComponent;
            this.id = id;
        }

        public final AppComponent appComponent;
        public final int id;
    }

    /**
     * The constructor only wraps providers; nothing is built until a first get(). Every get() must
     * come after construction, because the switch cases read fields, such as retrofit, that are
     * assigned here.
     */
    public AppComponent(ApplicationContextModule applicationContextModule) {
        this.contextModule = applicationContextModule;
        this.crashlytics = DoubleCheck.provider(new SwitchingProvider<FirebaseCrashlytics>(this, 0));
        this.foregroundState = DoubleCheck.provider(new SwitchingProvider<ForegroundState>(this, 1));
        this.navigationEventDispatcher = DoubleCheck.provider(new SwitchingProvider<NavigationEventSource>(this, 2));
        this.navigationEventChannel = DoubleCheck.provider(new SwitchingProvider<NavigationEventSource>(this, 3));
        this.navigateToStartUseCase = DoubleCheck.provider(new SwitchingProvider<NavigateToStartUseCase>(this, 4));
        this.moshi = DoubleCheck.provider(new SwitchingProvider<Moshi>(this, 8));
        this.preferences = DoubleCheck.provider(new SwitchingProvider<SharedPreferences>(this, 11));
        this.preferenceStore = DoubleCheck.provider(new SwitchingProvider<Storage>(this, 10));
        this.retrofit = new DelegateFactory<>();
        this.lottoInfoApi = DoubleCheck.provider(new SwitchingProvider<LottoInfoApi>(this, 13));
        this.notificationStateHolder = DoubleCheck.provider(new SwitchingProvider<NotificationStateHolder>(this, 14));
        this.greyMatterPreferences = DoubleCheck.provider(new SwitchingProvider<SharedPreferences>(this, 16));
        this.settingsStore =  DoubleCheck.provider(new SwitchingProvider<Storage>(this, 15));
        this.clearUserDataUseCaseProvider= new SwitchingProvider<>(this, 12);
        this.refreshTokenUseCaseProvider = new SwitchingProvider<>(this, 17);
        this.okHttpClient = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(this, 9));

        // The Retrofit instance goes through a delegate because the HTTP client's authenticator depends on it.
        DelegateFactory delegate = this.retrofit;
        Provider retrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(this, 7));
        // Dagger's DelegateFactory throws IllegalStateException on get() until a delegate is set,
        // so this must run before any API provider is used.
        DelegateFactory.setDelegate(delegate, retrofitProvider);

        this.lottoAuthApi = DoubleCheck.provider(new SwitchingProvider<LottoAuthApi>(this, 6));
        this.authApiService = DoubleCheck.provider(new SwitchingProvider<AuthApiService>(this, 5));
        this.purchaseApi = DoubleCheck.provider(new SwitchingProvider<PurchaseApi>(this, 19));
        this.purchaseService = DoubleCheck.provider(new SwitchingProvider<PurchaseService>(this, 18));
        this.gameApi= DoubleCheck.provider(new SwitchingProvider<GameApi>(this, 20));
        this.navigationArgsCodec= DoubleCheck.provider(new SwitchingProvider<NavigationArgsCodec>(this, 21));
    }

    /**
     * Builds a new repository on each call; only the API service and the storage inside it are
     * shared singletons.
     */
    public static AuthRepositoryImpl createAuthRepository(AppComponent appComponent) {
        return new AuthRepositoryImpl(appComponent.authApiService.get(), appComponent.preferenceStore.get());
    }

    public static ResourceProvider createResourceProvider(AppComponent appComponent) {
        // Creates a new ResourceProvider over the application context on each call.
        return new ResourceProvider(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.contextModule));
    }

    public static GameRepositoryImpl createGameRepository(AppComponent appComponent) {
        // Wraps the singleton GameApi in a new data source and repository on each call.
        return new GameRepositoryImpl(new GameDataSource(appComponent.gameApi.get()));
    }

    public static InfoRepositoryImpl createInfoRepository(AppComponent appComponent) {
        // Creates a new repository on each call, over the singleton info API, notification state
        // holder and settings store.
        return new InfoRepositoryImpl(appComponent.lottoInfoApi.get(), appComponent.notificationStateHolder.get(),  appComponent.settingsStore.get());
    }

    public static PurchaseRepositoryImpl createPurchaseRepository(AppComponent appComponent) {
        // Creates a new repository on each call, over the singleton purchase service and settings
        // store.
        return new PurchaseRepositoryImpl(appComponent.purchaseService.get(), appComponent.settingsStore.get());
    }

    @Override
    public final SessionComponentBuilder retainedComponentBuilder() {
        // Each call returns a new session builder bound to this component.
        return new SessionComponentBuilder(self);
    }

    @Override
    public final void inject(App app) {
        // Getting crashlytics runs case 0, which throws if Firebase has no Crashlytics component;
        // FirebaseApp.getInstance() also throws if the default Firebase app is not initialized.
        app.releaseLoggingTree = new CrashlyticsLogger(crashlytics.get());
        app.foregroundState = foregroundState.get();
    }


    @Override
    public final NotificationServiceComponentBuilder serviceComponentBuilder() {
        // Returns a new builder on each call; the notification service component it builds reads
        // this component's singletons.
        return new NotificationServiceComponentBuilder(self);
    }
}
