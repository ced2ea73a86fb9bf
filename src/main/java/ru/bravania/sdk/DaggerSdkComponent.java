/*
 * Builds and holds the SDK's object graph. The builder collects nine caller-supplied objects,
 * checks that each one is set, and passes them with a new SdkModule to SdkComponentImpl. Its
 * initialize step wraps each supplied object in a constant provider and wraps each SdkModule
 * factory in a DoubleCheck provider, so each module-made object is created on first request and
 * then reused for the life of that component. The public getters call get() on the matching
 * provider, which builds any needed dependencies through the providers handed to each factory.
 * Order inside initialize matters: a factory takes the current value of each provider field when
 * it is created, so a field must be assigned before any factory that receives it.
 */
package ru.bravania.sdk;

import android.app.Application;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.gardavex.sdk.spotlight.domain.SpotlightInteractor;
import ru.bravania.lib.maps.MapsComponent;
import ru.bravania.lib.slid.SlidComponent;
import ru.bravania.lib.slid.auth.AuthenticationStorage;
import ru.bravania.lib.slid.demo.SlidDemoComponent;
import ru.bravania.lib.slnet.SlnetComponent;
import ru.bravania.lib.slnet.auth.CleanableCookieJar;
import ru.bravania.lib.slnet.auth.CredentialsProvider;
import ru.bravania.lib.slnet.auth.UserIdStorage;
import ru.bravania.lib.slnet.demo.SlnetDemoComponent;
import ru.bravania.lib.time.TimeProvider;
import ru.bravania.sdk.agreement.domain.AgreementInteractor;
import ru.bravania.sdk.alarmwidget.domain.AlarmWidgetInteractor;
import ru.bravania.sdk.android.unique.AndroidIdProvider;
import ru.bravania.sdk.appsettings.domain.AppSettingsInteractor;
import ru.bravania.sdk.auth.data.AppDataProvider;
import ru.bravania.sdk.auth.domain.AuthInteractor;
import ru.bravania.sdk.cache.CacheStorageFactory;
import ru.bravania.sdk.cmd.domain.CmdInteractor;
import ru.bravania.sdk.cmd.domain.engine.CmdWorkerProvider;
import ru.bravania.sdk.common.bluetooth.BluetoothManager;
import ru.bravania.sdk.common.network.NetworkManager;
import ru.bravania.sdk.connection.domain.ConnectionGateway;
import ru.bravania.sdk.connection.domain.ConnectionInteractor;
import ru.bravania.sdk.db.SdkDatabase;
import ru.bravania.sdk.device.data.DeviceDAO;
import ru.bravania.sdk.device.data.bluetooth.BluetoothDeviceManagerProvider;
import ru.bravania.sdk.device.data.bluetooth.VinManagerProvider;
import ru.bravania.sdk.device.domain.DeviceInteractor;
import ru.bravania.sdk.diagnostics.domain.DiagnosticsInteractor;
import ru.bravania.sdk.featureconfig.domain.FeatureConfigInteractor;
import ru.bravania.sdk.featureconfig.domain.UrlsStorage;
import ru.bravania.sdk.feedback.domain.FeedbackDescriptionProvider;
import ru.bravania.sdk.feedback.domain.FeedbackInteractor;
import ru.bravania.sdk.history.domain.HistoryInteractor;
import ru.bravania.sdk.maps.domain.MapsInteractor;
import ru.bravania.sdk.news.domain.NewsInteractor;
import ru.bravania.sdk.obd.domain.ObdInteractor;
import ru.bravania.sdk.profile.domain.ProfileInteractor;
import ru.bravania.sdk.scoring.domain.ScoringInteractor;
import ru.bravania.sdk.security.domain.SecurityInteractor;
import ru.bravania.sdk.servicemessage.domain.ServiceMessageInteractor;
import ru.bravania.sdk.settings.domain.SettingsInteractor;
import ru.bravania.sdk.sharing.domain.SharingInteractor;
import ru.bravania.sdk.telemetry.domain.TelemetryInteractor;
import ru.bravania.sdk.tracksupport.domain.TrackInteractor;
import ru.bravania.sdk.trunk.domain.TrunkInteractor;
import ru.bravania.sdk.user.domain.UserInteractor;
import ru.bravania.sdk.vehicles.data.DensityProvider;
import ru.bravania.sdk.vehicles.data.IconsDirProvider;
import ru.bravania.sdk.vehicles.data.IconsDownloader;
import ru.bravania.sdk.vehicles.data.VehicleDownloader;
import ru.bravania.sdk.vehicles.data.VehiclesDirProvider;
import ru.bravania.sdk.vehicles.domain.VehiclesInteractor;
import ru.bravania.sdk.widget.domain.WidgetInteractor;
import ru.bravania.sdk.wizard.domain.WizardInteractor;
import ru.bravania.sdk.xmlsettings.data.XmlSettingsSlpProvider;
import ru.bravania.sdk.xmlsettings.domain.XmlSettingsInteractor;

