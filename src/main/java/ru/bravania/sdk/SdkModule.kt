/*
 * Builds the SDK's object graph for Dagger. Most providers pass shared infrastructure into a
 * per-feature Dagger sub-component builder and return the interactor that component exposes. The
 * shared infrastructure is the Application, SdkContext (config and schedulers), one OkHttpClient,
 * the slnet, slid and maps network components, CacheStorageFactory, DAOs backed by SdkDatabase,
 * and TimeProvider. Every provider is annotated @SdkScope, so Dagger builds each value once per
 * scoped component and gives that one instance to every consumer; storages, the cookie jar, DAOs
 * and the connection gateway are therefore shared. Dagger orders the calls from parameter types,
 * not from method order in the file, and rejects a type cycle at compile time.
 */
package ru.bravania.sdk

import android.app.Application
import dagger.Module
import dagger.Provides
import io.reactivex.Single
import okhttp3.OkHttpClient
import ru.gardavex.sdk.spotlight.DaggerSpotlightSdkComponent
import ru.gardavex.sdk.spotlight.domain.SpotlightInteractor
import ru.bravania.lib.maps.DefaultMapsComponent
import ru.bravania.lib.maps.MapsComponent
import ru.bravania.lib.slid.DefaultSlidComponent
import ru.bravania.lib.slid.SlidComponent
import ru.bravania.lib.slid.auth.AuthenticationStorage
import ru.bravania.lib.slid.auth.AuthenticationStorageDemo
import ru.bravania.lib.slid.auth.AuthenticationStorageImpl
import ru.bravania.lib.slid.auth.AuthenticationStorageSelector
import ru.bravania.lib.slid.demo.DefaultSlidDemoComponent
import ru.bravania.lib.slid.demo.SlidDemoComponent
import ru.bravania.lib.slnet.DefaultSlnetComponent
import ru.bravania.lib.slnet.SlnetComponent
import ru.bravania.lib.slnet.auth.CleanableCookieJar
import ru.bravania.lib.slnet.auth.CredentialsProvider
import ru.bravania.lib.slnet.auth.CredentialsProviderImpl
import ru.bravania.lib.slnet.auth.LazyPersistentCookieJar
import ru.bravania.lib.slnet.auth.UserIdStorage
import ru.bravania.lib.slnet.auth.UserIdStorageDemo
import ru.bravania.lib.slnet.auth.UserIdStorageImpl
import ru.bravania.lib.slnet.auth.UserIdStorageSelector
import ru.bravania.lib.slnet.demo.DefaultSlnetDemoComponent
import ru.bravania.lib.slnet.demo.SlnetDemoComponent
import ru.bravania.lib.slnet.interceptor.SlnetTransportListener
import ru.bravania.lib.time.TimeProvider
import ru.bravania.sdk.agreement.DaggerAgreementSdkComponent
import ru.bravania.sdk.agreement.data.AgreementRepositoryImpl
import ru.bravania.sdk.agreement.domain.AgreementInteractor
import ru.bravania.sdk.alarmwidget.DaggerAlarmWidgetSdkComponent
import ru.bravania.sdk.alarmwidget.data.AlarmWidgetRepositoryImpl
import ru.bravania.sdk.alarmwidget.domain.AlarmWidgetInteractor
import ru.bravania.sdk.android.FileHelperImpl
import ru.bravania.sdk.android.unique.AndroidIdProvider
import ru.bravania.sdk.android.unique.AndroidIdProviderImpl
import ru.bravania.sdk.appsettings.DaggerAppSettingsSdkComponent
import ru.bravania.sdk.appsettings.data.AppSettingsRepositoryImpl
import ru.bravania.sdk.appsettings.data.UserSettingsRepositoryImpl
import ru.bravania.sdk.appsettings.data.storage.AppSettingsStorageImpl
import ru.bravania.sdk.appsettings.domain.AppSettingsInteractor
import ru.bravania.sdk.auth.DaggerAuthSdkComponent
import ru.bravania.sdk.auth.data.AppDataProvider
import ru.bravania.sdk.auth.data.AppDataProviderImpl
import ru.bravania.sdk.auth.domain.AuthInteractor
import ru.bravania.sdk.auth.domain.AuthInteractorProxy
import ru.bravania.sdk.cache.CacheStorageFactory
import ru.bravania.sdk.cache.CacheStorageFactoryImpl
import ru.bravania.sdk.cmd.DaggerCmdSdkComponent
import ru.bravania.sdk.cmd.data.CmdRepositoryImpl
import ru.bravania.sdk.cmd.data.CmdStorageImpl
import ru.bravania.sdk.cmd.data.engine.worker.CmdWorkerGsm
import ru.bravania.sdk.cmd.data.engine.worker.CmdWorkerProviderImpl
import ru.bravania.sdk.cmd.domain.CmdInteractor
import ru.bravania.sdk.cmd.domain.engine.CmdTask
import ru.bravania.sdk.cmd.domain.engine.CmdWorkerProvider
import ru.bravania.sdk.cmd.domain.engine.worker.CmdWorker
import ru.bravania.sdk.common.bluetooth.BluetoothManager
import ru.bravania.sdk.common.network.NetworkManager
import ru.bravania.sdk.common.network.NetworkManagerImpl
import ru.bravania.sdk.connection.DaggerConnectionSdkComponent
import ru.bravania.sdk.connection.data.ConnectionGatewayImpl
import ru.bravania.sdk.connection.domain.ConnectionGateway
import ru.bravania.sdk.connection.domain.ConnectionInteractor
import ru.bravania.sdk.db.SdkDatabase
import ru.bravania.sdk.device.DefaultDeviceSdkComponent
import ru.bravania.sdk.device.data.DeviceBleSettingsManagerImpl
import ru.bravania.sdk.device.data.DeviceDAO
import ru.bravania.sdk.device.data.DeviceDAOImpl
import ru.bravania.sdk.device.data.DeviceProtocolImpl
import ru.bravania.sdk.device.data.bluetooth.BluetoothDeviceManagerProvider
import ru.bravania.sdk.device.domain.DeviceInteractor
import ru.bravania.sdk.diagnostics.DaggerDiagnosticsSdkComponent
import ru.bravania.sdk.diagnostics.DiagnosticsRepositoryImpl
import ru.bravania.sdk.diagnostics.data.storage.DiagnosticsSettingsStorageImpl
import ru.bravania.sdk.diagnostics.domain.DiagnosticsInteractor
import ru.bravania.sdk.featureconfig.DaggerFeatureConfigSdkComponent
import ru.bravania.sdk.featureconfig.UrlsStorageImpl
import ru.bravania.sdk.featureconfig.domain.FeatureConfigInteractor
import ru.bravania.sdk.featureconfig.domain.UrlsStorage
import ru.bravania.sdk.feedback.DaggerFeedbackSdkComponent
import ru.bravania.sdk.feedback.data.FeedbackDescriptionProviderImpl
import ru.bravania.sdk.feedback.data.FeedbackRepositoryImpl
import ru.bravania.sdk.feedback.domain.FeedbackDescriptionProvider
import ru.bravania.sdk.feedback.domain.FeedbackInteractor
import ru.bravania.sdk.history.DaggerHistorySdkComponent
import ru.bravania.sdk.history.data.HistoryInteractorDemoAware
import ru.bravania.sdk.history.data.HistoryRepositoryImpl
import ru.bravania.sdk.history.data.storage.HistoryDayLoadedStorageImpl
import ru.bravania.sdk.history.data.storage.HistoryStorageImpl
import ru.bravania.sdk.history.domain.HistoryInteractor
import ru.bravania.sdk.maps.DaggerMapsComponent
import ru.bravania.sdk.maps.data.MapsRepositoryImpl
import ru.bravania.sdk.maps.domain.MapsInteractor
import ru.bravania.sdk.news.DaggerNewsSdkComponent
import ru.bravania.sdk.news.data.NewsRepositoryImpl
import ru.bravania.sdk.news.domain.NewsInteractor
import ru.bravania.sdk.obd.DaggerObdSdkComponent
import ru.bravania.sdk.obd.data.ObdGatewayImpl
import ru.bravania.sdk.obd.domain.ObdInteractor
import ru.bravania.sdk.profile.DaggerProfileSdkComponent
import ru.bravania.sdk.profile.data.ProfileGatewayImpl
import ru.bravania.sdk.profile.domain.ProfileInteractor
import ru.bravania.sdk.scoring.DaggerScoringSdkComponent
import ru.bravania.sdk.scoring.data.ScoringRepositoryImpl
import ru.bravania.sdk.scoring.domain.ScoringInteractor
import ru.bravania.sdk.security.DaggerSecuritySdkComponent
import ru.bravania.sdk.security.data.SecurityRepositoryImpl
import ru.bravania.sdk.security.domain.SecurityInteractor
import ru.bravania.sdk.servicemessage.DaggerRemoteConfigSdkComponent
import ru.bravania.sdk.servicemessage.data.ServiceMessageRepositoryImpl
import ru.bravania.sdk.servicemessage.domain.ServiceMessageInteractor
import ru.bravania.sdk.settings.DaggerSettingsSdkComponent
import ru.bravania.sdk.settings.data.SettingsRepositoryImpl
import ru.bravania.sdk.settings.domain.SettingsInteractor
import ru.bravania.sdk.sharing.DaggerSharingSdkComponent
import ru.bravania.sdk.sharing.data.SharingRepositoryImpl
import ru.bravania.sdk.sharing.domain.SharingInteractor
import ru.bravania.sdk.sms.data.SmsManagerImpl
import ru.bravania.sdk.spotlight.data.SpotlightRepositoryImpl
import ru.bravania.sdk.telemetry.DaggerTelemetrySdkComponent
import ru.bravania.sdk.telemetry.data.TelemetryRepositoryImpl
import ru.bravania.sdk.telemetry.data.storage.TelemetrySettingsStorageImpl
import ru.bravania.sdk.telemetry.domain.TelemetryInteractor
import ru.bravania.sdk.tracksupport.DaggerTrackSupportSdkComponent
import ru.bravania.sdk.tracksupport.data.TrackDAOImpl
import ru.bravania.sdk.tracksupport.data.TrackInteractorDemoAware
import ru.bravania.sdk.tracksupport.domain.TrackInteractor
import ru.bravania.sdk.trunk.DaggerTrunkSdkComponent
import ru.bravania.sdk.trunk.data.TrunkRepositoryImpl
import ru.bravania.sdk.trunk.domain.TrunkInteractor
import ru.bravania.sdk.user.DaggerUserSdkComponent
import ru.bravania.sdk.user.data.DevicesOrderStorageImpl
import ru.bravania.sdk.user.data.TokenDataBuilderImpl
import ru.bravania.sdk.user.data.UserGatewayImpl
import ru.bravania.sdk.user.domain.UserInteractor
import ru.bravania.sdk.vehicles.DaggerVehiclesSdkComponent
import ru.bravania.sdk.vehicles.data.DensityProvider
import ru.bravania.sdk.vehicles.data.DensityProviderImpl
import ru.bravania.sdk.vehicles.data.IconsDirProvider
import ru.bravania.sdk.vehicles.data.IconsDirProviderImpl
import ru.bravania.sdk.vehicles.data.IconsDownloader
import ru.bravania.sdk.vehicles.data.IconsDownloaderImpl
import ru.bravania.sdk.vehicles.data.VehicleDownloader
import ru.bravania.sdk.vehicles.data.VehicleDownloaderImpl
import ru.bravania.sdk.vehicles.data.VehiclesDirProvider
import ru.bravania.sdk.vehicles.data.VehiclesDirProviderImpl
import ru.bravania.sdk.vehicles.data.VehiclesRepositoryImpl
import ru.bravania.sdk.vehicles.domain.VehiclesInteractor
import ru.bravania.sdk.widget.DaggerWidgetSdkComponent
import ru.bravania.sdk.widget.data.WidgetIdRepositoryImpl
import ru.bravania.sdk.widget.data.WidgetRepositoryImpl
import ru.bravania.sdk.widget.data.WidgetSettingsRepositoryImpl
import ru.bravania.sdk.widget.data.WidgetUpdateRepositoryImpl
import ru.bravania.sdk.widget.domain.WidgetInteractor
import ru.bravania.sdk.wizard.DaggerWizardSdkComponent
import ru.bravania.sdk.wizard.data.UserRepositoryImpl
import ru.bravania.sdk.wizard.data.WizardStorageImpl
import ru.bravania.sdk.wizard.domain.WizardInteractor
import ru.bravania.sdk.xmlsettings.DaggerXmlSettingsComponent
import ru.bravania.sdk.xmlsettings.data.XmlSettingsDirProviderImpl
import ru.bravania.sdk.xmlsettings.data.XmlSettingsFileDAOImpl
import ru.bravania.sdk.xmlsettings.data.XmlSettingsSlpProvider
import ru.bravania.sdk.xmlsettings.data.XmlSettingsStreamProviderImpl
import ru.bravania.sdk.xmlsettings.data.engine.worker.XmlSettingsSlpProviderImpl
import ru.bravania.sdk.xmlsettings.data.parser.json.JsonParserImpl
import ru.bravania.sdk.xmlsettings.data.parser.xml.XmlFormsParserImpl
import ru.bravania.sdk.xmlsettings.data.parser.xml.XmlParserImpl
import ru.bravania.sdk.xmlsettings.data.parser.xml.XmlStringsParserImpl
import ru.bravania.sdk.xmlsettings.data.parser.xml.XmlWidgetsParserImpl
import ru.bravania.sdk.xmlsettings.data.parser.xml.filter.XmlFilter
import ru.bravania.sdk.xmlsettings.domain.XmlSettingsInteractor

