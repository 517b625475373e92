package app.di;

import a2.s2_2;

import android.content.Context;
import android.content.SharedPreferences;

import ja.LottoAuthApi;

import app.auth.repository.AuthRepositoryImpl;

import app.auth.api.AuthApiService;
import app.auth.api.AuthApiServiceImpl;

import ca.z_2;

import ci.lotobonheur.android.R;

import com.google.android.gms.internal.measurement.k6_2;
import com.welvenor.greymatterlottery.App;

import app.crashlytics.CrashlyticsLogger;

import game.api.GameApi;

import gamedata.GameDataMapper;
import gamedata.GameDataSource;

import gamerepository.GameRepositoryImpl;

import gg.p_2;

import app.info.InfoRepositoryImpl;

import api.LottoInfoApi;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;

import mj.t0_2;

import app.navigation2.NavigationArgsCodec;
import app.navigation2.NavigationEventChannel;
import app.navigation2.NavigationEventDispatcher;
import app.navigation2.NavigationEventSource;

import app.network.auth.AuthInterceptor;
import app.network.auth.RefreshAuthenticator;

import notifications.ForegroundState;
import notifications.NotificationStateHolder;

import pk.f0_2;

import app.preferences.PreferencesStore;
import app.preferences.SharedPreferencesStorage;
import app.preferences.Storage;

import prefs.PreferencesProvider;

import purchase2.PurchaseService;
import purchase.PurchaseServiceImpl;

import purchaseapi.PurchaseApi;

import purchasedata.DataSourceFactory;

import resources.ResourceProvider;

import service.ApiService;

import usecase.ClearUserDataUseCase;
import usecase.NavigateToStartUseCase;
import usecase.RefreshTokenUseCase;

import xj.a0_2;
import xj.w_2;
import xj.x_2;

/**
 * Application-wide singleton component.
 */
public final class AppComponent extends SharedComponentBase {

    public final ag.a_2 contextModule;
    public final AppComponent self = this;

    public final dg.d_2<Storage> preferenceStore;

    public final dg.d_2<NotificationStateHolder> requestRepository;
    public final dg.d_2<NavigationEventSource> timeProvider;
    public final dg.d_2<NavigationEventSource> randomProvider;
    public final dg.d_2<NavigateToStartUseCase> cacheStore;
    public final dg.d_2<ForegroundState> tokenStore;
    public final dg.d_2<w7.f_2> crashlytics;

    public final dg.d_2<z_2> moshi;
    public final dg.d_2<a0_2> okHttpClient;

    public final dg.d_2<LottoAuthApi> gameApi;
    public final dg.d_2<AuthApiService> lotteryService;
    public final dg.d_2<PurchaseApi> drawApi;
    public final dg.d_2<PurchaseService> drawRepository;

    public final dg.d_2<GameApi> resultApi;
    public final dg.d_2<LottoInfoApi> authService;

    public final dg.d_2<Storage> settingsStore;
    public final dg.d_2<NavigationArgsCodec> resourceProvider;
    public final dg.d_2<SharedPreferences> preferences;
    public final dg.d_2<SharedPreferences> greyMatterPreferences;

    public final dg.a_2 delegateProvider;

    public final SwitchingProvider viewModelFactory;
    public final SwitchingProvider dataSourceProvider;

    /**
     * One provider class serves every binding, and the id chooses which one. The ids must match
     * the numbers passed in the constructor; an unknown id throws AssertionError.
     */
    public static final class SwitchingProvider<T> implements dg.d_2<T> {