/**
 * Entry point for callers: instances come only from builder(), since the constructor is private
 * and the implementation and builder classes are private nested types.
 */
@SuppressWarnings("all")
final public class DaggerSdkComponent {
  /**
   * The class has only static members and nested types, so it is never instantiated.
   */
  private DaggerSdkComponent() {
  }

  /**
   * Returns a new Builder on each call, so separate call sites never share half-filled builder
   * state. Each build() then produces its own graph with its own cached instances.
   */
  public static SdkComponent.Builder builder() {
    return new Builder();
  }

  /**
   * One Provider field per binding. Module-made bindings are DoubleCheck-wrapped, so each is a
   * single instance per SdkComponentImpl. Two components built separately hold two separate sets
   * of interactors, even when they share the supplied objects.
   */
  static private final class SdkComponentImpl implements SdkComponent {
    /**
     * Kept as a plain field because getVinManagerProvider returns it directly. initialize never
     * wraps it in a provider, so no factory here receives it.
     */
    private final VinManagerProvider vinManagerProvider;

    /**
     * Same object that timeProvider2 wraps. getTimeProvider returns this field without a provider
     * lookup, while factories receive timeProvider2, so both paths see one instance.
     */
    private final TimeProvider timeProvider;

    private final SdkComponentImpl sdkComponentImpl = this;

    /**
     * Constant provider around the caller's Application. Most factories that need Android
     * resources or storage take it.
     */
    private Provider<Application> applicationProvider;

    private Provider<SlidDemoComponent> provideSlidDemoComponentProvider;

    private Provider<AuthenticationStorage> provideAuthenticationStorageProvider;

    private Provider<AndroidIdProvider> provideAndroidIdProvider;

    private Provider<CacheStorageFactory> provideCacheStorageFactoryProvider;

    /**
     * Constant provider around the caller's database. The security, vehicles, track, XML settings,
     * history and telemetry interactors all receive this same object, as does the DeviceDAO
     * factory.
     */
    private Provider<SdkDatabase> sdkDatabaseProvider;

    private Provider<UserIdStorage> provideUserIdStorageProvider;

    private Provider<SlidComponent> provideSlidComponentProvider;

    /**
     * Provider view of the same TimeProvider stored in timeProvider. It is passed to the Slnet
     * demo component, the cache storage factory and most time-aware interactors.
     */
    private Provider<TimeProvider> timeProvider2;

    private Provider<SlnetDemoComponent> provideSlnetDemoComponentProvider;

    private Provider<CleanableCookieJar> provideCookieJarProvider;

    private Provider<CredentialsProvider> provideCredentialsProvider;

    private Provider<ConnectionGateway> provideConnectionGatewayProvider;

    private Provider<SlnetComponent> provideSlnetComponentProvider;

    /**
     * Constant provider around the caller's SdkContext. Most factories in initialize receive it,
     * so every object built from it sees the same context.
     */
    private Provider<SdkContext> sdkContextProvider;

    private Provider<AppDataProvider> provideAppDataProvider;

    /**
     * Declared as SecurityInteractor and exposed through getSecurityInteractor. AuthInteractor's
     * factory also receives it, so both share one instance.
     */
    private Provider<SecurityInteractor> provideLockInteractorProvider;

    private Provider<AuthInteractor> provideAuthInteractorProvider;

    private Provider<UserInteractor> provideUserInteractorProvider;

    private Provider<NetworkManager> provideNetworkManagerProvider;

    private Provider<DeviceDAO> provideDeviceDAOProvider;

    /**
     * This and the bluetooth fields below wrap caller-supplied objects in constant providers. They
     * are never built by SdkModule, so their lifetime belongs to the caller.
     */
    private Provider<BluetoothDeviceManagerProvider> bluetoothDeviceManagerProvider;

    private Provider<BluetoothManager> bluetoothManagerProvider;

    private Provider<DeviceInteractor> provideDeviceInteractorProvider;

    private Provider<ConnectionInteractor> provideConnectionInteractorProvider;

    private Provider<ProfileInteractor> provideProfileInteractorProvider;

    private Provider<SettingsInteractor> provideSettingsInteractorProvider;

    private Provider<ScoringInteractor> provideScoringInteractorProvider;

    private Provider<IconsDirProvider> provideIconsDirProvider;

    private Provider<IconsDownloader> provideIconsDownloaderProvider;

    private Provider<VehiclesDirProvider> provideVehiclesDirProvider;

    private Provider<VehicleDownloader> provideVehicleDownloaderProvider;

    private Provider<DensityProvider> provideDensityProvider;

    private Provider<VehiclesInteractor> provideVehiclesInteractorProvider;

    private Provider<ObdInteractor> provideObdInteractorProvider;