/**
 * Главный модуль Di-зависимостей
 */
@Module
class SdkModule {

    /**
     * Scoped, so the AndroidIdProviderImpl built from the Application is one instance. The token
     * data builder in provideUserInteractor and provideFeedbackDescriptionProvider both use it.
     */
    @Provides
    @SdkScope
    fun provideAndroidIdProvider(
        application: Application
    ): AndroidIdProvider = AndroidIdProviderImpl(application)

    /**
     * Combines the Application with sdkContext.clientInfo. The result is passed to the auth
     * sub-component builder in provideAuthInteractor as its appDataProvider.
     */
    @Provides
    @SdkScope
    fun provideAppDataProvider(
        application: Application,
        sdkContext: SdkContext
    ): AppDataProvider = AppDataProviderImpl(application, sdkContext.clientInfo)

    /**
     * Returns a selector that holds both a persistent storage and a demo storage. The
     * demoEnabledProvider lambda reads slidConfig.demoEnabled each time it is invoked, so the
     * selector sees the flag's current value rather than a value captured when this provider ran.
     * The same scoped instance goes to CredentialsProvider and to the slid component.
     */
    @Provides
    @SdkScope
    fun provideAuthenticationStorage(
        application: Application,
        sdkContext: SdkContext
    ): AuthenticationStorage = AuthenticationStorageSelector(
        normal = AuthenticationStorageImpl(application),
        demo = AuthenticationStorageDemo(),
        demoEnabledProvider = { sdkContext.sdkConfig.slidConfig.demoEnabled }
    )