        @SuppressWarnings("unchecked")
        @Override
        public final T get() {
            switch (id) {
                case 0: {
                    w7.f_2 crashlyticsInstance = n7.e_2.c().b(w7.f_2.class);
                    if (crashlyticsInstance == null) {
                        // Fails fast when Crashlytics is not registered, instead of passing null
                        // to the logger.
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
                    LottoAuthApi lottoAuthApi = appComponent.gameApi.get();
                    tj.c_2 dispatchers = t0_2.a;
                    tj.b_2 dispatcher = tj.b_2.o;
                    s2_2.b(dispatcher);
                    return (T) new AuthApiServiceImpl(lottoAuthApi, dispatcher);
                }

                case 6: {
                    // Goes through the delegate because Retrofit is registered only after the HTTP
                    // client provider exists.
                    f0_2 retrofit = (f0_2) appComponent.delegateProvider.get();
                    Object api = retrofit.b(LottoAuthApi.class);
                    return (T) api;
                }

                case 7: {
                    String baseUrl = ((InjectableApplication) appComponent.contextModule.a).getString(R.string.base_url);
                    w_2.a_2 urlBuilder = new w_2.a_2();
                    urlBuilder.c(null, baseUrl);
                    w_2 url = urlBuilder.a();
                    z_2 moshiInstance = appComponent.moshi.get();
                    a0_2 client = appComponent.okHttpClient.get();
                    ArrayList converterFactories = new ArrayList<>();
                    ArrayList callAdapterFactories = new ArrayList<>();
                    ArrayList pathSegments = url.f;
                    // The base URL's last path segment must be empty, which means the URL ends in
                    // a slash. Otherwise relative endpoint paths would resolve against the wrong
                    // directory.
                    if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
                        String message = "baseUrl must end in /: " + url;
                        throw new IllegalArgumentException(message);
                    }
                    converterFactories.add(new qk.a_2(moshiInstance));
                    pk.a_2 callbackExecutor = pk.a0_2.a;
                    pk.c_2 platform = pk.a0_2.c;
                    ArrayList allCallAdapterFactories = new ArrayList<>(callAdapterFactories);
                    List defaultCallAdapterFactories = platform.a(callbackExecutor);
                    allCallAdapterFactories.addAll(defaultCallAdapterFactories);
                    List defaultConverterFactories = platform.b();
                    int defaultConverterCount = defaultConverterFactories.size();
                    // Capacity is the custom converters plus one built-in plus the defaults; for
                    // example 1 + 1 + 0 gives 2.
                    int capacity = converterFactories.size() + 1 + defaultConverterCount;
                    ArrayList allConverterFactories = new ArrayList<>(capacity);
                    // The built-in converter goes first, then Moshi, then the platform defaults,
                    // so earlier factories take precedence.
                    allConverterFactories.add(new pk.b_2());
                    allConverterFactories.addAll(converterFactories);
                    allConverterFactories.addAll(defaultConverterFactories);
                    List unmodifiableConverterFactories = Collections.unmodifiableList(allConverterFactories);
                    List unmodifiableCallAdapterFactories = Collections.unmodifiableList(allCallAdapterFactories);
                    defaultCallAdapterFactories.size();
                    return (T) new f0_2(client, url, unmodifiableConverterFactories, unmodifiableCallAdapterFactories, callbackExecutor);
                }

                case 8: {
                    z_2.a_2 moshiBuilder = new z_2.a_2();
                    fa.b_2 adapterFactory = new fa.b_2();
                    moshiBuilder.a.add(adapterFactory);
                    return (T) new z_2(moshiBuilder);
                }

                case 9: {
                    ag.a_2 module = appComponent.contextModule;
                    Context context = (InjectableApplication) module.a;
                    Storage storage = appComponent.preferenceStore.get();
                    e3.d_2 authHelper = new e3.d_2();
                    String basicAuth = ((InjectableApplication) module.a).getString(R.string.basic_auth);
                    AuthInterceptor authInterceptor = new AuthInterceptor(storage, authHelper, basicAuth);
                    // Interceptors run in the order they are added here, with the authenticator
                    // interceptor second.
                    hg.b_2 interceptorList = new hg.b_2<>(null);
                    interceptorList.add(new e5.a_2());
                    interceptorList.add(authInterceptor);
                    hg.b_2 interceptors = p_2.c(interceptorList);
                    s2_2.b(interceptors);
                    SwitchingProvider dataSource;
                    SwitchingProvider factory;
                    // Both providers are handed over lazily unless they already are lazy values.
                    RefreshAuthenticator authenticator = new RefreshAuthenticator(appComponent.cacheStore.get(),
                            (Object) (dataSource = appComponent.dataSourceProvider) instanceof sf.a_2 ? (sf.a_2) (Object) dataSource
                            : new dg.b_2<>(Objects.requireNonNull(dataSource)),
                            (Object) (factory = appComponent.viewModelFactory) instanceof sf.a_2 ? (sf.a_2) (Object) factory
                            : new dg.b_2<>(Objects.requireNonNull(factory)), appComponent.preferenceStore.get());
                    a0_2.a_2 builder = new a0_2.a_2();
                    builder.t = yj.l_2.b();
                    builder.u = yj.l_2.b();
                    File cacheDir = context.getCacheDir();
                    // The HTTP response cache is stored under the app cache directory, in a folder
                    // named "okhttpclient".
                    File cacheFile = new File(cacheDir, "okhttpclient");
                    builder.l = new xj.d_2(cacheFile);
                    ListIterator iterator = interceptors.listIterator(0);
                    while (true) {
                        hg.b_2.b_3 interceptorIterator = (hg.b_2.b_3) iterator;
                        if (!interceptorIterator.hasNext()) {
                            break;
                        }
                        x_2 interceptor = (x_2) interceptorIterator.next();
                        builder.c.add(interceptor);
                    }
                    builder.h = authenticator;
                    return (T) new a0_2(builder);
                }

                case 10: {
                    SharedPreferences sharedPreferences = appComponent.preferences.get();
                    return (T) new SharedPreferencesStorage(sharedPreferences);
                }

                case 11:
                    return (T) PreferencesProvider.create((InjectableApplication) appComponent.contextModule.a);

                case 12:
                    return (T) new ClearUserDataUseCase(AppComponent.createRepository(appComponent), AppComponent.createNetworkService(appComponent));

                case 13: {
                    f0_2 delegate = (f0_2) appComponent.delegateProvider.get();
                    Object api = delegate.b(LottoInfoApi.class);
                    return (T) api;
                }

                case 14:
                    return (T) new NotificationStateHolder();

                case 15: {
                    SharedPreferences sharedPreferences = appComponent.greyMatterPreferences.get();
                    return (T) new PreferencesStore(sharedPreferences);
                }

                case 16: {
                    // Private-mode preferences file, separate from the store returned for case 11.
                    SharedPreferences sharedPreferences = ((InjectableApplication) appComponent.contextModule.a).getSharedPreferences("grey-matter", 0);
                    return (T) sharedPreferences;
                }

                case 17:
                    return (T) new RefreshTokenUseCase(AppComponent.createRepository(appComponent));

                case 18: {
                    PurchaseApi purchaseApi = appComponent.drawApi.get();
                    tj.c_2 dispatchers = t0_2.a;
                    tj.b_2 dispatcher = tj.b_2.o;
                    s2_2.b(dispatcher);
                    return (T) new PurchaseServiceImpl(purchaseApi, dispatcher);
                }

                case 19: {
                    f0_2 retrofit = (f0_2) appComponent.delegateProvider.get();
                    Object api = retrofit.b(PurchaseApi.class);
                    return (T) api;
                }

                case 20: {
                    f0_2 retrofit = (f0_2) appComponent.delegateProvider.get();
                    Object api = retrofit.b(GameApi.class);
                    return (T) api;
                }

                case 21:
                    return (T) new NavigationArgsCodec();
                default:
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
     * Registration order matters where a provider reads another during get, and the Retrofit
     * delegate has to be set before any API provider is used.
     */
    public AppComponent(ag.a_2 magicApplicationContextModule) {
        this.contextModule = magicApplicationContextModule;
        this.crashlytics = dg.b_2.a(new SwitchingProvider<w7.f_2>(this, 0));
        this.tokenStore = dg.b_2.a(new SwitchingProvider<ForegroundState>(this, 1));
        this.timeProvider = dg.b_2.a(new SwitchingProvider<NavigationEventSource>(this, 2));
        this.randomProvider = dg.b_2.a(new SwitchingProvider<NavigationEventSource>(this, 3));
        this.cacheStore = dg.b_2.a(new SwitchingProvider<NavigateToStartUseCase>(this, 4));
        this.moshi = dg.b_2.a(new SwitchingProvider<z_2>(this, 8));
        this.preferences = dg.b_2.a(new SwitchingProvider<SharedPreferences>(this, 11));
        this.preferenceStore = dg.b_2.a(new SwitchingProvider<Storage>(this, 10));
        this.delegateProvider = new dg.a_2<>();
        this.authService = dg.b_2.a(new SwitchingProvider<LottoInfoApi>(this, 13));
        this.requestRepository = dg.b_2.a(new SwitchingProvider<NotificationStateHolder>(this, 14));
        this.greyMatterPreferences = dg.b_2.a(new SwitchingProvider<SharedPreferences>(this, 16));
        this.settingsStore =  dg.b_2.a(new SwitchingProvider<Storage>(this, 15));
        // These two are left unscoped on purpose, so each get builds a new use case.
        this.dataSourceProvider= new SwitchingProvider<>(this, 12);
        this.viewModelFactory = new SwitchingProvider<>(this, 17);
        this.okHttpClient = dg.b_2.a(new SwitchingProvider<a0_2>(this, 9));

        // The Retrofit instance goes through a delegate because the HTTP client's authenticator depends on it.
        dg.a_2 delegate = this.delegateProvider;
        dg.d_2 retrofitProvider = dg.b_2.a(new SwitchingProvider<f0_2>(this, 7));
        // The delegate accepts exactly one assignment; setting it a second time throws.
        if (delegate.a != null) {
            throw new IllegalStateException();
        }
        delegate.a = retrofitProvider;

        this.gameApi = dg.b_2.a(new SwitchingProvider<LottoAuthApi>(this, 6));
        this.lotteryService = dg.b_2.a(new SwitchingProvider<AuthApiService>(this, 5));
        this.drawApi = dg.b_2.a(new SwitchingProvider<PurchaseApi>(this, 19));
        this.drawRepository = dg.b_2.a(new SwitchingProvider<PurchaseService>(this, 18));
        this.resultApi= dg.b_2.a(new SwitchingProvider<GameApi>(this, 20));
        this.resourceProvider= dg.b_2.a(new SwitchingProvider<NavigationArgsCodec>(this, 21));
    }

    /**
     * A new repository is built on every call, over the shared auth service and preference store.
     */
    public static AuthRepositoryImpl createRepository(AppComponent appComponent) {
        return new AuthRepositoryImpl(appComponent.lotteryService.get(), appComponent.preferenceStore.get());
    }

    public static ResourceProvider createAnalytics(AppComponent appComponent) {
        return new ResourceProvider((InjectableApplication) appComponent.contextModule.a);
    }

    public static GameRepositoryImpl createInteractor(AppComponent appComponent) {
        return new GameRepositoryImpl(new GameDataSource(appComponent.resultApi.get()), new gh.d_2(), new GameDataMapper());
    }

    /**
     * A new instance is built on every call, while the API, state holder and settings store
     * beneath it are shared singletons.
     */
    public static InfoRepositoryImpl createNetworkService(AppComponent appComponent) {
        return new InfoRepositoryImpl(new ApiService(appComponent.authService.get()), new k6_2(), appComponent.requestRepository.get(),  appComponent.settingsStore.get());
    }

    public static DataSourceFactory createDataSourceFactory(AppComponent appComponent) {
        return new DataSourceFactory(appComponent.drawRepository.get(), appComponent.settingsStore.get());
    }

    @Override
    public final ScreenComponent a() {
        return new ScreenComponent(self);
    }

    @Override
    public final void inject(App app) {
        app.crashlyticsLogger = new CrashlyticsLogger(crashlytics.get());
        app.foregroundState = tokenStore.get();
    }


    @Override
    public final ActivityComponentHolder c() {
        return new ActivityComponentHolder(self);
    }
}