    private Provider<TrackInteractor> provideTrackInteractorProvider;

    private Provider<XmlSettingsSlpProvider> bluetoothXmlSettingsProvider;

    private Provider<XmlSettingsInteractor> provideXmlSettingsInteractorProvider;

    private Provider<HistoryInteractor> provideHistoryInteractorProvider;

    private Provider<CmdWorkerProvider> bluetoothCmdWorkerProvider;

    private Provider<CmdInteractor> provideCmdInteractorProvider;

    private Provider<WizardInteractor> provideWizardInteractorProvider;

    private Provider<AppSettingsInteractor> provideAppSettingsInteractorProvider;

    private Provider<DiagnosticsInteractor> provideDiagnosticsInteractorProvider;

    private Provider<FeedbackDescriptionProvider> provideFeedbackDescriptionProvider;

    private Provider<FeedbackInteractor> provideFeedbackInteractorProvider;

    private Provider<AgreementInteractor> provideAgreementInteractorProvider;

    private Provider<TelemetryInteractor> provideTelemetryInteractorProvider;

    private Provider<WidgetInteractor> provideWidgetInteractorProvider;

    private Provider<ServiceMessageInteractor> provideServiceMessageInteractorProvider;

    private Provider<NewsInteractor> provideNewsInteractorProvider;

    private Provider<SpotlightInteractor> provideSpotlightInteractorProvider;

    private Provider<TrunkInteractor> provideTrunkInteractorProvider;

    private Provider<UrlsStorage> provideUrlsStorageProvider;

    private Provider<FeatureConfigInteractor> provideFeatureConfigInteractorProvider;

    private Provider<AlarmWidgetInteractor> provideAlarmWidgetInteractorProvider;

    private Provider<SharingInteractor> provideSharingInteractorProvider;

    private Provider<MapsInteractor> provideMapsInteractorProvider;

    /**
     * One OkHttpClient per component. The Slid component, the Slnet component and the Maps
     * component all receive this provider, so they share the client and whatever it pools.
     */
    private Provider<OkHttpClient> provideTransportProvider;

    private Provider<MapsComponent> provideMapsComponentProvider;

    /**
     * Stores the two objects that getters return directly, then builds all providers.
     * sdkModuleParam is not kept in a field; it lives on only inside the factories that received
     * it.
     */
    private SdkComponentImpl(SdkModule sdkModuleParam, Application applicationParam,
        TimeProvider timeProviderParam, VinManagerProvider vinManagerProviderParam,
        CmdWorkerProvider bluetoothCmdWorkerProviderParam,
        BluetoothDeviceManagerProvider bluetoothDeviceManagerProviderParam,
        BluetoothManager bluetoothManagerParam, XmlSettingsSlpProvider bluetoothXmlSettingsProviderParam,
        SdkDatabase sdkDatabaseParam, SdkContext sdkContextParam) {
      this.timeProvider = timeProviderParam;
      this.vinManagerProvider = vinManagerProviderParam;
      initialize(sdkModuleParam, applicationParam, timeProviderParam, vinManagerProviderParam, bluetoothCmdWorkerProviderParam, bluetoothDeviceManagerProviderParam, bluetoothManagerParam, bluetoothXmlSettingsProviderParam, sdkDatabaseParam, sdkContextParam);
    }