    /**
     * Uses the same selector pattern as the authentication storage and is also keyed on
     * slidConfig.demoEnabled, not slnetConfig. This one UserIdStorage goes to the slnet demo
     * component, the slnet component, the cache storage factory, the feature config component and
     * the feedback description provider.
     */
    @Provides
    @SdkScope
    fun provideUserIdStorage(
        application: Application,
        sdkContext: SdkContext
    ): UserIdStorage = UserIdStorageSelector(
        normal = UserIdStorageImpl(application),
        demo = UserIdStorageDemo(),
        demoEnabledProvider = { sdkContext.sdkConfig.slidConfig.demoEnabled }
    )

    /**
     * Built from the Application alone. It is handed to the feature config component as its
     * urlsStorage.
     */
    @Provides
    @SdkScope
    fun provideUrlsStorage(
        application: Application
    ): UrlsStorage = UrlsStorageImpl(application)

    /**
     * Scoped, so the slnet component and anything else that injects CleanableCookieJar work on one
     * LazyPersistentCookieJar instance built from the Application.
     */
    @Provides
    @SdkScope
    fun provideCookieJar(
        application: Application
    ): CleanableCookieJar = LazyPersistentCookieJar(application)

    /**
     * Wraps the scoped AuthenticationStorage selector from provideAuthenticationStorage. The
     * result is passed to provideSlnetComponent as its credentialsProvider.
     */
    @Provides
    @SdkScope
    fun provideCredentialsProvider(
        storage: AuthenticationStorage
    ): CredentialsProvider = CredentialsProviderImpl(storage)

    /**
     * One default OkHttpClient for the whole scope. The slnet, slid and maps components all
     * receive this instance, so they share its connection pool and dispatcher. Changing client
     * settings here affects all three.
     */
    @Provides
    @SdkScope
    fun provideTransport(): OkHttpClient = OkHttpClient()

    /**
     * The gateway is built on coreScheduler. The same scoped instance goes to
     * provideSlnetComponent as its transport listener and to provideConnectionInteractor, so both
     * work with one gateway object.
     */
    @Provides
    @SdkScope
    fun provideConnectionGateway(
        sdkContext: SdkContext
    ): ConnectionGateway = ConnectionGatewayImpl(
        scheduler = sdkContext.coreScheduler
    )

    /**
     * The demo switch reads slnetConfig.demoEnabled lazily through the lambda, unlike the auth and
     * user id storages, which follow slidConfig. It shares the scoped UserIdStorage and
     * TimeProvider. Its slnetServiceProvider is what provideSlnetComponent plugs into the real
     * component.
     */
    @Provides
    @SdkScope
    fun provideSlnetDemoComponent(
        application: Application,
        userIdStorage: UserIdStorage,
        sdkContext: SdkContext,
        timeProvider: TimeProvider
    ): SlnetDemoComponent = DefaultSlnetDemoComponent(
        context = application,
        userIdStorage = userIdStorage,
        timeProvider = timeProvider,
        demoEnabledProvider = { sdkContext.sdkConfig.slnetConfig.demoEnabled }
    )

    /**
     * Assembles the slnet component from slnetConfig's endpoint and user agent plus the scoped
     * cookie jar, user id storage, credentials and OkHttpClient, running on transportScheduler.
     * The ConnectionGateway is cast to SlnetTransportListener, so whatever
     * provideConnectionGateway returns must also implement that interface. Otherwise a
     * ClassCastException is thrown the first time SlnetComponent is requested. Its client and
     * deviceLooper are consumed by many providers below.
     */
    @Provides
    @SdkScope
    fun provideSlnetComponent(
        slnetDemo: SlnetDemoComponent,
        cookieJar: CleanableCookieJar,
        userIdStorage: UserIdStorage,
        credentialsProvider: CredentialsProvider,
        transport: OkHttpClient,
        transportListener: ConnectionGateway,
        sdkContext: SdkContext
    ): SlnetComponent = DefaultSlnetComponent(
        endpoint = sdkContext.sdkConfig.slnetConfig.endpoint,
        userAgent = sdkContext.sdkConfig.slnetConfig.userAgent,
        debugEnabled = true,
        cookieJar = cookieJar,
        userIdStorage = userIdStorage,
        credentialsProvider = credentialsProvider,
        transport = transport,
        transportListener = transportListener as SlnetTransportListener,
        slnetServiceProvider = slnetDemo.slnetServiceProvider,
        transportScheduler = sdkContext.transportScheduler
    )

    /**
     * Uses the maps API URL from mapConfig as its endpoint, with the shared OkHttpClient and
     * transportScheduler. Unlike slnet, it gets no cookie jar, credentials or demo service
     * provider. provideMapsInteractor consumes its client.
     */
    @Provides
    @SdkScope
    fun provideMapsComponent(
        transport: OkHttpClient,
        sdkContext: SdkContext
    ): MapsComponent = DefaultMapsComponent(
        endpoint = sdkContext.sdkConfig.mapConfig.starlineMapsApiUrl,
        debugEnabled = true,
        transport = transport,
        transportScheduler = sdkContext.transportScheduler
    )

    /**
     * Built from the Application and switched lazily by slidConfig.demoEnabled.
     * provideSlidComponent takes its slidServiceProvider.
     */
    @Provides
    @SdkScope
    fun provideSlidDemoComponent(
        application: Application,
        sdkContext: SdkContext
    ): SlidDemoComponent = DefaultSlidDemoComponent(
        context = application,
        demoEnabledProvider = { sdkContext.sdkConfig.slidConfig.demoEnabled }
    )

    /**
     * Builds the slid component from slidConfig's endpoint, user agent, app id and app password.
     * It uses the shared OkHttpClient and the scoped AuthenticationStorage selector as its
     * storage, running on transportScheduler. Its client feeds the auth, profile, xml settings and
     * feedback providers.
     */
    @Provides
    @SdkScope
    fun provideSlidComponent(
        slidDemo: SlidDemoComponent,
        transport: OkHttpClient,
        authenticationStorage: AuthenticationStorage,
        sdkContext: SdkContext
    ): SlidComponent = DefaultSlidComponent(
        endpoint = sdkContext.sdkConfig.slidConfig.endpoint,
        userAgent = sdkContext.sdkConfig.slidConfig.userAgent,
        appId = sdkContext.sdkConfig.slidConfig.appId,
        appPassword = sdkContext.sdkConfig.slidConfig.appPassword,
        debugEnabled = true,
        transport = transport,
        slidServiceProvider = slidDemo.slidServiceProvider,
        storage = authenticationStorage,
        transportScheduler = sdkContext.transportScheduler
    )

    /**
     * One factory for the scope, built from UserIdStorage, the Application and TimeProvider.
     * Providers below pick its userSettings, appSettings or common storage, so switching a feature
     * to a different one changes which storage that feature reads and writes.
     */
    @Provides
    @SdkScope
    fun provideCacheStorageFactory(
        userIdStorage: UserIdStorage,
        application: Application,
        timeProvider: TimeProvider
    ): CacheStorageFactory = CacheStorageFactoryImpl(userIdStorage, application, timeProvider)

    /**
     * Wraps database.deviceDao. The single scoped DeviceDAO is shared by the user, device,
     * settings, command, agreement and feedback description providers.
     */
    @Provides
    @SdkScope
    fun provideDeviceDAO(
        database: SdkDatabase
    ): DeviceDAO = DeviceDAOImpl(database.deviceDao)

    /**
     * Built from the Application and used by DeviceProtocolImpl in provideDeviceInteractor.
     */
    @Provides
    @SdkScope
    fun provideNetworkManager(
        application: Application
    ): NetworkManager = NetworkManagerImpl(application)

    /**
     * Builds the auth sub-component from the Application, the slid and slnet clients,
     * AppDataProvider and coreScheduler. It then wraps that interactor in AuthInteractorProxy,
     * with the SecurityInteractor from provideLockInteractor as credentialsHandler. Requesting
     * AuthInteractor therefore also builds the security component. A dependency from the security
     * side back to AuthInteractor would form a cycle that Dagger rejects.
     */
    @Provides
    @SdkScope
    fun provideAuthInteractor(
        application: Application,
        slid: SlidComponent,
        slnet: SlnetComponent,
        appDataProvider: AppDataProvider,
        credentialsHandler: SecurityInteractor,
        sdkContext: SdkContext
    ): AuthInteractor = AuthInteractorProxy(
        delegate = DaggerAuthSdkComponent.builder()
            .context(application)
            .slidClient(slid.client)
            .slnetClient(slnet.client)
            .appDataProvider(appDataProvider)
            .scheduler(sdkContext.coreScheduler)
            .build()
            .interactor,
        credentialsHandler = credentialsHandler
    )

    /**
     * The gateway combines the slnet client, DeviceDAO, a token data builder made from clientInfo
     * and the Android id provider, and a devices order storage on the userSettings cache.
     * coreScheduler goes both to the gateway and to the sub-component builder.
     */
    @Provides
    @SdkScope
    fun provideUserInteractor(
        androidIdProvider: AndroidIdProvider,
        slnet: SlnetComponent,
        deviceDAO: DeviceDAO,
        cacheStorageFactory: CacheStorageFactory,
        sdkContext: SdkContext
    ): UserInteractor = DaggerUserSdkComponent.builder()
        .gateway(
            UserGatewayImpl(
                slnetClient = slnet.client,
                deviceDAO = deviceDAO,
                tokenDataBuilder = TokenDataBuilderImpl(sdkContext.clientInfo, androidIdProvider),
                devicesOrderStorage = DevicesOrderStorageImpl(cacheStorageFactory.userSettings),
                scheduler = sdkContext.coreScheduler
            )
        )
        .scheduler(sdkContext.coreScheduler)
        .build()
        .userInteractor

    /**
     * Feeds the feature config component the URL storage, sdkContext.remoteConfig, TimeProvider,
     * UserIdStorage and the userSettings cache, all on coreScheduler.
     */
    @Provides
    @SdkScope
    fun provideFeatureConfigInteractor(
        cacheStorageFactory: CacheStorageFactory,
        timeProvider: TimeProvider,
        userIdStorage: UserIdStorage,
        urlsStorage: UrlsStorage,
        sdkContext: SdkContext
    ): FeatureConfigInteractor = DaggerFeatureConfigSdkComponent.builder()
        .urlsStorage(urlsStorage)
        .remoteConfig(sdkContext.remoteConfig)
        .timeProvider(timeProvider)
        .userIdStorage(userIdStorage)
        .cacheStorage(cacheStorageFactory.userSettings)
        .scheduler(sdkContext.coreScheduler)
        .build()
        .featureConfigInteractor

    /**
     * The spotlight repository is built here over the userSettings cache and coreScheduler. It
     * gets no network client, so it works only from that cache storage.
     */
    @Provides
    @SdkScope
    fun provideSpotlightInteractor(
        sdkContext: SdkContext,
        cacheStorageFactory: CacheStorageFactory
    ): SpotlightInteractor = DaggerSpotlightSdkComponent.builder()
        .repository(
            SpotlightRepositoryImpl(
                cacheStorage = cacheStorageFactory.userSettings,
                scheduler = sdkContext.coreScheduler
            )
        )
        .scheduler(sdkContext.coreScheduler)
        .build()
        .spotlightInteractor