    /**
     * Assigns every provider field once, in dependency order. The final parameters are only read
     * here, and nothing outside this method assigns these fields, so after the constructor returns
     * the graph is fixed.
     */
    private void initialize(final SdkModule sdkModuleParam, final Application applicationParam,
        final TimeProvider timeProviderParam, final VinManagerProvider vinManagerProviderParam,
        final CmdWorkerProvider bluetoothCmdWorkerProviderParam,
        final BluetoothDeviceManagerProvider bluetoothDeviceManagerProviderParam,
        final BluetoothManager bluetoothManagerParam,
        final XmlSettingsSlpProvider bluetoothXmlSettingsProviderParam,
        final SdkDatabase sdkDatabaseParam, final SdkContext sdkContextParam) {
      // The application and context providers come first because the first factory created below,
      // and most after it, take one or both.
      this.applicationProvider = InstanceFactory.create(applicationParam);
      this.sdkContextProvider = InstanceFactory.create(sdkContextParam);
      this.provideSlidDemoComponentProvider = DoubleCheck.provider(SdkModule_ProvideSlidDemoComponentFactory.create(sdkModuleParam, applicationProvider, sdkContextProvider));
      // Transport must be assigned before provideSlidComponentProvider is created two lines below.
      // Otherwise that factory would hold a null provider and fail when first asked for a
      // component.
      this.provideTransportProvider = DoubleCheck.provider(SdkModule_ProvideTransportFactory.create(sdkModuleParam));
      // Authentication storage feeds two consumers: the Slid component and the credentials
      // provider. Both of those are created later, so this line has to come first.
      this.provideAuthenticationStorageProvider = DoubleCheck.provider(SdkModule_ProvideAuthenticationStorageFactory.create(sdkModuleParam, applicationProvider, sdkContextProvider));
      // The Slid component combines the demo component, the shared transport and the
      // authentication storage. Profile, feedback, XML settings and auth interactors receive this
      // one instance.
      this.provideSlidComponentProvider = DoubleCheck.provider(SdkModule_ProvideSlidComponentFactory.create(sdkModuleParam, provideSlidDemoComponentProvider, provideTransportProvider, provideAuthenticationStorageProvider, sdkContextProvider));
      // User id storage is shared by the Slnet demo component, the Slnet component, the cache
      // storage factory, feedback description and feature config, so all of them read the same
      // store.
      this.provideUserIdStorageProvider = DoubleCheck.provider(SdkModule_ProvideUserIdStorageFactory.create(sdkModuleParam, applicationProvider, sdkContextProvider));
      // Assigned here, just before its first consumer on the next line. If it were moved below
      // that line, the Slnet demo factory would capture null.
      this.timeProvider2 = InstanceFactory.create(timeProviderParam);
      this.provideSlnetDemoComponentProvider = DoubleCheck.provider(SdkModule_ProvideSlnetDemoComponentFactory.create(sdkModuleParam, applicationProvider, provideUserIdStorageProvider, sdkContextProvider, timeProvider2));
      this.provideCookieJarProvider = DoubleCheck.provider(SdkModule_ProvideCookieJarFactory.create(sdkModuleParam, applicationProvider));
      this.provideCredentialsProvider = DoubleCheck.provider(SdkModule_ProvideCredentialsProviderFactory.create(sdkModuleParam, provideAuthenticationStorageProvider));
      this.provideConnectionGatewayProvider = DoubleCheck.provider(SdkModule_ProvideConnectionGatewayFactory.create(sdkModuleParam, sdkContextProvider));
      // The Slnet component takes seven providers, all assigned above. Many interactors below
      // receive it, so it is built once and then shared by every networked interactor.
      this.provideSlnetComponentProvider = DoubleCheck.provider(SdkModule_ProvideSlnetComponentFactory.create(sdkModuleParam, provideSlnetDemoComponentProvider, provideCookieJarProvider, provideUserIdStorageProvider, provideCredentialsProvider, provideTransportProvider, provideConnectionGatewayProvider, sdkContextProvider));
      this.provideAppDataProvider = DoubleCheck.provider(SdkModule_ProvideAppDataProviderFactory.create(sdkModuleParam, applicationProvider, sdkContextProvider));
      // Database provider assigned just before the security interactor factory, its first consumer
      // in this sequence.
      this.sdkDatabaseProvider = InstanceFactory.create(sdkDatabaseParam);
      this.provideLockInteractorProvider = DoubleCheck.provider(SdkModule_ProvideLockInteractorFactory.create(sdkModuleParam, timeProvider2, sdkDatabaseProvider, sdkContextProvider));
      // AuthInteractor needs Slid, Slnet, app data and the security interactor. On its first get()
      // it pulls each of these through their DoubleCheck providers and builds any that do not
      // exist yet.
      this.provideAuthInteractorProvider = DoubleCheck.provider(SdkModule_ProvideAuthInteractorFactory.create(sdkModuleParam, applicationProvider, provideSlidComponentProvider, provideSlnetComponentProvider, provideAppDataProvider, provideLockInteractorProvider, sdkContextProvider));
      this.provideAndroidIdProvider = DoubleCheck.provider(SdkModule_ProvideAndroidIdProviderFactory.create(sdkModuleParam, applicationProvider));
      this.provideDeviceDAOProvider = DoubleCheck.provider(SdkModule_ProvideDeviceDAOFactory.create(sdkModuleParam, sdkDatabaseProvider));
      // The cache storage factory takes user id storage, the application and time. Many
      // interactors below receive this single factory instance.
      this.provideCacheStorageFactoryProvider = DoubleCheck.provider(SdkModule_ProvideCacheStorageFactoryFactory.create(sdkModuleParam, provideUserIdStorageProvider, applicationProvider, timeProvider2));
      this.provideUserInteractorProvider = DoubleCheck.provider(SdkModule_ProvideUserInteractorFactory.create(sdkModuleParam, provideAndroidIdProvider, provideSlnetComponentProvider, provideDeviceDAOProvider, provideCacheStorageFactoryProvider, sdkContextProvider));
      this.provideNetworkManagerProvider = DoubleCheck.provider(SdkModule_ProvideNetworkManagerFactory.create(sdkModuleParam, applicationProvider));
      // The two bluetooth constants are set right before the device interactor, which is the only
      // factory here that takes them.
      this.bluetoothDeviceManagerProvider = InstanceFactory.create(bluetoothDeviceManagerProviderParam);
      this.bluetoothManagerProvider = InstanceFactory.create(bluetoothManagerParam);
      // The device interactor must be assigned before the XML settings factory, which receives
      // this provider a few lines below.
      this.provideDeviceInteractorProvider = DoubleCheck.provider(SdkModule_ProvideDeviceInteractorFactory.create(sdkModuleParam, provideCacheStorageFactoryProvider, provideNetworkManagerProvider, bluetoothDeviceManagerProvider, bluetoothManagerProvider, provideSlnetComponentProvider, provideDeviceDAOProvider, sdkContextProvider));
      this.provideConnectionInteractorProvider = DoubleCheck.provider(SdkModule_ProvideConnectionInteractorFactory.create(sdkModuleParam, provideConnectionGatewayProvider, sdkContextProvider));
      this.provideProfileInteractorProvider = DoubleCheck.provider(SdkModule_ProvideProfileInteractorFactory.create(sdkModuleParam, provideSlidComponentProvider, sdkContextProvider));
      this.provideSettingsInteractorProvider = DoubleCheck.provider(SdkModule_ProvideSettingsInteractorFactory.create(sdkModuleParam, provideCacheStorageFactoryProvider, provideSlnetComponentProvider, provideDeviceDAOProvider, timeProvider2, sdkContextProvider));
      this.provideScoringInteractorProvider = DoubleCheck.provider(SdkModule_ProvideScoringInteractorFactory.create(sdkModuleParam, provideSlnetComponentProvider, sdkContextProvider));
      // Icon and vehicle directory providers are created before their downloaders. Each downloader
      // and the vehicles interactor then get the same directory instance.
      this.provideIconsDirProvider = DoubleCheck.provider(SdkModule_ProvideIconsDirProviderFactory.create(sdkModuleParam, applicationProvider, sdkContextProvider));
      this.provideIconsDownloaderProvider = DoubleCheck.provider(SdkModule_ProvideIconsDownloaderFactory.create(sdkModuleParam, applicationProvider, provideIconsDirProvider, sdkContextProvider));
      this.provideVehiclesDirProvider = DoubleCheck.provider(SdkModule_ProvideVehiclesDirProviderFactory.create(sdkModuleParam, applicationProvider, sdkContextProvider));
      this.provideVehicleDownloaderProvider = DoubleCheck.provider(SdkModule_ProvideVehicleDownloaderFactory.create(sdkModuleParam, applicationProvider, provideVehiclesDirProvider, sdkContextProvider));
      this.provideDensityProvider = DoubleCheck.provider(SdkModule_ProvideDensityProviderFactory.create(sdkModuleParam, applicationProvider));
      // Takes eleven providers, all assigned above. Asking for VehiclesInteractor first can
      // therefore trigger creation of the Slnet component, downloaders, directory and density
      // providers if none of them exist yet.
      this.provideVehiclesInteractorProvider = DoubleCheck.provider(SdkModule_ProvideVehiclesInteractorFactory.create(sdkModuleParam, provideCacheStorageFactoryProvider, sdkDatabaseProvider, provideSlnetComponentProvider, provideIconsDownloaderProvider, provideIconsDirProvider, provideVehicleDownloaderProvider, provideVehiclesDirProvider, timeProvider2, provideDensityProvider, sdkContextProvider));
      this.provideObdInteractorProvider = DoubleCheck.provider(SdkModule_ProvideObdInteractorFactory.create(sdkModuleParam, provideSlnetComponentProvider, sdkContextProvider));
      this.provideTrackInteractorProvider = DoubleCheck.provider(SdkModule_ProvideTrackInteractorFactory.create(sdkModuleParam, sdkDatabaseProvider, provideSlnetComponentProvider, sdkContextProvider));
      // Constant provider for the caller's XML settings provider, assigned just before its only
      // consumer.
      this.bluetoothXmlSettingsProvider = InstanceFactory.create(bluetoothXmlSettingsProviderParam);
      // Apart from AuthInteractor, this is the only interactor whose factory receives another
      // interactor's provider. Getting it builds DeviceInteractor if needed and shares the
      // instance returned by getDeviceInteractor.
      this.provideXmlSettingsInteractorProvider = DoubleCheck.provider(SdkModule_ProvideXmlSettingsInteractorFactory.create(sdkModuleParam, applicationProvider, sdkDatabaseProvider, provideSlnetComponentProvider, provideSlidComponentProvider, bluetoothXmlSettingsProvider, provideCacheStorageFactoryProvider, provideDeviceInteractorProvider, sdkContextProvider));
      this.provideHistoryInteractorProvider = DoubleCheck.provider(SdkModule_ProvideHistoryInteractorFactory.create(sdkModuleParam, applicationProvider, provideCacheStorageFactoryProvider, provideSlnetComponentProvider, timeProvider2, sdkDatabaseProvider, sdkContextProvider));
      // The caller-supplied command worker provider is wrapped just before the command interactor,
      // its only consumer here.
      this.bluetoothCmdWorkerProvider = InstanceFactory.create(bluetoothCmdWorkerProviderParam);
      this.provideCmdInteractorProvider = DoubleCheck.provider(SdkModule_ProvideCmdInteractorFactory.create(sdkModuleParam, applicationProvider, bluetoothCmdWorkerProvider, provideSlnetComponentProvider, provideCacheStorageFactoryProvider, provideDeviceDAOProvider, timeProvider2, sdkContextProvider));
      this.provideWizardInteractorProvider = DoubleCheck.provider(SdkModule_ProvideWizardInteractorFactory.create(sdkModuleParam, applicationProvider, provideSlnetComponentProvider, sdkContextProvider));
      this.provideAppSettingsInteractorProvider = DoubleCheck.provider(SdkModule_ProvideAppSettingsInteractorFactory.create(sdkModuleParam, applicationProvider, provideCacheStorageFactoryProvider, provideSlnetComponentProvider, timeProvider2, sdkContextProvider));
      this.provideDiagnosticsInteractorProvider = DoubleCheck.provider(SdkModule_ProvideDiagnosticsInteractorFactory.create(sdkModuleParam, applicationProvider, sdkContextProvider));
      // The feedback description is built from the device DAO, user id storage and Android id. It
      // must precede the feedback interactor on the next line, which receives it.
      this.provideFeedbackDescriptionProvider = DoubleCheck.provider(SdkModule_ProvideFeedbackDescriptionProviderFactory.create(sdkModuleParam, applicationProvider, provideDeviceDAOProvider, provideUserIdStorageProvider, provideAndroidIdProvider, sdkContextProvider));
      this.provideFeedbackInteractorProvider = DoubleCheck.provider(SdkModule_ProvideFeedbackInteractorFactory.create(sdkModuleParam, provideSlidComponentProvider, provideFeedbackDescriptionProvider, provideCacheStorageFactoryProvider, timeProvider2, sdkContextProvider));
      this.provideAgreementInteractorProvider = DoubleCheck.provider(SdkModule_ProvideAgreementInteractorFactory.create(sdkModuleParam, provideSlnetComponentProvider, provideDeviceDAOProvider, sdkContextProvider));
      this.provideTelemetryInteractorProvider = DoubleCheck.provider(SdkModule_ProvideTelemetryInteractorFactory.create(sdkModuleParam, applicationProvider, sdkDatabaseProvider, sdkContextProvider));
      this.provideWidgetInteractorProvider = DoubleCheck.provider(SdkModule_ProvideWidgetInteractorFactory.create(sdkModuleParam, applicationProvider, provideCacheStorageFactoryProvider, timeProvider2, sdkContextProvider));
      this.provideServiceMessageInteractorProvider = DoubleCheck.provider(SdkModule_ProvideServiceMessageInteractorFactory.create(sdkModuleParam, provideCacheStorageFactoryProvider, timeProvider2, sdkContextProvider));
      this.provideNewsInteractorProvider = DoubleCheck.provider(SdkModule_ProvideNewsInteractorFactory.create(sdkModuleParam, provideSlnetComponentProvider, provideCacheStorageFactoryProvider, sdkContextProvider, timeProvider2));
      this.provideSpotlightInteractorProvider = DoubleCheck.provider(SdkModule_ProvideSpotlightInteractorFactory.create(sdkModuleParam, sdkContextProvider, provideCacheStorageFactoryProvider));
      this.provideTrunkInteractorProvider = DoubleCheck.provider(SdkModule_ProvideTrunkInteractorFactory.create(sdkModuleParam, sdkContextProvider, provideCacheStorageFactoryProvider, timeProvider2, provideSlnetComponentProvider));
      // URL storage depends only on the application and is consumed by feature config on the next
      // line.
      this.provideUrlsStorageProvider = DoubleCheck.provider(SdkModule_ProvideUrlsStorageFactory.create(sdkModuleParam, applicationProvider));
      this.provideFeatureConfigInteractorProvider = DoubleCheck.provider(SdkModule_ProvideFeatureConfigInteractorFactory.create(sdkModuleParam, provideCacheStorageFactoryProvider, timeProvider2, provideUserIdStorageProvider, provideUrlsStorageProvider, sdkContextProvider));
      this.provideAlarmWidgetInteractorProvider = DoubleCheck.provider(SdkModule_ProvideAlarmWidgetInteractorFactory.create(sdkModuleParam, applicationProvider, sdkContextProvider));
      this.provideSharingInteractorProvider = DoubleCheck.provider(SdkModule_ProvideSharingInteractorFactory.create(sdkModuleParam, provideSlnetComponentProvider, timeProvider2, sdkContextProvider));
      // The Maps component reuses the shared transport. The maps interactor after it receives this
      // provider, so the order of these two lines is required.
      this.provideMapsComponentProvider = DoubleCheck.provider(SdkModule_ProvideMapsComponentFactory.create(sdkModuleParam, provideTransportProvider, sdkContextProvider));
      this.provideMapsInteractorProvider = DoubleCheck.provider(SdkModule_ProvideMapsInteractorFactory.create(sdkModuleParam, provideMapsComponentProvider, sdkContextProvider));
    }