    /**
     * The trunk repository combines the userSettings cache, the slnet client and TimeProvider. The
     * same TimeProvider is also given to the sub-component builder, so both layers read one clock.
     */
    @Provides
    @SdkScope
    fun provideTrunkInteractor(
        sdkContext: SdkContext,
        cacheStorageFactory: CacheStorageFactory,
        timeProvider: TimeProvider,
        slnet: SlnetComponent
    ): TrunkInteractor = DaggerTrunkSdkComponent.builder()
        .repository(
            repository = TrunkRepositoryImpl(
                cacheStorage = cacheStorageFactory.userSettings,
                slnetClient = slnet.client,
                timeProvider = timeProvider,
                scheduler = sdkContext.coreScheduler
            )
        )
        .scheduler(sdkContext.coreScheduler)
        .timeProvider(timeProvider)
        .build()
        .trunkInteractor

    /**
     * Constructed directly as DefaultDeviceSdkComponent rather than through a generated builder.
     * The protocol pairs slnet.deviceLooper with NetworkManager, and BLE settings are kept in the
     * userSettings cache. The Bluetooth manager provider and BluetoothManager are injected as
     * parameters. The resulting DeviceInteractor is also injected into
     * provideXmlSettingsInteractor.
     */
    @Provides
    @SdkScope
    fun provideDeviceInteractor(
        cacheStorageFactory: CacheStorageFactory,
        networkManager: NetworkManager,
        bluetoothDeviceManagerProvider: BluetoothDeviceManagerProvider,
        bluetoothManager: BluetoothManager,
        slnet: SlnetComponent,
        deviceDAO: DeviceDAO,
        sdkContext: SdkContext
    ): DeviceInteractor = DefaultDeviceSdkComponent(
        bluetoothDeviceManagerProvider = bluetoothDeviceManagerProvider,
        bluetoothManager = bluetoothManager,
        protocol = DeviceProtocolImpl(slnet.deviceLooper, networkManager),
        dao = deviceDAO,
        deviceBleSettingsManager = DeviceBleSettingsManagerImpl(
            cacheStorage = cacheStorageFactory.userSettings,
            scheduler = sdkContext.coreScheduler
        ),
        scheduler = sdkContext.coreScheduler
    ).deviceInteractor

    /**
     * Wraps the scoped ConnectionGateway, the same instance slnet receives as its transport
     * listener, on coreScheduler.
     */
    @Provides
    @SdkScope
    fun provideConnectionInteractor(
        gateway: ConnectionGateway,
        sdkContext: SdkContext
    ): ConnectionInteractor = DaggerConnectionSdkComponent.builder()
        .gateway(gateway)
        .scheduler(sdkContext.coreScheduler)
        .build()
        .connectionInteractor

    /**
     * The settings repository uses the appSettings cache rather than userSettings, together with
     * DeviceDAO, the slnet client and TimeProvider.
     */
    @Provides
    @SdkScope
    fun provideSettingsInteractor(
        cacheStorageFactory: CacheStorageFactory,
        slnet: SlnetComponent,
        deviceDAO: DeviceDAO,
        timeProvider: TimeProvider,
        sdkContext: SdkContext
    ): SettingsInteractor = DaggerSettingsSdkComponent.builder()
        .repository(
            SettingsRepositoryImpl(
                cacheStorage = cacheStorageFactory.appSettings,
                deviceDAO = deviceDAO,
                slnetClient = slnet.client,
                timeProvider = timeProvider,
                scheduler = sdkContext.coreScheduler
            )
        )
        .scheduler(sdkContext.coreScheduler)
        .build()
        .settingsInteractor

    /**
     * The profile gateway receives the slid client plus the whole slidConfig, not just its
     * endpoint.
     */
    @Provides
    @SdkScope
    fun provideProfileInteractor(
        slid: SlidComponent,
        sdkContext: SdkContext
    ): ProfileInteractor = DaggerProfileSdkComponent.builder()
        .gateway(
            gateway = ProfileGatewayImpl(
                slidClient = slid.client,
                slidConfig = sdkContext.sdkConfig.slidConfig,
                scheduler = sdkContext.coreScheduler
            )
        )
        .scheduler(sdkContext.coreScheduler)
        .build()
        .profileInteractor

    /**
     * Assembles the XML settings component from the slnet and slid clients, the appSettings cache,
     * a file DAO over xmlSettingsFileDao, and directory and stream providers built on the
     * Application. The slp provider wraps the injected XmlSettingsSlpProvider as its delegate,
     * together with the slnet client and DeviceInteractor, which is why this provider depends on
     * provideDeviceInteractor. Two XmlFilters are built. The forms parser's filter adds only the
     * user "authenticated", while the main XML parser's filter adds the target "mbi" and the same
     * user. The strings, widgets and JSON parsers get no filter.
     */
    @Provides
    @SdkScope
    fun provideXmlSettingsInteractor(
        application: Application,
        sdkDatabase: SdkDatabase,
        slnet: SlnetComponent,
        slid: SlidComponent,
        primarySlpBleProvider: XmlSettingsSlpProvider,
        cacheStorageFactory: CacheStorageFactory,
        deviceInteractor: DeviceInteractor,
        sdkContext: SdkContext
    ): XmlSettingsInteractor = DaggerXmlSettingsComponent.builder()
        .slnetClient(slnet.client)
        .slidClient(slid.client)
        .cacheStorage(cacheStorageFactory.appSettings)
        .fileDAO(XmlSettingsFileDAOImpl(sdkDatabase.xmlSettingsFileDao))
        .dirProvider(XmlSettingsDirProviderImpl(application))
        .streamProvider(XmlSettingsStreamProviderImpl(application))
        .workerProvider(
            slpProvider = XmlSettingsSlpProviderImpl(
                delegate = primarySlpBleProvider,
                slnetClient = slnet.client,
                deviceInteractor = deviceInteractor,
                scheduler = sdkContext.coreScheduler
            )
        )
        .xmlStringsParser(XmlStringsParserImpl())
        .xmlWidgetsParser(XmlWidgetsParserImpl())
        .xmlFormsParser(XmlFormsParserImpl(XmlFilter.Builder().addUser("authenticated").build()))
        .xmlParser(XmlParserImpl(XmlFilter.Builder().addTarget("mbi").addUser("authenticated").build()))
        .jsonParser(JsonParserImpl())
        .scheduler(sdkContext.coreScheduler)
        .build()
        .xmlSettingsInteractor

    /**
     * Wraps the generated track interactor in TrackInteractorDemoAware. isDemoEnabled reads
     * slnetConfig.demoEnabled on each call. The real delegate, with its slnet client and trackDao,
     * is built whether or not demo mode is on.
     */
    @Provides
    @SdkScope
    fun provideTrackInteractor(
        sdkDatabase: SdkDatabase,
        slnet: SlnetComponent,
        sdkContext: SdkContext
    ): TrackInteractor = TrackInteractorDemoAware(
        delegate = DaggerTrackSupportSdkComponent.builder()
            .slnetClient(slnet.client)
            .dao(TrackDAOImpl(sdkDatabase.trackDao))
            .scheduler(sdkContext.coreScheduler)
            .build()
            .trackInteractor,
        isDemoEnabled = {
            sdkContext.sdkConfig.slnetConfig.demoEnabled
        }
    )

    /**
     * Builds the security component for the repository over securityDao. Both the repository and
     * the component run on securityScheduler rather than coreScheduler. The builder also receives
     * TimeProvider and sdkConfig.securityConfig. provideAuthInteractor injects the result.
     */
    @Provides
    @SdkScope
    fun provideLockInteractor(
        timeProvider: TimeProvider,
        sdkDatabase: SdkDatabase,
        sdkContext: SdkContext
    ): SecurityInteractor = DaggerSecuritySdkComponent.builder()
        .repository(
            repository = SecurityRepositoryImpl(
                securityDao = sdkDatabase.securityDao,
                scheduler = sdkContext.securityScheduler
            )
        )
        .timeProvider(timeProvider)
        .config(sdkContext.sdkConfig.securityConfig)
        .scheduler(sdkContext.securityScheduler)
        .build()
        .securityInteractor

    /**
     * Wraps the history interactor in HistoryInteractorDemoAware, keyed on
     * slnetConfig.demoEnabled. Its repository uses two storages built from the Application, the
     * common cache, historyDao, the slnet client and TimeProvider, with coreScheduler passed to
     * the repository.
     */
    @Provides
    @SdkScope
    fun provideHistoryInteractor(
        application: Application,
        cacheStorageFactory: CacheStorageFactory,
        slnet: SlnetComponent,
        timeProvider: TimeProvider,
        sdkDatabase: SdkDatabase,
        sdkContext: SdkContext
    ): HistoryInteractor = HistoryInteractorDemoAware(
        delegate = DaggerHistorySdkComponent.builder()
            .repository(
                repository = HistoryRepositoryImpl(
                    historyStorage = HistoryStorageImpl(application),
                    historyDayLoadedStorage = HistoryDayLoadedStorageImpl(application),
                    cacheStorage = cacheStorageFactory.common,
                    historyDao = sdkDatabase.historyDao,
                    slnetClient = slnet.client,
                    timeProvider = timeProvider,
                    scheduler = sdkContext.coreScheduler
                )
            )
            .build()
            .historyInteractor,
        isDemoEnabled = {
            sdkContext.sdkConfig.slnetConfig.demoEnabled
        }
    )

    /**
     * Every scheduler the command interactor is given here is cmdScheduler: the fallback GSM
     * worker, the repository and the component all use it. CmdWorkerProviderImpl receives the
     * injected CmdWorkerProvider as delegate and an inline fallback provider. The repository takes
     * cmdConfig.priorityList and uses both the common and userSettings caches. The command storage
     * is built from the Application.
     */
    @Provides
    @SdkScope
    fun provideCmdInteractor(
        application: Application,
        delegate: CmdWorkerProvider,
        slnet: SlnetComponent,
        cacheStorageFactory: CacheStorageFactory,
        deviceDAO: DeviceDAO,
        timeProvider: TimeProvider,
        sdkContext: SdkContext
    ): CmdInteractor = DaggerCmdSdkComponent.builder()
        .timeProvider(timeProvider)
        .storage(storage = CmdStorageImpl(application))
        .workerProvider(
            workerProvider = CmdWorkerProviderImpl(
                delegate = delegate,
                defaultWorkerProvider = object : CmdWorkerProvider {
                    // The fallback provider ignores the task argument and hands back a GSM worker
                    // for any task.
                    override fun getWorker(task: CmdTask): Single<CmdWorker> {
                        // Single.just wraps a value that already exists, so a new CmdWorkerGsm is
                        // constructed on each getWorker call, even if the Single is never
                        // subscribed. Each worker is given slnet.client and slnet.deviceLooper.
                        return Single.just(
                            CmdWorkerGsm(
                                slnetClient = slnet.client,
                                slnetDeviceLooper = slnet.deviceLooper,
                                scheduler = sdkContext.cmdScheduler
                            )
                        )
                    }
                }
            )
        )
        .repository(
            repository = CmdRepositoryImpl(
                cacheStorage = cacheStorageFactory.common,
                slnetClient = slnet.client,
                deviceDAO = deviceDAO,
                timeProvider = timeProvider,
                priorityList = sdkContext.sdkConfig.cmdConfig.priorityList,
                userCacheStorage = cacheStorageFactory.userSettings,
                scheduler = sdkContext.cmdScheduler
            )
        )
        .scheduler(sdkContext.cmdScheduler)
        .build()
        .cmdInteractor

    /**
     * The wizard component runs on singleScheduler rather than coreScheduler. Its wizard storage
     * and SMS manager are built from the Application, and its user repository from the slnet
     * client, all inside this provider.
     */
    @Provides
    @SdkScope
    fun provideWizardInteractor(
        application: Application,
        slnet: SlnetComponent,
        sdkContext: SdkContext
    ): WizardInteractor = DaggerWizardSdkComponent.builder()
        .wizardStorage(
            wizardStorage = WizardStorageImpl(application)
        )
        .userRepository(
            userRepository = UserRepositoryImpl(slnet.client)
        )
        .smsManager(
            smsManager = SmsManagerImpl(application)
        )
        .scheduler(sdkContext.singleScheduler)
        .build()
        .wizardInteractor

    /**
     * Builds two repositories. The app settings one combines a storage tied to mapConfig, the
     * common cache, the slnet client, the full sdkConfig, a FileHelperImpl and TimeProvider. The
     * user settings one sits on the userSettings cache. Both repositories and the component use
     * coreScheduler.
     */
    @Provides
    @SdkScope
    fun provideAppSettingsInteractor(
        application: Application,
        cacheStorageFactory: CacheStorageFactory,
        slnet: SlnetComponent,
        timeProvider: TimeProvider,
        sdkContext: SdkContext
    ): AppSettingsInteractor = DaggerAppSettingsSdkComponent.builder()
        .appSettingsRepository(
            repository = AppSettingsRepositoryImpl(
                storage = AppSettingsStorageImpl(
                    context = application,
                    mapConfig = sdkContext.sdkConfig.mapConfig
                ),
                cacheStorage = cacheStorageFactory.common,
                slnetClient = slnet.client,
                sdkConfig = sdkContext.sdkConfig,
                fileHelper = FileHelperImpl(application),
                timeProvider = timeProvider,
                scheduler = sdkContext.coreScheduler
            )
        )
        .userSettingsRepository(
            repository = UserSettingsRepositoryImpl(
                cacheStorage = cacheStorageFactory.userSettings,
                scheduler = sdkContext.coreScheduler
            )
        )
        .scheduler(sdkContext.coreScheduler)
        .build()
        .appSettingsInteractor