    /**
     * Each getter below delegates to its DoubleCheck provider. The first call constructs the
     * interactor and its missing dependencies, and later calls return that same object.
     */
    @Override
    public AuthInteractor getAuthInteractor() {
      return provideAuthInteractorProvider.get();
    }

    @Override
    public UserInteractor getUserInteractor() {
      return provideUserInteractorProvider.get();
    }

    @Override
    public DeviceInteractor getDeviceInteractor() {
      return provideDeviceInteractorProvider.get();
    }

    @Override
    public ConnectionInteractor getConnectionInteractor() {
      return provideConnectionInteractorProvider.get();
    }

    @Override
    public ProfileInteractor getProfileInteractor() {
      return provideProfileInteractorProvider.get();
    }

    @Override
    public SettingsInteractor getSettingsInteractor() {
      return provideSettingsInteractorProvider.get();
    }

    @Override
    public ScoringInteractor getScoringInteractor() {
      return provideScoringInteractorProvider.get();
    }

    @Override
    public VehiclesInteractor getVehiclesInteractor() {
      return provideVehiclesInteractorProvider.get();
    }

    @Override
    public ObdInteractor getObdInteractor() {
      return provideObdInteractorProvider.get();
    }

    @Override
    public TrackInteractor getTrackInteractor() {
      return provideTrackInteractorProvider.get();
    }