    /**
     * The news repository takes the slnet client as newsClient, keeps its cache in userSettings,
     * and receives coreScheduler as newsScheduler.
     */
    @Provides
    @SdkScope
    fun provideNewsInteractor(
        slnet: SlnetComponent,
        cacheStorageFactory: CacheStorageFactory,
        sdkContext: SdkContext,
        timeProvider: TimeProvider
    ): NewsInteractor = DaggerNewsSdkComponent.builder()
        .repository(
            repository = NewsRepositoryImpl(
                newsClient = slnet.client,
                cacheStorage = cacheStorageFactory.userSettings,
                newsScheduler = sdkContext.coreScheduler,
                timeProvider = timeProvider
            )
        )
        .scheduler(sdkContext.coreScheduler)
        .build()
        .newsInteractor

    /**
     * The maps interactor takes its client from MapsComponent rather than slnet, so its requests
     * go through the maps endpoint configured in provideMapsComponent.
     */
    @Provides
    @SdkScope
    fun provideMapsInteractor(
        maps: MapsComponent,
        sdkContext: SdkContext
    ): MapsInteractor = DaggerMapsComponent.builder()
        .scheduler(scheduler = sdkContext.coreScheduler)
        .repository(
            repository = MapsRepositoryImpl(
                mapsClient = maps.client,
                scheduler = sdkContext.coreScheduler
            )
        )
        .build()
        .mapsInteractor

    /**
     * The diagnostics repository wraps only a settings storage built from the Application, with
     * coreScheduler. It gets no network client or cache storage.
     */
    @Provides
    @SdkScope
    fun provideDiagnosticsInteractor(
        application: Application,
        sdkContext: SdkContext
    ): DiagnosticsInteractor = DaggerDiagnosticsSdkComponent.builder()
        .repository(
            repository = DiagnosticsRepositoryImpl(
                storage = DiagnosticsSettingsStorageImpl(application),
                scheduler = sdkContext.coreScheduler
            )
        )
        .scheduler(sdkContext.coreScheduler)
        .build()
        .diagnosticsInteractor

    /**
     * The scoring repository pairs the slnet client with coreScheduler.
     */
    @Provides
    @SdkScope
    fun provideScoringInteractor(
        slnet: SlnetComponent,
        sdkContext: SdkContext
    ): ScoringInteractor = DaggerScoringSdkComponent.builder()
        .repository(
            repository = ScoringRepositoryImpl(
                slnetClient = slnet.client,
                scheduler = sdkContext.coreScheduler
            )
        )
        .scheduler(sdkContext.coreScheduler)
        .build()
        .scoringInteractor

    /**
     * The alarm widget repository takes the Application as context and coreScheduler. It gets no
     * cache storage or network client.
     */
    @Provides
    @SdkScope
    fun provideAlarmWidgetInteractor(
        application: Application,
        sdkContext: SdkContext
    ): AlarmWidgetInteractor = DaggerAlarmWidgetSdkComponent.builder()
        .repository(
            repository = AlarmWidgetRepositoryImpl(
                context = application,
                scheduler = sdkContext.coreScheduler
            )
        )
        .scheduler(sdkContext.coreScheduler)
        .build()
        .alarmWidgetInteractor

    /**
     * Scoped so that VehicleDownloaderImpl and VehiclesRepositoryImpl share one directory provider
     * configured from vehiclesConfig.
     */
    @Provides
    @SdkScope
    fun provideVehiclesDirProvider(
        application: Application,
        sdkContext: SdkContext
    ): VehiclesDirProvider = VehiclesDirProviderImpl(
        context = application,
        vehiclesConfig = sdkContext.sdkConfig.vehiclesConfig
    )

    /**
     * The vehicle downloader receives the scoped VehiclesDirProvider as dirProvider,
     * vehiclesConfig as config, and coreScheduler.
     */
    @Provides
    @SdkScope
    fun provideVehicleDownloader(
        application: Application,
        vehiclesDirProvider: VehiclesDirProvider,
        sdkContext: SdkContext
    ): VehicleDownloader = VehicleDownloaderImpl(
        context = application,
        dirProvider = vehiclesDirProvider,
        config = sdkContext.sdkConfig.vehiclesConfig,
        scheduler = sdkContext.coreScheduler
    )

    /**
     * The vehicles repository gathers the common cache, vehicleDao, the slnet client as
     * vehiclesClient, both downloaders, both directory providers, the icons and vehicles configs,
     * TimeProvider and DensityProvider. The downloaders and directory providers are the scoped
     * instances from the neighbouring providers, so the repository and the downloaders are built
     * with the same directory provider objects.
     */
    @Provides
    @SdkScope
    fun provideVehiclesInteractor(
        cacheStorageFactory: CacheStorageFactory,
        sdkDatabase: SdkDatabase,
        slnet: SlnetComponent,
        iconsDownloader: IconsDownloader,
        iconsDirProvider: IconsDirProvider,
        vehicleDownloader: VehicleDownloader,
        vehiclesDirProvider: VehiclesDirProvider,
        timeProvider: TimeProvider,
        densityProvider: DensityProvider,
        sdkContext: SdkContext
    ): VehiclesInteractor = DaggerVehiclesSdkComponent.builder()
        .repository(
            repository = VehiclesRepositoryImpl(
                cacheStorage = cacheStorageFactory.common,
                vehicleDao = sdkDatabase.vehicleDao,
                vehiclesClient = slnet.client,
                vehicleDownloader = vehicleDownloader,
                iconsDownloader = iconsDownloader,
                iconsDirProvider = iconsDirProvider,
                iconsConfig = sdkContext.sdkConfig.iconsConfig,
                timeProvider = timeProvider,
                vehiclesDirProvider = vehiclesDirProvider,
                vehiclesConfig = sdkContext.sdkConfig.vehiclesConfig,
                densityProvider = densityProvider,
                scheduler = sdkContext.coreScheduler
            )
        )
        .scheduler(sdkContext.coreScheduler)
        .build()
        .vehiclesInteractor

    /**
     * Configured from iconsConfig. The same instance goes to IconsDownloaderImpl and to the
     * vehicles repository.
     */
    @Provides
    @SdkScope
    fun provideIconsDirProvider(
        application: Application,
        sdkContext: SdkContext
    ): IconsDirProvider = IconsDirProviderImpl(
        context = application,
        iconsConfig = sdkContext.sdkConfig.iconsConfig
    )

    /**
     * Built from the Application and used by the vehicles repository.
     */
    @Provides
    @SdkScope
    fun provideDensityProvider(
        application: Application
    ): DensityProvider = DensityProviderImpl(application)

    /**
     * Follows provideVehicleDownloader but uses iconsConfig and the scoped IconsDirProvider.
     */
    @Provides
    @SdkScope
    fun provideIconsDownloader(
        application: Application,
        iconsDirProvider: IconsDirProvider,
        sdkContext: SdkContext
    ): IconsDownloader = IconsDownloaderImpl(
        context = application,
        dirProvider = iconsDirProvider,
        config = sdkContext.sdkConfig.iconsConfig,
        scheduler = sdkContext.coreScheduler
    )

    /**
     * The OBD gateway pairs the slnet client with coreScheduler.
     */
    @Provides
    @SdkScope
    fun provideObdInteractor(
        slnet: SlnetComponent,
        sdkContext: SdkContext
    ): ObdInteractor = DaggerObdSdkComponent.builder()
        .gateway(
            gateway = ObdGatewayImpl(
                slnetClient = slnet.client,
                scheduler = sdkContext.coreScheduler
            )
        )
        .scheduler(sdkContext.coreScheduler)
        .build()
        .obdInteractor

    /**
     * The agreement repository uses the slnet client and the shared DeviceDAO on coreScheduler.
     */
    @Provides
    @SdkScope
    fun provideAgreementInteractor(
        slnet: SlnetComponent,
        deviceDAO: DeviceDAO,
        sdkContext: SdkContext
    ): AgreementInteractor = DaggerAgreementSdkComponent.builder()
        .repository(
            repository = AgreementRepositoryImpl(
                slnetClient = slnet.client,
                deviceDAO = deviceDAO,
                scheduler = sdkContext.coreScheduler
            )
        )
        .scheduler(sdkContext.coreScheduler)
        .build()
        .agreementInteractor

    /**
     * The feedback repository uses the slid client rather than slnet and is given
     * slidConfig.endpoint separately. It also uses the common cache, TimeProvider and the
     * description provider from provideFeedbackDescriptionProvider.
     */
    @Provides
    @SdkScope
    fun provideFeedbackInteractor(
        slid: SlidComponent,
        feedbackDescriptionProvider: FeedbackDescriptionProvider,
        cacheStorageFactory: CacheStorageFactory,
        timeProvider: TimeProvider,
        sdkContext: SdkContext
    ): FeedbackInteractor = DaggerFeedbackSdkComponent.builder()
        .repository(
            repository = FeedbackRepositoryImpl(
                slidClient = slid.client,
                slidEndpoint = sdkContext.sdkConfig.slidConfig.endpoint,
                descriptionProvider = feedbackDescriptionProvider,
                cacheStorage = cacheStorageFactory.common,
                timeProvider = timeProvider,
                scheduler = sdkContext.coreScheduler
            )
        )
        .scheduler(sdkContext.coreScheduler)
        .build()
        .feedbackInteractor

    /**
     * The description provider receives the Application, DeviceDAO, UserIdStorage,
     * AndroidIdProvider and the whole SdkContext. It is injected into provideFeedbackInteractor.
     */
    @Provides
    @SdkScope
    fun provideFeedbackDescriptionProvider(
        application: Application,
        deviceDAO: DeviceDAO,
        userIdStorage: UserIdStorage,
        androidIdProvider: AndroidIdProvider,
        sdkContext: SdkContext
    ): FeedbackDescriptionProvider = FeedbackDescriptionProviderImpl(
        application = application,
        deviceDAO = deviceDAO,
        userIdStorage = userIdStorage,
        androidIdProvider = androidIdProvider,
        sdkContext = sdkContext
    )

    /**
     * The telemetry repository joins a settings storage built from the Application with
     * telemetryDao on coreScheduler. No network client is passed here.
     */
    @Provides
    @SdkScope
    fun provideTelemetryInteractor(
        application: Application,
        sdkDatabase: SdkDatabase,
        sdkContext: SdkContext
    ): TelemetryInteractor = DaggerTelemetrySdkComponent.builder()
        .repository(
            repository = TelemetryRepositoryImpl(
                storage = TelemetrySettingsStorageImpl(application),
                telemetryDao = sdkDatabase.telemetryDao,
                scheduler = sdkContext.coreScheduler
            )
        )
        .scheduler(sdkContext.coreScheduler)
        .build()
        .telemetryInteractor

    /**
     * Builds four widget repositories, each on the same userSettings cache and coreScheduler. Of
     * the four, only WidgetRepositoryImpl also gets the Application and TimeProvider.
     */
    @Provides
    @SdkScope
    fun provideWidgetInteractor(
        application: Application,
        cacheStorageFactory: CacheStorageFactory,
        timeProvider: TimeProvider,
        sdkContext: SdkContext
    ): WidgetInteractor = DaggerWidgetSdkComponent.builder()
        .repository(
            repository = WidgetRepositoryImpl(
                context = application,
                cacheStorage = cacheStorageFactory.userSettings,
                timeProvider = timeProvider,
                scheduler = sdkContext.coreScheduler
            )
        )
        .widgetIdRepository(
            widgetIdRepository = WidgetIdRepositoryImpl(
                cacheStorage = cacheStorageFactory.userSettings,
                scheduler = sdkContext.coreScheduler
            )
        )
        .widgetSettingsRepository(
            widgetSettingsRepository = WidgetSettingsRepositoryImpl(
                cacheStorage = cacheStorageFactory.userSettings,
                scheduler = sdkContext.coreScheduler
            )
        )
        .widgetUpdateRepository(
            widgetUpdateRepository = WidgetUpdateRepositoryImpl(
                cacheStorage = cacheStorageFactory.userSettings,
                scheduler = sdkContext.coreScheduler
            )
        )
        .scheduler(sdkContext.coreScheduler)
        .build()
        .widgetInteractor

    /**
     * The repository receives sdkContext.remoteConfig, the same instance given to the feature
     * config component.
     */
    @Provides
    @SdkScope
    fun provideServiceMessageInteractor(
        cacheStorageFactory: CacheStorageFactory,
        timeProvider: TimeProvider,
        sdkContext: SdkContext
    ): ServiceMessageInteractor = DaggerRemoteConfigSdkComponent.builder()
        .repository(
            repository = ServiceMessageRepositoryImpl(
                remoteConfig = sdkContext.remoteConfig,
                cacheStorage = cacheStorageFactory.common,
                timeProvider = timeProvider,
                scheduler = sdkContext.coreScheduler
            )
        )
        .scheduler(sdkContext.coreScheduler)
        .build()
        .serviceMessageInteractor

    /**
     * The sharing repository combines the slnet client and TimeProvider on coreScheduler.
     */
    @Provides
    @SdkScope
    fun provideSharingInteractor(
        slnet: SlnetComponent,
        timeProvider: TimeProvider,
        sdkContext: SdkContext
    ): SharingInteractor = DaggerSharingSdkComponent.builder()
        .repository(
            repository = SharingRepositoryImpl(
                slnetClient = slnet.client,
                timeProvider = timeProvider,
                scheduler = sdkContext.coreScheduler
            )
        )
        .build()
        .sharingInteractor
}