    @Override
    public XmlSettingsInteractor getXmlSettingsInteractor() {
      return provideXmlSettingsInteractorProvider.get();
    }

    /**
     * Backed by provideLockInteractorProvider, so this returns the same instance AuthInteractor
     * was given.
     */
    @Override
    public SecurityInteractor getSecurityInteractor() {
      return provideLockInteractorProvider.get();
    }

    @Override
    public HistoryInteractor getHistoryInteractor() {
      return provideHistoryInteractorProvider.get();
    }

    @Override
    public CmdInteractor getCmdInteractor() {
      return provideCmdInteractorProvider.get();
    }

    @Override
    public WizardInteractor getWizardInteractor() {
      return provideWizardInteractorProvider.get();
    }

    @Override
    public AppSettingsInteractor getAppSettingsInteractor() {
      return provideAppSettingsInteractorProvider.get();
    }

    @Override
    public DiagnosticsInteractor getDiagnosticsInteractor() {
      return provideDiagnosticsInteractorProvider.get();
    }

    @Override
    public FeedbackInteractor getFeedbackInteractor() {
      return provideFeedbackInteractorProvider.get();
    }

    @Override
    public AgreementInteractor getAgreementInteractor() {
      return provideAgreementInteractorProvider.get();
    }

    @Override
    public TelemetryInteractor getTelemetryInteractor() {
      return provideTelemetryInteractorProvider.get();
    }

    @Override
    public WidgetInteractor getWidgetInteractor() {
      return provideWidgetInteractorProvider.get();
    }

    @Override
    public ServiceMessageInteractor getServiceMessageInteractor() {
      return provideServiceMessageInteractorProvider.get();
    }

    @Override
    public NewsInteractor getNewsInteractor() {
      return provideNewsInteractorProvider.get();
    }

    @Override
    public SpotlightInteractor getSpotlightInteractor() {
      return provideSpotlightInteractorProvider.get();
    }

    @Override
    public TrunkInteractor getTrunkInteractor() {
      return provideTrunkInteractorProvider.get();
    }

    @Override
    public FeatureConfigInteractor getFeatureConfigInteractor() {
      return provideFeatureConfigInteractorProvider.get();
    }

    @Override
    public AlarmWidgetInteractor getAlarmWidgetInteractor() {
      return provideAlarmWidgetInteractorProvider.get();
    }

    @Override
    public SharingInteractor getSharingInteractor() {
      return provideSharingInteractorProvider.get();
    }

    @Override
    public MapsInteractor getMapsInteractor() {
      return provideMapsInteractorProvider.get();
    }

    /**
     * Returns the Slid component instance that the auth, profile, XML settings and feedback
     * interactors also hold.
     */
    @Override
    public SlidComponent getSlid() {
      return provideSlidComponentProvider.get();
    }

    /**
     * Returns the stored field, not a provider, but it is the same object that factories receive
     * through timeProvider2.
     */
    @Override
    public TimeProvider getTimeProvider() {
      return timeProvider;
    }

    @Override
    public NetworkManager getNetworkManager() {
      // Same NetworkManager instance the device interactor was built with.
      return provideNetworkManagerProvider.get();
    }

    /**
     * Returned directly. No other binding in this graph receives this object.
     */
    @Override
    public VinManagerProvider getVinManagerProvider() {
      return vinManagerProvider;
    }

    @Override
    public DensityProvider getDensityProvider() {
      // Same DensityProvider instance the vehicles interactor receives.
      return provideDensityProvider.get();
    }
  }

  /**
   * Holds the nine required inputs. Each field stays null until its setter is called, and build()
   * rejects the builder if any is still null.
   */
  static private final class Builder implements SdkComponent.Builder {
    private Application application;

    private TimeProvider timeProvider;

    private VinManagerProvider vinManagerProvider;

    private CmdWorkerProvider bluetoothCmdWorkerProvider;

    private BluetoothDeviceManagerProvider bluetoothDeviceManagerProvider;

    private BluetoothManager bluetoothManager;

    private XmlSettingsSlpProvider bluetoothXmlSettingsProvider;

    private SdkDatabase sdkDatabase;

    private SdkContext sdkContext;

    private Builder() {
    }

    /**
     * Each setter rejects null immediately through checkNotNull, so a null argument fails at the
     * call site and not later in build(). Calling a setter again replaces the earlier value, and
     * the method returns this so calls can be chained.
     */
    @Override
    public  Builder application(Application application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public  Builder timeProvider(TimeProvider timeProvider) {
      this.timeProvider = Preconditions.checkNotNull(timeProvider);
      return this;
    }

    @Override
    public  Builder vinManagerProvider(VinManagerProvider vinManagerProvider) {
      this.vinManagerProvider = Preconditions.checkNotNull(vinManagerProvider);
      return this;
    }

    @Override
    public  Builder bluetoothCmdWorkerProvider(CmdWorkerProvider bluetoothCmdWorkerProvider) {
      this.bluetoothCmdWorkerProvider = Preconditions.checkNotNull(bluetoothCmdWorkerProvider);
      return this;
    }

    @Override
    public  Builder bluetoothDeviceManagerProvider(
        BluetoothDeviceManagerProvider bluetoothDeviceManagerProvider) {
      this.bluetoothDeviceManagerProvider = Preconditions.checkNotNull(bluetoothDeviceManagerProvider);
      return this;
    }

    @Override
    public  Builder bluetoothManager(BluetoothManager bluetoothManager) {
      this.bluetoothManager = Preconditions.checkNotNull(bluetoothManager);
      return this;
    }

    @Override
    public  Builder bluetoothXmlSettingsProvider(
        XmlSettingsSlpProvider bluetoothXmlSettingsProvider) {
      this.bluetoothXmlSettingsProvider = Preconditions.checkNotNull(bluetoothXmlSettingsProvider);
      return this;
    }

    @Override
    public  Builder sdkDatabase(SdkDatabase sdkDatabase) {
      this.sdkDatabase = Preconditions.checkNotNull(sdkDatabase);
      return this;
    }

    @Override
    public  Builder sdkContext(SdkContext sdkContext) {
      this.sdkContext = Preconditions.checkNotNull(sdkContext);
      return this;
    }

    /**
     * Checks the inputs in field order, so if several are missing only the first is reported, for
     * example application before sdkContext. Each call creates a new SdkModule and a new
     * component. Building twice from one builder therefore gives two graphs that share the
     * supplied objects but not the module-made instances.
     */
    @Override
    public  SdkComponent build() {
      Preconditions.checkBuilderRequirement(application, Application.class);
      Preconditions.checkBuilderRequirement(timeProvider, TimeProvider.class);
      Preconditions.checkBuilderRequirement(vinManagerProvider, VinManagerProvider.class);
      Preconditions.checkBuilderRequirement(bluetoothCmdWorkerProvider, CmdWorkerProvider.class);
      Preconditions.checkBuilderRequirement(bluetoothDeviceManagerProvider, BluetoothDeviceManagerProvider.class);
      Preconditions.checkBuilderRequirement(bluetoothManager, BluetoothManager.class);
      Preconditions.checkBuilderRequirement(bluetoothXmlSettingsProvider, XmlSettingsSlpProvider.class);
      Preconditions.checkBuilderRequirement(sdkDatabase, SdkDatabase.class);
      Preconditions.checkBuilderRequirement(sdkContext, SdkContext.class);
      // Arguments follow the constructor's parameter order. Swapping two of the same type would go
      // unnoticed by these checks, though only sdkDatabase and sdkContext are distinct here, with
      // different types.
      return new SdkComponentImpl(new SdkModule(), application, timeProvider, vinManagerProvider, bluetoothCmdWorkerProvider, bluetoothDeviceManagerProvider, bluetoothManager, bluetoothXmlSettingsProvider, sdkDatabase, sdkContext);
    }
  }
}
