/*
 * Builds and holds the application's dependency graph: a builder collects nine required inputs,
 * and the constructor stores four of them as fields before initialize() creates the providers in
 * dependency order. Most app-side services are wrapped in DoubleCheck, so each is created on its
 * first request and then reused for the life of this component. SDK objects are fetched from
 * SdkComponent again on every request and checked for null. The public getters either read those
 * cached providers or delegate to SdkComponent. Nested builder and Impl pairs create screen-level
 * child components that keep a reference to this instance and assemble a new view-model factory
 * from its shared providers on every call.
 */
package ru.bravania.app;

import android.app.Application;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.SetFactory;

import io.reactivex.Scheduler;

import java.util.Set;

import javax.inject.Provider;

import ru.gardavex.sdk.spotlight.domain.SpotlightInteractor;
import ru.bravania.app.access.AccessViewComponent;
import ru.bravania.app.access.AccessViewModelFactory;
import ru.bravania.app.appupdate.CriticalAppUpdateViewComponent;
import ru.bravania.app.appupdate.CriticalAppUpdateViewModelFactory;
import ru.bravania.app.ble.BleConnectionPreferences;
import ru.bravania.app.ble.BleModule;
import ru.bravania.app.ble.BleModule_ProvideBleConnectionPreferencesFactory;
import ru.bravania.app.ble.BleModule_ProvideBleDetectorFactory;
import ru.bravania.app.ble.BleModule_ProvideBluetoothDeviceSerialManagerFactory;
import ru.bravania.app.ble.BleModule_ProvideBluetoothManagerFactory;
import ru.bravania.app.ble.BleModule_ProvideRecoveryManagerProviderFactory;
import ru.bravania.app.ble.BluetoothDeviceSerialManager;
import ru.bravania.app.cmd.CmdModule;
import ru.bravania.app.cmd.CmdModule_ProvideCmdSoundPlayerDelegatesFactory;
import ru.bravania.app.cmd.CmdModule_ProvideCmdSoundPlayerFactory;
import ru.bravania.app.cmd.CmdModule_ProvideCmdSoundsDefaultFactory;
import ru.bravania.app.cmd.CmdModule_ProvideCmdSoundsRemoteKeyFactory;
import ru.bravania.app.cmd.CmdNotificationManager;
import ru.bravania.app.cmd.CmdSoundPlayer;
import ru.bravania.app.cmd.CmdSoundPlayerDelegates;
import ru.bravania.app.cmd.CmdSoundsRes;
import ru.bravania.app.cmd.EngineTimerNotificationManager;
import ru.bravania.app.cmd.WebastoTimerNotificationManager;
import ru.bravania.app.demo.DemoManager;
import ru.bravania.app.feedback.FeedbackManager;
import ru.bravania.app.inapppopup.InAppPopup;
import ru.bravania.app.inapppopup.InAppPopupManager;
import ru.bravania.app.inapppopup.InAppPopupShowStatusHolder;
import ru.bravania.app.inapppopup.advice.AdviceActionSelector;
import ru.bravania.app.inapppopup.advice.AdviceAvailabilityManager;
import ru.bravania.app.inapppopup.advice.AdviceStorage;
import ru.bravania.app.inapppopup.advice.AdviceViewModelFactory;
import ru.bravania.app.inapppopup.appupdate.AppUpdateAvailabilityManager;
import ru.bravania.app.inapppopup.appupdate.AppUpdateStorage;
import ru.bravania.app.inapppopup.appupdate.AppUpdateVersionCheckManager;
import ru.bravania.app.inapppopup.appupdate.UpdateAvailableViewModelFactory;
import ru.bravania.app.inapppopup.appupdate.UpdateReadyToInstallAvailabilityManager;
import ru.bravania.app.inapppopup.appupdate.UpdateReadyToInstallViewModelFactory;
import ru.bravania.app.inapppopup.di.AdviceModule;
import ru.bravania.app.inapppopup.di.AdviceModule_ProvideAdviceActionSelectorFactory;
import ru.bravania.app.inapppopup.di.AdviceModule_ProvideAdviceAvailabilityManagerFactory;
import ru.bravania.app.inapppopup.di.AdviceModule_ProvideAdvicePopupFactory;
import ru.bravania.app.inapppopup.di.AdviceModule_ProvideAdviceStorageFactory;
import ru.bravania.app.inapppopup.di.AppUpdateModule;
import ru.bravania.app.inapppopup.di.AppUpdateModule_ProvideAppUpdateAvailabilityManagerFactory;
import ru.bravania.app.inapppopup.di.AppUpdateModule_ProvideAppUpdatePopupFactory;
import ru.bravania.app.inapppopup.di.AppUpdateModule_ProvideAppUpdateStorageFactory;
import ru.bravania.app.inapppopup.di.AppUpdateModule_ProvideAppUpdateVersionCheckManagerFactory;
import ru.bravania.app.inapppopup.di.AppUpdateModule_ProvideUpdateReadyToInstallAvailabilityManagerFactory;
import ru.bravania.app.inapppopup.di.InAppComponent;
import ru.bravania.app.inapppopup.di.InAppModule;
import ru.bravania.app.inapppopup.di.InAppModule_ProvideAppUpdateManagerProviderFactory;
import ru.bravania.app.inapppopup.di.InAppModule_ProvideAppUpdateStartManagerFactory;
import ru.bravania.app.inapppopup.di.InAppModule_ProvideApplicationUpdateManagerFactory;
import ru.bravania.app.inapppopup.di.InAppModule_ProvideInAppPopupManagerFactory;
import ru.bravania.app.inapppopup.di.InAppModule_ProvideInAppPopupShowStatusHolderFactory;
import ru.bravania.app.inapppopup.di.InAppModule_ProvideMarketUrlsFactory;
import ru.bravania.app.inapppopup.di.InAppModule_ProvideRateAppManagerFactory;
import ru.bravania.app.inapppopup.di.RateAppModule;
import ru.bravania.app.inapppopup.di.RateAppModule_ProvideRateAppAvailabilityManagerFactory;
import ru.bravania.app.inapppopup.di.RateAppModule_ProvideRateAppPopupFactory;
import ru.bravania.app.inapppopup.di.RateAppModule_ProvideRateAppStorageFactory;
import ru.bravania.app.inapppopup.rate.RateAppAvailabilityManager;
import ru.bravania.app.inapppopup.rate.RateAppStorage;
import ru.bravania.app.inapppopup.rate.RateAppViewModelFactory;
import ru.bravania.app.inapppopup.spotlight.SpotlightAvailabilityManager;
import ru.bravania.app.inapppopup.spotlight.SpotlightViewComponent;
import ru.bravania.app.inapppopup.spotlight.anchormanager.SpotlightTargetAnchorManager;
import ru.bravania.app.inapppopup.spotlight.di.SpotlightModule;
import ru.bravania.app.inapppopup.spotlight.di.SpotlightModule_ProvideSpotlightAvailabilityManagerFactory;
import ru.bravania.app.inapppopup.spotlight.di.SpotlightModule_ProvideSpotlightPopupFactory;
import ru.bravania.app.inapppopup.spotlight.vm.SpotlightViewModelFactory;
import ru.bravania.app.locale.LocaleSelectionManager;
import ru.bravania.app.locale.LocaleViewComponent;
import ru.bravania.app.locale.LocaleViewModelFactory;
import ru.bravania.app.logincounter.AppLaunchCounter;
import ru.bravania.app.mapbox.MapboxUrlsProvider;
import ru.bravania.app.market.google.GooglePlayServiceManager;
import ru.bravania.app.pushnotification.NotificationManager;
import ru.bravania.app.pushnotification.PushMessageConsumer;
import ru.bravania.app.servicemessage.ServiceMessageComponent;
import ru.bravania.app.servicemessage.ServiceMessageViewModelFactory;
import ru.bravania.app.sharing.trunk.TrunkLinkNotificationManager;
import ru.bravania.app.sharing.trunk.TrunkManager;
import ru.bravania.app.shortcut.CmdShortcutManager;
import ru.bravania.app.shortcut.ShortcutManager;
import ru.bravania.app.unreadmessages.FeedbackMessagesSource;
import ru.bravania.app.unreadmessages.UnreadMessagesComponent;
import ru.bravania.app.unreadmessages.UnreadMessagesViewModelFactory;
import ru.bravania.app.util.DeviceUpdatePriorityStorage;
import ru.bravania.app.wear.WearConnectionManager;
import ru.bravania.app.wear.WearModule;
import ru.bravania.app.wear.WearModule_ProvideWearConnectionManagerFactory;
import ru.bravania.appupdate.AppUpdateManagerProvider;
import ru.bravania.appupdate.startmanager.AppUpdateStartManager;
import ru.bravania.appupdate.updatemanager.ApplicationUpdateManager;
import ru.bravania.lib.ble.common.BleDetector;
import ru.bravania.lib.ble.common.connection.RecoveryManagerProvider;
import ru.bravania.lib.time.TimeProvider;
import ru.bravania.pushkit.domain.PushKitManager;
import ru.bravania.pushkit.domain.delivery.TokenDeliveryManager;
import ru.bravania.rateapp.RateAppManager;
import ru.bravania.rateapp.model.MarketUrls;
import ru.bravania.sdk.SdkComponent;
import ru.bravania.sdk.agreement.domain.AgreementInteractor;
import ru.bravania.sdk.alarmwidget.domain.AlarmWidgetInteractor;
import ru.bravania.sdk.appsettings.domain.AppSettingsInteractor;
import ru.bravania.sdk.auth.domain.AuthInteractor;
import ru.bravania.sdk.cmd.domain.CmdInteractor;
import ru.bravania.sdk.common.bluetooth.BluetoothManager;
import ru.bravania.sdk.common.network.NetworkManager;
import ru.bravania.sdk.connection.domain.ConnectionInteractor;
import ru.bravania.sdk.device.domain.DeviceInteractor;
import ru.bravania.sdk.diagnostics.domain.DiagnosticsInteractor;
import ru.bravania.sdk.featureconfig.domain.FeatureConfigInteractor;
import ru.bravania.sdk.feedback.domain.FeedbackInteractor;
import ru.bravania.sdk.history.domain.HistoryInteractor;
import ru.bravania.sdk.maps.domain.MapsInteractor;
import ru.bravania.sdk.news.domain.NewsInteractor;
import ru.bravania.sdk.obd.domain.ObdInteractor;
import ru.bravania.sdk.profile.domain.ProfileInteractor;
import ru.bravania.sdk.scoring.domain.ScoringInteractor;
import ru.bravania.sdk.security.domain.SecurityInteractor;
import ru.bravania.sdk.settings.domain.SettingsInteractor;
import ru.bravania.sdk.sharing.domain.SharingInteractor;
import ru.bravania.sdk.telemetry.domain.TelemetryInteractor;
import ru.bravania.sdk.tracksupport.domain.TrackInteractor;
import ru.bravania.sdk.trunk.domain.TrunkInteractor;
import ru.bravania.sdk.user.domain.UserInteractor;
import ru.bravania.sdk.vehicles.data.DensityProvider;
import ru.bravania.sdk.vehicles.domain.VehiclesInteractor;
import ru.bravania.sdk.wizard.domain.WizardInteractor;
import ru.bravania.sdk.xmlsettings.domain.XmlSettingsInteractor;

/**
 * Each instance owns its own providers, so two instances built from the same inputs would create
 * and cache separate singletons. Child components read this class's private fields directly
 * instead of going through AppComponent methods, which is why the fields stay package-private to
 * this file rather than being exposed.
 */
@SuppressWarnings("unchecked")
public final class DaggerAppComponent implements AppComponent {
  /**
   * Kept as a plain field as well as inside appConfigProvider: getAppConfig() and the
   * unread-messages factory read the field, while module factories receive the provider.
   */
  private final AppConfig appConfig;

  /**
   * Source of every SDK interactor in this file; nothing here caches what it returns, so each read
   * reflects whatever SdkComponent hands back at that moment.
   */
  private final SdkComponent sdkComponent;

  /**
   * Returned unchanged by getDemoManager() and passed directly to the access, spotlight and locale
   * factories; the advice availability manager receives the same object through demoProvider.
   */
  private final DemoManager demo;

  /**
   * The scheduler supplied to the builder; view-model factories receive it directly, and
   * availability managers receive it through uiSchedulerProvider.
   */
  private final Scheduler uiScheduler;

  /**
   * Handed to every child-component builder so the children share this instance's cached providers
   * rather than building their own.
   */
  private final DaggerAppComponent appComponent = this;

  /**
   * All provider fields from here on are assigned only inside initialize(), which runs once from
   * the constructor. Getters and child components read them afterwards, so a new field must be
   * assigned before any factory that takes it as an argument.
   */
  private Provider<TrunkLinkNotificationManager> provideTrunkLinkNotificationManagerProvider;

  /**
   * Wraps the Application passed to the builder; most module factories take this provider to reach
   * the Android context.
   */
  private Provider<Application> applicationProvider;

  private Provider<TrunkManager> provideTrunkManagerProvider;

  private Provider<TokenDeliveryManager> provideTokenDeliveryManagerProvider;

  /**
   * An uncached SdkGetUserInteractor: each get() asks SdkComponent again. In this file its only
   * consumer is the token delivery factory.
   */
  private Provider<UserInteractor> getUserInteractorProvider;

  private Provider<PushKitManager> providePushKitManagerProvider;

  /**
   * Shared by the notification manager, the push message consumer and the command sound player
   * factories, so all three read settings through the same uncached SDK path.
   */
  private Provider<AppSettingsInteractor> getAppSettingsInteractorProvider;

  private Provider<NotificationManager> provideNotificationManagerProvider;

  private Provider<PushMessageConsumer> providePushMessageConsumerProvider;

  /**
   * Two providers of the same CmdSoundsRes type, told apart only by the module method that fills
   * them; the delegates factory receives the default set first and the remote-key set second, so
   * swapping the arguments swaps which set each role gets.
   */
  private Provider<CmdSoundsRes> provideCmdSoundsDefaultProvider;

  private Provider<CmdSoundsRes> provideCmdSoundsRemoteKeyProvider;

  private Provider<CmdSoundPlayerDelegates> provideCmdSoundPlayerDelegatesProvider;

  private Provider<CmdSoundPlayer> provideCmdSoundPlayerProvider;

  private Provider<FeedbackManager> provideFeedbackManagerProvider;

  private Provider<EngineTimerNotificationManager> provideEngineTimerNotificationManagerProvider;

  private Provider<WebastoTimerNotificationManager> provideWebastoTimerNotifiacationManagerProvider;

  private Provider<CmdNotificationManager> provideCmdNotificationManagerProvider;

  /**
   * A single cached provider feeds both the application update manager and the update start
   * manager, so both are built on top of the same underlying object.
   */
  private Provider<AppUpdateManagerProvider> provideAppUpdateManagerProvider;

  private Provider<ApplicationUpdateManager> provideApplicationUpdateManagerProvider;

  private Provider<AppUpdateStartManager> provideAppUpdateStartManagerProvider;

  private Provider<GooglePlayServiceManager> provideGooglePlayServiceManagerProvider;

  private Provider<AppUpdateVersionCheckManager> provideAppUpdateVersionCheckManagerProvider;

  /**
   * Wraps the same AppConfig instance held in the appConfig field; module factories that need the
   * configuration as a dependency take this provider.
   */
  private Provider<AppConfig> appConfigProvider;

  private Provider<MarketUrls> provideMarketUrlsProvider;

  private Provider<RateAppManager> provideRateAppManagerProvider;

  private Provider<WearConnectionManager> provideWearConnectionManagerProvider;

  private Provider<ShortcutManager> provideShortcutManagerProvider;

  private Provider<CmdShortcutManager> provideCmdShortcutManagerProvider;

  private Provider<BleConnectionPreferences> provideBleConnectionPreferencesProvider;

  private Provider<BleDetector> provideBleDetectorProvider;

  private Provider<BluetoothDeviceSerialManager> provideBluetoothDeviceSerialManagerProvider;

  private Provider<BluetoothManager> provideBluetoothManagerProvider;

  private Provider<RecoveryManagerProvider> provideRecoveryManagerProvider;

  private Provider<LocaleSelectionManager> provideLocaleSelectionManagerProvider;

  private Provider<DeviceUpdatePriorityStorage> provideDeviceUpdatePriorityStorageProvider;

  private Provider<AppLaunchCounter> provideAppLaunchCounterProvider;

  private Provider<MapboxUrlsProvider> provideMapboxUrlsProvider;

  private Provider<DeviceInteractor> getDeviceInteractorProvider;

  private Provider<CmdInteractor> getCmdInteractorProvider;

  /**
   * A Provider field whose name reads like a method; it is separate from the public
   * getTimeProvider() method, although both end up calling sdkComponent.getTimeProvider().
   */
  private Provider<TimeProvider> getTimeProvider;

  private Provider<RateAppStorage> provideRateAppStorageProvider;

  /**
   * Wraps the builder-supplied scheduler for the availability manager factories, which take
   * Provider arguments rather than raw values.
   */
  private Provider<Scheduler> uiSchedulerProvider;

  private Provider<RateAppAvailabilityManager> provideRateAppAvailabilityManagerProvider;

  private Provider<FeatureConfigInteractor> getFeatureConfigInteractorProvider;

  private Provider<AppUpdateStorage> provideAppUpdateStorageProvider;

  private Provider<AppUpdateAvailabilityManager> provideAppUpdateAvailabilityManagerProvider;

  private Provider<UpdateReadyToInstallAvailabilityManager> provideUpdateReadyToInstallAvailabilityManagerProvider;

  private Provider<AuthInteractor> getAuthInteractorProvider;

  private Provider<SecurityInteractor> getSecurityInteractorProvider;

  /**
   * Wraps the same DemoManager held in the demo field; only the advice availability factory
   * consumes this provider.
   */
  private Provider<DemoManager> demoProvider;

  private Provider<AdviceStorage> provideAdviceStorageProvider;

  /**
   * Cached, so the advice availability manager and InAppComponent.getInAppPopupShowStatusHolder()
   * share one holder and see the same show status.
   */
  private Provider<InAppPopupShowStatusHolder> provideInAppPopupShowStatusHolderProvider;

  private Provider<AdviceAvailabilityManager> provideAdviceAvailabilityManagerProvider;

  private Provider<AdviceActionSelector> provideAdviceActionSelectorProvider;

  /**
   * Four providers of the same InAppPopup type (rate, update, spotlight, advice), each cached;
   * they are gathered into setOfInAppPopupProvider.
   */
  private Provider<InAppPopup> provideRateAppPopupProvider;

  private Provider<InAppPopup> provideAppUpdatePopupProvider;

  private Provider<SpotlightInteractor> getSpotlightInteractorProvider;

  private Provider<SpotlightAvailabilityManager> provideSpotlightAvailabilityManagerProvider;

  private Provider<InAppPopup> provideSpotlightPopupProvider;

  private Provider<InAppPopup> provideAdvicePopupProvider;

  /**
   * Not wrapped in DoubleCheck, so each get() builds a new Set, though its elements come from the
   * four cached popup providers and are therefore the same objects every time.
   */
  private Provider<Set<InAppPopup>> setOfInAppPopupProvider;

  /**
   * Cached, so the popup manager, and the set it was given, are fixed at its first request.
   */
  private Provider<InAppPopupManager> provideInAppPopupManagerProvider;

  /**
   * Only Builder.build() calls this constructor. The four values the getters return directly are
   * kept as fields; the modules are used only by initialize() and are not retained afterwards.
   */
  private DaggerAppComponent(AppModule appModuleParam, BleModule bleModuleParam,
      CmdModule cmdModuleParam, InAppModule inAppModuleParam, RateAppModule rateAppModuleParam,
      AppUpdateModule appUpdateModuleParam, SpotlightModule spotlightModuleParam,
      AdviceModule adviceModuleParam, WearModule wearModuleParam, SdkComponent sdkComponentParam,
      DemoManager demoParam, Application applicationParam, Scheduler uiSchedulerParam,
      AppConfig appConfigParam) {
    this.sdkComponent = sdkComponentParam;
    this.demo = demoParam;
    this.uiScheduler = uiSchedulerParam;
    this.appConfig = appConfigParam;

    // Runs after the fields are set. initialize() itself reads only its parameters, so the order
    // of these two steps matters only to code that later reads both the fields and the providers.
    initialize(appModuleParam, bleModuleParam, cmdModuleParam, inAppModuleParam, rateAppModuleParam, appUpdateModuleParam, spotlightModuleParam, adviceModuleParam, wearModuleParam, sdkComponentParam, demoParam, applicationParam, uiSchedulerParam, appConfigParam);

  }

  /**
   * Returns a new, empty builder on each call, so separate builders never share partially set
   * inputs.
   */
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Creates every provider in an order where each factory's arguments are already assigned.
   * Factories keep the Provider references they are given, so passing a field that is assigned
   * later in this method would hand them null. DoubleCheck.provider makes the first get() run the
   * module factory and every later get() return that same object, with locking so that two
   * concurrent first calls still produce one instance.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final AppModule appModuleParam, final BleModule bleModuleParam,
      final CmdModule cmdModuleParam, final InAppModule inAppModuleParam,
      final RateAppModule rateAppModuleParam, final AppUpdateModule appUpdateModuleParam,
      final SpotlightModule spotlightModuleParam, final AdviceModule adviceModuleParam,
      final WearModule wearModuleParam, final SdkComponent sdkComponentParam,
      final DemoManager demoParam, final Application applicationParam,
      final Scheduler uiSchedulerParam, final AppConfig appConfigParam) {

    // The Application provider is assigned inside the argument list. This is its first use, and
    // every later factory that needs the context reads the field this assignment sets.
    this.provideTrunkLinkNotificationManagerProvider = DoubleCheck.provider(AppModule_ProvideTrunkLinkNotificationManagerFactory.create(appModuleParam, (this.applicationProvider = InstanceFactory.create(applicationParam))));

    // Reuses applicationProvider, which the line above has already assigned.
    this.provideTrunkManagerProvider = DoubleCheck.provider(AppModule_ProvideTrunkManagerFactory.create(appModuleParam, this.applicationProvider));

    // Assigns getUserInteractorProvider inline on its first and only use; the token delivery
    // manager reaches the user interactor through SdkComponent on each get().
    this.provideTokenDeliveryManagerProvider = DoubleCheck.provider(AppModule_ProvideTokenDeliveryManagerFactory.create(appModuleParam, (this.getUserInteractorProvider = new SdkGetUserInteractor(sdkComponentParam))));

    // Takes the cached token delivery provider created just above, so the push manager and any
    // other reader of that provider share one TokenDeliveryManager.
    this.providePushKitManagerProvider = DoubleCheck.provider(AppModule_ProvidePushKitManagerFactory.create(appModuleParam, this.applicationProvider, this.provideTokenDeliveryManagerProvider));

    // Assigned on its own line because three later factories (notifications, push consumer, sound
    // player) all take it.
    this.getAppSettingsInteractorProvider = new SdkGetAppSettingsInteractor(sdkComponentParam);

    // The notification manager is created before the push consumer because the consumer's factory
    // takes this cached provider.
    this.provideNotificationManagerProvider = DoubleCheck.provider(AppModule_ProvideNotificationManagerFactory.create(appModuleParam, this.applicationProvider, this.getAppSettingsInteractorProvider));

    this.providePushMessageConsumerProvider = DoubleCheck.provider(AppModule_ProvidePushMessageConsumerFactory.create(appModuleParam, this.provideNotificationManagerProvider, this.getAppSettingsInteractorProvider));

    // The command sound chain runs in four steps: the default sounds and the remote-key sounds,
    // then the delegates that take both sets, then the player that takes the delegates. Each step
    // must stay after the ones it consumes.
    this.provideCmdSoundsDefaultProvider = DoubleCheck.provider(CmdModule_ProvideCmdSoundsDefaultFactory.create(cmdModuleParam));

    this.provideCmdSoundsRemoteKeyProvider = DoubleCheck.provider(CmdModule_ProvideCmdSoundsRemoteKeyFactory.create(cmdModuleParam));

    this.provideCmdSoundPlayerDelegatesProvider = DoubleCheck.provider(CmdModule_ProvideCmdSoundPlayerDelegatesFactory.create(cmdModuleParam, this.applicationProvider, this.provideCmdSoundsDefaultProvider, this.provideCmdSoundsRemoteKeyProvider));

    this.provideCmdSoundPlayerProvider = DoubleCheck.provider(CmdModule_ProvideCmdSoundPlayerFactory.create(cmdModuleParam, this.applicationProvider, this.provideCmdSoundPlayerDelegatesProvider, this.getAppSettingsInteractorProvider));

    this.provideFeedbackManagerProvider = DoubleCheck.provider(AppModule_ProvideFeedbackManagerFactory.create(appModuleParam, this.applicationProvider));

    // The engine-timer, heater-timer and command notification managers each take only the
    // Application provider, so their relative order is free.
    this.provideEngineTimerNotificationManagerProvider = DoubleCheck.provider(AppModule_ProvideEngineTimerNotificationManagerFactory.create(appModuleParam, this.applicationProvider));

    this.provideWebastoTimerNotifiacationManagerProvider = DoubleCheck.provider(AppModule_ProvideWebastoTimerNotifiacationManagerFactory.create(appModuleParam, this.applicationProvider));

    this.provideCmdNotificationManagerProvider = DoubleCheck.provider(AppModule_ProvideCmdNotificationManagerFactory.create(appModuleParam, this.applicationProvider));

    // Created before the two update managers below, which both take it; on first use, whichever of
    // them is built first triggers creation of this single cached object.
    this.provideAppUpdateManagerProvider = DoubleCheck.provider(InAppModule_ProvideAppUpdateManagerProviderFactory.create(inAppModuleParam, this.applicationProvider));

    this.provideApplicationUpdateManagerProvider = DoubleCheck.provider(InAppModule_ProvideApplicationUpdateManagerFactory.create(inAppModuleParam, this.provideAppUpdateManagerProvider));

    this.provideAppUpdateStartManagerProvider = DoubleCheck.provider(InAppModule_ProvideAppUpdateStartManagerFactory.create(inAppModuleParam, this.provideAppUpdateManagerProvider));

    // Depends only on the Application provider; getGooglePlayServiceManager() is the only reader
    // shown.
    this.provideGooglePlayServiceManagerProvider = DoubleCheck.provider(AppModule_ProvideGooglePlayServiceManagerFactory.create(appModuleParam, this.applicationProvider));

    this.provideAppUpdateVersionCheckManagerProvider = DoubleCheck.provider(AppUpdateModule_ProvideAppUpdateVersionCheckManagerFactory.create(appUpdateModuleParam, this.applicationProvider));

    // appConfigProvider is assigned inline here, so the wear, map URL and popup manager factories
    // further down must stay after this line to receive a non-null provider.
    this.provideMarketUrlsProvider = DoubleCheck.provider(InAppModule_ProvideMarketUrlsFactory.create(inAppModuleParam, (this.appConfigProvider = InstanceFactory.create(appConfigParam))));

    // The rate-app manager takes the market URLs provider, which is itself derived from AppConfig
    // on the line above.
    this.provideRateAppManagerProvider = DoubleCheck.provider(InAppModule_ProvideRateAppManagerFactory.create(inAppModuleParam, this.provideMarketUrlsProvider));

    // Uses appConfigProvider; moving this line above 356 would pass a null provider.
    this.provideWearConnectionManagerProvider = DoubleCheck.provider(WearModule_ProvideWearConnectionManagerFactory.create(wearModuleParam, this.applicationProvider, this.appConfigProvider));

    this.provideShortcutManagerProvider = DoubleCheck.provider(AppModule_ProvideShortcutManagerFactory.create(appModuleParam, this.applicationProvider));

    // The shortcut manager has no getter of its own here; it is reachable only as a dependency of
    // the command shortcut manager built on this line.
    this.provideCmdShortcutManagerProvider = DoubleCheck.provider(AppModule_ProvideCmdShortcutManagerFactory.create(appModuleParam, this.applicationProvider, this.provideShortcutManagerProvider));

    this.provideBleConnectionPreferencesProvider = DoubleCheck.provider(BleModule_ProvideBleConnectionPreferencesFactory.create(bleModuleParam, this.applicationProvider));

    this.provideBleDetectorProvider = DoubleCheck.provider(BleModule_ProvideBleDetectorFactory.create(bleModuleParam, this.applicationProvider));

    // The serial manager, Bluetooth manager and recovery manager factories take only the BLE
    // module, so no earlier provider has to exist for them.
    this.provideBluetoothDeviceSerialManagerProvider = DoubleCheck.provider(BleModule_ProvideBluetoothDeviceSerialManagerFactory.create(bleModuleParam));

    this.provideBluetoothManagerProvider = DoubleCheck.provider(BleModule_ProvideBluetoothManagerFactory.create(bleModuleParam));

    this.provideRecoveryManagerProvider = DoubleCheck.provider(BleModule_ProvideRecoveryManagerProviderFactory.create(bleModuleParam));

    this.provideLocaleSelectionManagerProvider = DoubleCheck.provider(AppModule_ProvideLocaleSelectionManagerFactory.create(appModuleParam, this.applicationProvider));

    this.provideDeviceUpdatePriorityStorageProvider = DoubleCheck.provider(AppModule_ProvideDeviceUpdatePriorityStorageFactory.create(appModuleParam, this.applicationProvider));

    this.provideAppLaunchCounterProvider = DoubleCheck.provider(AppModule_ProvideAppLaunchCounterFactory.create(appModuleParam, this.applicationProvider));

    // Built from configuration only, not from the Application.
    this.provideMapboxUrlsProvider = DoubleCheck.provider(AppModule_ProvideMapboxUrlsProviderFactory.create(appModuleParam, this.appConfigProvider));

    // The device, command and time providers are uncached SDK adapters; they are created here
    // because the rate-app availability factory below needs all three.
    this.getDeviceInteractorProvider = new SdkGetDeviceInteractor(sdkComponentParam);

    this.getCmdInteractorProvider = new SdkGetCmdInteractor(sdkComponentParam);

    this.getTimeProvider = new SdkGetTimeProvider(sdkComponentParam);

    this.provideRateAppStorageProvider = DoubleCheck.provider(RateAppModule_ProvideRateAppStorageFactory.create(rateAppModuleParam, this.applicationProvider));

    // Wraps the scheduler so that the factories below can take it as a Provider; the same
    // scheduler object is also kept in the uiScheduler field.
    this.uiSchedulerProvider = InstanceFactory.create(uiSchedulerParam);

    // Takes six dependencies. For example, the first getRateAppViewModelFactory() call runs this
    // factory, which can create the rate storage and the launch counter if they do not yet exist;
    // later calls from either path reuse the same manager.
    this.provideRateAppAvailabilityManagerProvider = DoubleCheck.provider(RateAppModule_ProvideRateAppAvailabilityManagerFactory.create(rateAppModuleParam, this.getDeviceInteractorProvider, this.getCmdInteractorProvider, this.getTimeProvider, this.provideRateAppStorageProvider, this.provideAppLaunchCounterProvider, this.uiSchedulerProvider));

    this.getFeatureConfigInteractorProvider = new SdkGetFeatureConfigInteractor(sdkComponentParam);

    this.provideAppUpdateStorageProvider = DoubleCheck.provider(AppUpdateModule_ProvideAppUpdateStorageFactory.create(appUpdateModuleParam, this.applicationProvider));

    // Combines feature config, the shared update manager, the version checker, update storage,
    // time and the UI scheduler; every one of these providers is assigned above this line.
    this.provideAppUpdateAvailabilityManagerProvider = DoubleCheck.provider(AppUpdateModule_ProvideAppUpdateAvailabilityManagerFactory.create(appUpdateModuleParam, this.getFeatureConfigInteractorProvider, this.provideApplicationUpdateManagerProvider, this.provideAppUpdateVersionCheckManagerProvider, this.provideAppUpdateStorageProvider, this.getTimeProvider, this.uiSchedulerProvider));

    // Shares the update manager and update storage instances with the availability manager above,
    // because both take the same cached providers.
    this.provideUpdateReadyToInstallAvailabilityManagerProvider = DoubleCheck.provider(AppUpdateModule_ProvideUpdateReadyToInstallAvailabilityManagerFactory.create(appUpdateModuleParam, this.provideApplicationUpdateManagerProvider, this.provideAppUpdateStorageProvider, this.getTimeProvider));

    // The auth and security adapters are needed by the spotlight and advice availability factories
    // below; like the other SDK adapters, they call SdkComponent on every get().
    this.getAuthInteractorProvider = new SdkGetAuthInteractor(sdkComponentParam);

    this.getSecurityInteractorProvider = new SdkGetSecurityInteractor(sdkComponentParam);

    this.demoProvider = InstanceFactory.create(demoParam);

    this.provideAdviceStorageProvider = DoubleCheck.provider(AdviceModule_ProvideAdviceStorageFactory.create(adviceModuleParam, this.applicationProvider));

    this.provideInAppPopupShowStatusHolderProvider = DoubleCheck.provider(InAppModule_ProvideInAppPopupShowStatusHolderFactory.create(inAppModuleParam));

    // Takes the holder shared with InAppComponent, so advice availability and the popup UI work
    // from one status object.
    this.provideAdviceAvailabilityManagerProvider = DoubleCheck.provider(AdviceModule_ProvideAdviceAvailabilityManagerFactory.create(adviceModuleParam, this.getSecurityInteractorProvider, this.demoProvider, this.provideAdviceStorageProvider, this.getTimeProvider, this.provideInAppPopupShowStatusHolderProvider, this.uiSchedulerProvider));

    this.provideAdviceActionSelectorProvider = DoubleCheck.provider(AdviceModule_ProvideAdviceActionSelectorFactory.create(adviceModuleParam, this.applicationProvider));

    // Each popup wraps its cached availability manager, so the popup and the matching view-model
    // factory in InAppComponent talk to the same manager.
    this.provideRateAppPopupProvider = DoubleCheck.provider(RateAppModule_ProvideRateAppPopupFactory.create(rateAppModuleParam, this.provideRateAppAvailabilityManagerProvider));

    this.provideAppUpdatePopupProvider = DoubleCheck.provider(AppUpdateModule_ProvideAppUpdatePopupFactory.create(appUpdateModuleParam, this.provideAppUpdateAvailabilityManagerProvider));

    this.getSpotlightInteractorProvider = new SdkGetSpotlightInteractor(sdkComponentParam);

    this.provideSpotlightAvailabilityManagerProvider = DoubleCheck.provider(SpotlightModule_ProvideSpotlightAvailabilityManagerFactory.create(spotlightModuleParam, this.getAuthInteractorProvider, this.getSpotlightInteractorProvider, this.uiSchedulerProvider));

    this.provideSpotlightPopupProvider = DoubleCheck.provider(SpotlightModule_ProvideSpotlightPopupFactory.create(spotlightModuleParam, this.provideSpotlightAvailabilityManagerProvider));

    this.provideAdvicePopupProvider = DoubleCheck.provider(AdviceModule_ProvideAdvicePopupFactory.create(adviceModuleParam, this.provideAdviceAvailabilityManagerProvider));

    // builder(4, 0) declares four single-element providers and no collection providers, matching
    // the four addProvider calls; adding or removing a popup means changing the first count with
    // it.
    this.setOfInAppPopupProvider = SetFactory.<InAppPopup>builder(4, 0).addProvider(this.provideRateAppPopupProvider).addProvider(this.provideAppUpdatePopupProvider).addProvider(this.provideSpotlightPopupProvider).addProvider(this.provideAdvicePopupProvider).build();

    // The popup manager receives the configuration and the set provider; with the set uncached,
    // any popup instances it holds are fixed only by the caching of each popup provider.
    this.provideInAppPopupManagerProvider = DoubleCheck.provider(InAppModule_ProvideInAppPopupManagerFactory.create(inAppModuleParam, this.appConfigProvider, this.setOfInAppPopupProvider));
  }

  /**
   * Each child-component accessor returns a new builder bound to this instance, so builders are
   * never reused between callers.
   */
  @Override
  public CriticalAppUpdateViewComponent.Builder criticalAppUpdateComponent() {
    return new CriticalAppUpdateViewComponentBuilder(appComponent);
  }

  @Override
  public UnreadMessagesComponent.Builder unreadMessagesComponent() {
    return new UnreadMessagesComponentBuilder(appComponent);
  }

  @Override
  public ServiceMessageComponent.Builder serviceMessageComponent() {
    return new ServiceMessageComponentBuilder(appComponent);
  }

  @Override
  public SpotlightViewComponent.Builder spotlightViewComponent() {
    return new SpotlightViewComponentBuilder(appComponent);
  }

  @Override
  public InAppComponent.Builder inAppPopupComponent() {
    return new InAppComponentBuilder(appComponent);
  }

  @Override
  public AccessViewComponent.Builder accessViewComponent() {
    return new AccessViewComponentBuilder(appComponent);
  }

  @Override
  public LocaleViewComponent.Builder localeViewComponent() {
    return new LocaleViewComponentBuilder(appComponent);
  }

  /**
   * The SDK getters delegate on every call; checkNotNullFromComponent throws a
   * NullPointerException if SdkComponent returns null instead of passing the null on.
   */
  @Override
  public AuthInteractor getAuthInteractor() {
    return Preconditions.checkNotNullFromComponent(sdkComponent.getAuthInteractor());
  }

  @Override
  public UserInteractor getUserInteractor() {
    return Preconditions.checkNotNullFromComponent(sdkComponent.getUserInteractor());
  }

  @Override
  public DeviceInteractor getDeviceInteractor() {
    return Preconditions.checkNotNullFromComponent(sdkComponent.getDeviceInteractor());
  }

  @Override
  public ConnectionInteractor getConnectionInteractor() {
    // No provider field exists for this interactor; this getter is the only way this file reaches
    // it.
    return Preconditions.checkNotNullFromComponent(sdkComponent.getConnectionInteractor());
  }

  @Override
  public ProfileInteractor getProfileInteractor() {
    return Preconditions.checkNotNullFromComponent(sdkComponent.getProfileInteractor());
  }

  @Override
  public SettingsInteractor getSettingsInteractor() {
    return Preconditions.checkNotNullFromComponent(sdkComponent.getSettingsInteractor());
  }

  @Override
  public ScoringInteractor getScoringInteractor() {
    return Preconditions.checkNotNullFromComponent(sdkComponent.getScoringInteractor());
  }

  @Override
  public VehiclesInteractor getVehiclesInteractor() {
    return Preconditions.checkNotNullFromComponent(sdkComponent.getVehiclesInteractor());
  }

  @Override
  public ObdInteractor getObdInteractor() {
    return Preconditions.checkNotNullFromComponent(sdkComponent.getObdInteractor());
  }

  @Override
  public XmlSettingsInteractor getXmlSettingsInteractor() {
    return Preconditions.checkNotNullFromComponent(sdkComponent.getXmlSettingsInteractor());
  }

  @Override
  public SecurityInteractor getSecurityInteractor() {
    return Preconditions.checkNotNullFromComponent(sdkComponent.getSecurityInteractor());
  }

  @Override
  public HistoryInteractor getHistoryInteractor() {
    return Preconditions.checkNotNullFromComponent(sdkComponent.getHistoryInteractor());
  }

  @Override
  public TrackInteractor getTrackInteractor() {
    return Preconditions.checkNotNullFromComponent(sdkComponent.getTrackInteractor());
  }

  @Override
  public CmdInteractor getCmdInteractor() {
    return Preconditions.checkNotNullFromComponent(sdkComponent.getCmdInteractor());
  }

  @Override
  public WizardInteractor getWizardInteractor() {
    return Preconditions.checkNotNullFromComponent(sdkComponent.getWizardInteractor());
  }

  @Override
  public AppSettingsInteractor getAppSettingsInteractor() {
    return Preconditions.checkNotNullFromComponent(sdkComponent.getAppSettingsInteractor());
  }

  @Override
  public DiagnosticsInteractor getDiagnosticsInteractor() {
    return Preconditions.checkNotNullFromComponent(sdkComponent.getDiagnosticsInteractor());
  }

  @Override
  public FeedbackInteractor getFeedbackInteractor() {
    return Preconditions.checkNotNullFromComponent(sdkComponent.getFeedbackInteractor());
  }

  @Override
  public AgreementInteractor getAgreementInteractor() {
    return Preconditions.checkNotNullFromComponent(sdkComponent.getAgreementInteractor());
  }

  @Override
  public TelemetryInteractor getTelemetryInteractor() {
    return Preconditions.checkNotNullFromComponent(sdkComponent.getTelemetryInteractor());
  }

  @Override
  public NewsInteractor getNewsInteractor() {
    return Preconditions.checkNotNullFromComponent(sdkComponent.getNewsInteractor());
  }

  /**
   * Same delegation the spotlight adapter uses, so injected and directly fetched instances match
   * only as far as SdkComponent itself returns the same object.
   */
  @Override
  public SpotlightInteractor getSpotlightInteractor() {
    return Preconditions.checkNotNullFromComponent(sdkComponent.getSpotlightInteractor());
  }

  @Override
  public TrunkInteractor getTrunkInteractor() {
    return Preconditions.checkNotNullFromComponent(sdkComponent.getTrunkInteractor());
  }

  @Override
  public FeatureConfigInteractor getFeatureConfigInteractor() {
    return Preconditions.checkNotNullFromComponent(sdkComponent.getFeatureConfigInteractor());
  }

  @Override
  public AlarmWidgetInteractor getAlarmWidgetInteractor() {
    return Preconditions.checkNotNullFromComponent(sdkComponent.getAlarmWidgetInteractor());
  }

  @Override
  public SharingInteractor getSharingInteractor() {
    return Preconditions.checkNotNullFromComponent(sdkComponent.getSharingInteractor());
  }

  @Override
  public MapsInteractor getMapsInteractor() {
    return Preconditions.checkNotNullFromComponent(sdkComponent.getMapsInteractor());
  }

  /**
   * App-side getters return the cached DoubleCheck instance. For example, calling
   * getTrunkManager() twice builds the manager once and returns that same object the second time.
   */
  @Override
  public TrunkLinkNotificationManager getTrunkLinkNotificationManager() {
    return provideTrunkLinkNotificationManagerProvider.get();
  }

  @Override
  public TrunkManager getTrunkManager() {
    return provideTrunkManagerProvider.get();
  }

  @Override
  public NetworkManager getNetworkManager() {
    // The network manager comes straight from the SDK and has no provider field; the null check
    // applies on every call.
    return Preconditions.checkNotNullFromComponent(sdkComponent.getNetworkManager());
  }

  @Override
  public PushKitManager getPushKitManager() {
    return providePushKitManagerProvider.get();
  }

  @Override
  public NotificationManager getNotificationManager() {
    return provideNotificationManagerProvider.get();
  }

  @Override
  public PushMessageConsumer getPushMessageConsumer() {
    return providePushMessageConsumerProvider.get();
  }

  @Override
  public CmdSoundPlayer getCmdSoundPlayer() {
    return provideCmdSoundPlayerProvider.get();
  }

  @Override
  public FeedbackManager getFeedbackManager() {
    return provideFeedbackManagerProvider.get();
  }

  @Override
  public EngineTimerNotificationManager getEngineTimerNotificationManager() {
    return provideEngineTimerNotificationManagerProvider.get();
  }

  @Override
  public WebastoTimerNotificationManager getWebastoTimerNotificationManager() {
    return provideWebastoTimerNotifiacationManagerProvider.get();
  }

  @Override
  public CmdNotificationManager getCmdNotificationManager() {
    return provideCmdNotificationManagerProvider.get();
  }

  /**
   * Returns the same object that child components receive for the critical-update, unread-messages
   * and ready-to-install factories.
   */
  @Override
  public ApplicationUpdateManager getApplicationUpdateManager() {
    return provideApplicationUpdateManagerProvider.get();
  }

  @Override
  public AppUpdateStartManager getAppUpdateStartManager() {
    return provideAppUpdateStartManagerProvider.get();
  }

  @Override
  public GooglePlayServiceManager getGooglePlayServiceManager() {
    return provideGooglePlayServiceManagerProvider.get();
  }

  @Override
  public AppUpdateVersionCheckManager getAppUpdateVersionCheckManager() {
    return provideAppUpdateVersionCheckManagerProvider.get();
  }

  @Override
  public RateAppManager getRateAppManager() {
    return provideRateAppManagerProvider.get();
  }

  @Override
  public WearConnectionManager getWearConnectionManager() {
    return provideWearConnectionManagerProvider.get();
  }

  @Override
  public CmdShortcutManager getCmdShortcutManager() {
    return provideCmdShortcutManagerProvider.get();
  }

  @Override
  public BleConnectionPreferences getBleConnectionPreferences() {
    return provideBleConnectionPreferencesProvider.get();
  }

  @Override
  public BleDetector getBleDetector() {
    return provideBleDetectorProvider.get();
  }

  @Override
  public BluetoothDeviceSerialManager getBluetoothDeviceSerialManager() {
    return provideBluetoothDeviceSerialManagerProvider.get();
  }

  @Override
  public BluetoothManager getBluetoothManager() {
    return provideBluetoothManagerProvider.get();
  }

  @Override
  public RecoveryManagerProvider getRecoveryManagerProvider() {
    return provideRecoveryManagerProvider.get();
  }

  @Override
  public LocaleSelectionManager getLocaleSelectionManager() {
    return provideLocaleSelectionManagerProvider.get();
  }

  @Override
  public DeviceUpdatePriorityStorage getDeviceUpdatePriorityStorage() {
    return provideDeviceUpdatePriorityStorageProvider.get();
  }

  /**
   * Delegates to the SDK like the interactor getters, with the same null check on each call.
   */
  @Override
  public DensityProvider getDensityProvider() {
    return Preconditions.checkNotNullFromComponent(sdkComponent.getDensityProvider());
  }

  @Override
  public AppLaunchCounter getAppLaunchCounter() {
    return provideAppLaunchCounterProvider.get();
  }

  /**
   * Returns the builder-supplied instance without a provider, since it was stored as a field in
   * the constructor.
   */
  @Override
  public DemoManager getDemoManager() {
    return demo;
  }

  /**
   * Calls SdkComponent on each request, exactly as the getTimeProvider field's adapter does.
   */
  @Override
  public TimeProvider getTimeProvider() {
    return Preconditions.checkNotNullFromComponent(sdkComponent.getTimeProvider());
  }

  /**
   * Returns the builder-supplied scheduler held in the field; uiSchedulerProvider wraps the same
   * object.
   */
  @Override
  public Scheduler getUiScheduler() {
    return uiScheduler;
  }

  @Override
  public AppConfig getAppConfig() {
    return appConfig;
  }

  @Override
  public MapboxUrlsProvider getMapboxUrlsProvider() {
    return provideMapboxUrlsProvider.get();
  }

  /**
   * Collects the nine inputs that cannot be created here; the in-app, rate-app, update, spotlight
   * and advice modules have no setters because build() creates them.
   */
  private static final class Builder implements AppComponent.Builder {
    /**
     * Each field stays null until its setter is called; build() treats null as missing.
     */
    private SdkComponent sdkComponent;

    private AppModule appModule;

    private CmdModule cmdModule;

    private BleModule bleModule;

    private WearModule wearModule;

    private DemoManager demo;

    private Application application;

    private Scheduler uiScheduler;

    private AppConfig appConfig;

    private Builder() {
    }

    /**
     * Setters reject null at once with checkNotNull, so the failure points at the caller rather
     * than at build(); calling a setter twice keeps only the last value.
     */
    @Override
    public Builder sdkComponent(SdkComponent sdkComponent) {
      this.sdkComponent = Preconditions.checkNotNull(sdkComponent);
      return this;
    }

    @Override
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    @Override
    public Builder cmdModule(CmdModule cmdModule) {
      this.cmdModule = Preconditions.checkNotNull(cmdModule);
      return this;
    }

    @Override
    public Builder bleModule(BleModule bleModule) {
      this.bleModule = Preconditions.checkNotNull(bleModule);
      return this;
    }

    @Override
    public Builder wearModule(WearModule wearModule) {
      this.wearModule = Preconditions.checkNotNull(wearModule);
      return this;
    }

    @Override
    public Builder demo(DemoManager demo) {
      this.demo = Preconditions.checkNotNull(demo);
      return this;
    }

    @Override
    public Builder application(Application application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public Builder uiScheduler(Scheduler uiScheduler) {
      this.uiScheduler = Preconditions.checkNotNull(uiScheduler);
      return this;
    }

    @Override
    public Builder appConfig(AppConfig appConfig) {
      this.appConfig = Preconditions.checkNotNull(appConfig);
      return this;
    }

    /**
     * Checks every required input before constructing; the first missing one throws an
     * IllegalStateException naming its class, and no component is created.
     */
    @Override
    public AppComponent build() {
      Preconditions.checkBuilderRequirement(sdkComponent, SdkComponent.class);
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      Preconditions.checkBuilderRequirement(cmdModule, CmdModule.class);
      Preconditions.checkBuilderRequirement(bleModule, BleModule.class);
      Preconditions.checkBuilderRequirement(wearModule, WearModule.class);
      Preconditions.checkBuilderRequirement(demo, DemoManager.class);
      Preconditions.checkBuilderRequirement(application, Application.class);
      Preconditions.checkBuilderRequirement(uiScheduler, Scheduler.class);
      Preconditions.checkBuilderRequirement(appConfig, AppConfig.class);
      // The five builder-less modules are created fresh here, so every component receives its own
      // instances of them.
      return new DaggerAppComponent(appModule, bleModule, cmdModule, new InAppModule(), new RateAppModule(), new AppUpdateModule(), new SpotlightModule(), new AdviceModule(), wearModule, sdkComponent, demo, application, uiScheduler, appConfig);
    }
  }

  /**
   * Adapts one SdkComponent getter to the Provider interface without caching; each get() repeats
   * the SDK call and its null check.
   */
  private static final class SdkGetUserInteractor implements Provider<UserInteractor> {
    private final SdkComponent sdkComponent;

    SdkGetUserInteractor(SdkComponent sdkComponent) {
      this.sdkComponent = sdkComponent;
    }

    @Override
    public UserInteractor get() {
      return Preconditions.checkNotNullFromComponent(sdkComponent.getUserInteractor());
    }
  }

  private static final class SdkGetAppSettingsInteractor implements Provider<AppSettingsInteractor> {
    private final SdkComponent sdkComponent;

    SdkGetAppSettingsInteractor(SdkComponent sdkComponent) {
      this.sdkComponent = sdkComponent;
    }

    @Override
    public AppSettingsInteractor get() {
      return Preconditions.checkNotNullFromComponent(sdkComponent.getAppSettingsInteractor());
    }
  }

  /**
   * Same uncached adapter pattern, for the device interactor consumed by the rate-app availability
   * factory.
   */
  private static final class SdkGetDeviceInteractor implements Provider<DeviceInteractor> {
    private final SdkComponent sdkComponent;

    SdkGetDeviceInteractor(SdkComponent sdkComponent) {
      this.sdkComponent = sdkComponent;
    }

    @Override
    public DeviceInteractor get() {
      return Preconditions.checkNotNullFromComponent(sdkComponent.getDeviceInteractor());
    }
  }

  /**
   * Same uncached adapter pattern, for the command interactor consumed by the rate-app
   * availability factory.
   */
  private static final class SdkGetCmdInteractor implements Provider<CmdInteractor> {
    private final SdkComponent sdkComponent;

    SdkGetCmdInteractor(SdkComponent sdkComponent) {
      this.sdkComponent = sdkComponent;
    }

    @Override
    public CmdInteractor get() {
      return Preconditions.checkNotNullFromComponent(sdkComponent.getCmdInteractor());
    }
  }

  /**
   * Same uncached adapter pattern; it backs the getTimeProvider field used by the rate, update and
   * advice availability factories.
   */
  private static final class SdkGetTimeProvider implements Provider<TimeProvider> {
    private final SdkComponent sdkComponent;

    SdkGetTimeProvider(SdkComponent sdkComponent) {
      this.sdkComponent = sdkComponent;
    }

    @Override
    public TimeProvider get() {
      return Preconditions.checkNotNullFromComponent(sdkComponent.getTimeProvider());
    }
  }

  /**
   * Same uncached adapter pattern, for the feature configuration consumed only by the update
   * availability factory.
   */
  private static final class SdkGetFeatureConfigInteractor implements Provider<FeatureConfigInteractor> {
    private final SdkComponent sdkComponent;

    SdkGetFeatureConfigInteractor(SdkComponent sdkComponent) {
      this.sdkComponent = sdkComponent;
    }

    @Override
    public FeatureConfigInteractor get() {
      return Preconditions.checkNotNullFromComponent(sdkComponent.getFeatureConfigInteractor());
    }
  }

  /**
   * Same uncached adapter pattern; its only consumer is the spotlight availability factory.
   */
  private static final class SdkGetAuthInteractor implements Provider<AuthInteractor> {
    private final SdkComponent sdkComponent;

    SdkGetAuthInteractor(SdkComponent sdkComponent) {
      this.sdkComponent = sdkComponent;
    }

    @Override
    public AuthInteractor get() {
      return Preconditions.checkNotNullFromComponent(sdkComponent.getAuthInteractor());
    }
  }

  /**
   * Same uncached adapter pattern; its only consumer is the advice availability factory.
   */
  private static final class SdkGetSecurityInteractor implements Provider<SecurityInteractor> {
    private final SdkComponent sdkComponent;

    SdkGetSecurityInteractor(SdkComponent sdkComponent) {
      this.sdkComponent = sdkComponent;
    }

    @Override
    public SecurityInteractor get() {
      return Preconditions.checkNotNullFromComponent(sdkComponent.getSecurityInteractor());
    }
  }

  /**
   * Same uncached adapter pattern, feeding the spotlight availability factory together with the
   * auth adapter.
   */
  private static final class SdkGetSpotlightInteractor implements Provider<SpotlightInteractor> {
    private final SdkComponent sdkComponent;

    SdkGetSpotlightInteractor(SdkComponent sdkComponent) {
      this.sdkComponent = sdkComponent;
    }

    @Override
    public SpotlightInteractor get() {
      return Preconditions.checkNotNullFromComponent(sdkComponent.getSpotlightInteractor());
    }
  }

  /**
   * Needs no inputs beyond the parent, so build() cannot fail.
   */
  private static final class CriticalAppUpdateViewComponentBuilder implements CriticalAppUpdateViewComponent.Builder {
    private final DaggerAppComponent appComponent;

    private CriticalAppUpdateViewComponentBuilder(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CriticalAppUpdateViewComponent build() {
      return new CriticalAppUpdateViewComponentImpl(appComponent);
    }
  }

  /**
   * Holds only the parent reference; everything it hands out comes from the parent's providers.
   */
  private static final class CriticalAppUpdateViewComponentImpl implements CriticalAppUpdateViewComponent {
    private final DaggerAppComponent appComponent;

    private final CriticalAppUpdateViewComponentImpl criticalAppUpdateViewComponentImpl = this;

    private CriticalAppUpdateViewComponentImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;


    }

    /**
     * Creates a new view-model factory on each call, around the parent's cached update manager and
     * its UI scheduler.
     */
    @Override
    public CriticalAppUpdateViewModelFactory getViewModelFactory() {
      return new CriticalAppUpdateViewModelFactory(appComponent.provideApplicationUpdateManagerProvider.get(), appComponent.uiScheduler);
    }
  }

  /**
   * Needs one caller-supplied input, the feedback messages source, which is passed on to the
   * view-model factory.
   */
  private static final class UnreadMessagesComponentBuilder implements UnreadMessagesComponent.Builder {
    private final DaggerAppComponent appComponent;

    /**
     * Null until feedbackMessagesSource() is called; build() refuses to continue while it is null.
     */
    private FeedbackMessagesSource feedbackMessagesSource;

    private UnreadMessagesComponentBuilder(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Rejects null immediately; a second call replaces the earlier source.
     */
    @Override
    public UnreadMessagesComponentBuilder feedbackMessagesSource(
        FeedbackMessagesSource feedbackMessagesSource) {
      this.feedbackMessagesSource = Preconditions.checkNotNull(feedbackMessagesSource);
      return this;
    }

    /**
     * Throws an IllegalStateException if no feedback source was set, before any Impl is created.
     */
    @Override
    public UnreadMessagesComponent build() {
      Preconditions.checkBuilderRequirement(feedbackMessagesSource, FeedbackMessagesSource.class);
      return new UnreadMessagesComponentImpl(appComponent, feedbackMessagesSource);
    }
  }

  /**
   * Keeps the caller's feedback source for its lifetime, so every factory it creates uses the same
   * source.
   */
  private static final class UnreadMessagesComponentImpl implements UnreadMessagesComponent {
    private final DaggerAppComponent appComponent;

    private final FeedbackMessagesSource feedbackMessagesSource;

    private final UnreadMessagesComponentImpl unreadMessagesComponentImpl = this;

    private UnreadMessagesComponentImpl(DaggerAppComponent appComponent,
        FeedbackMessagesSource feedbackMessagesSourceParam) {
      this.appComponent = appComponent;
      this.feedbackMessagesSource = feedbackMessagesSourceParam;


    }

    /**
     * Mixes three SDK interactors fetched right now, the caller's source, the cached update
     * manager and update storage, the config field, SDK time and the UI scheduler; any SDK getter
     * returning null throws before the factory is built.
     */
    @Override
    public UnreadMessagesViewModelFactory getViewModelFactory() {
      return new UnreadMessagesViewModelFactory(Preconditions.checkNotNullFromComponent(appComponent.sdkComponent.getAuthInteractor()), Preconditions.checkNotNullFromComponent(appComponent.sdkComponent.getNewsInteractor()), Preconditions.checkNotNullFromComponent(appComponent.sdkComponent.getFeedbackInteractor()), feedbackMessagesSource, appComponent.provideApplicationUpdateManagerProvider.get(), appComponent.provideAppUpdateStorageProvider.get(), appComponent.appConfig, Preconditions.checkNotNullFromComponent(appComponent.sdkComponent.getTimeProvider()), appComponent.uiScheduler);
    }
  }

  /**
   * Needs no inputs beyond the parent, so build() cannot fail.
   */
  private static final class ServiceMessageComponentBuilder implements ServiceMessageComponent.Builder {
    private final DaggerAppComponent appComponent;

    private ServiceMessageComponentBuilder(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ServiceMessageComponent build() {
      return new ServiceMessageComponentImpl(appComponent);
    }
  }

  /**
   * Holds only the parent reference.
   */
  private static final class ServiceMessageComponentImpl implements ServiceMessageComponent {
    private final DaggerAppComponent appComponent;

    private final ServiceMessageComponentImpl serviceMessageComponentImpl = this;

    private ServiceMessageComponentImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;


    }

    /**
     * The service-message interactor is read from SdkComponent only here, since the parent has no
     * getter or provider for it; a null result throws a NullPointerException.
     */
    @Override
    public ServiceMessageViewModelFactory getViewModelFactory() {
      return new ServiceMessageViewModelFactory(Preconditions.checkNotNullFromComponent(appComponent.sdkComponent.getServiceMessageInteractor()), appComponent.uiScheduler);
    }
  }

  /**
   * Requires the caller to supply the anchor manager that the spotlight view-model factory
   * receives.
   */
  private static final class SpotlightViewComponentBuilder implements SpotlightViewComponent.Builder {
    private final DaggerAppComponent appComponent;

    /**
     * Null until the setter runs; build() checks it.
     */
    private SpotlightTargetAnchorManager spotlightTargetAnchorManager;

    private SpotlightViewComponentBuilder(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Rejects null immediately; a repeated call replaces the previous anchor manager.
     */
    @Override
    public SpotlightViewComponentBuilder spotlightTargetAnchorManager(
        SpotlightTargetAnchorManager spotlightTargetAnchorManager) {
      this.spotlightTargetAnchorManager = Preconditions.checkNotNull(spotlightTargetAnchorManager);
      return this;
    }

    /**
     * Throws an IllegalStateException naming SpotlightTargetAnchorManager if it was never set.
     */
    @Override
    public SpotlightViewComponent build() {
      Preconditions.checkBuilderRequirement(spotlightTargetAnchorManager, SpotlightTargetAnchorManager.class);
      return new SpotlightViewComponentImpl(appComponent, spotlightTargetAnchorManager);
    }
  }

  /**
   * Keeps the caller's anchor manager; the factories it creates share it.
   */
  private static final class SpotlightViewComponentImpl implements SpotlightViewComponent {
    private final DaggerAppComponent appComponent;

    private final SpotlightTargetAnchorManager spotlightTargetAnchorManager;

    private final SpotlightViewComponentImpl spotlightViewComponentImpl = this;

    private SpotlightViewComponentImpl(DaggerAppComponent appComponent,
        SpotlightTargetAnchorManager spotlightTargetAnchorManagerParam) {
      this.appComponent = appComponent;
      this.spotlightTargetAnchorManager = spotlightTargetAnchorManagerParam;


    }

    /**
     * Fetches five SDK interactors afresh on each call and adds the anchor manager, the demo
     * manager and the UI scheduler; none of them comes from a cached provider here.
     */
    @Override
    public SpotlightViewModelFactory getViewModelFactory() {
      return new SpotlightViewModelFactory(Preconditions.checkNotNullFromComponent(appComponent.sdkComponent.getProfileInteractor()), Preconditions.checkNotNullFromComponent(appComponent.sdkComponent.getDeviceInteractor()), Preconditions.checkNotNullFromComponent(appComponent.sdkComponent.getSecurityInteractor()), Preconditions.checkNotNullFromComponent(appComponent.sdkComponent.getCmdInteractor()), Preconditions.checkNotNullFromComponent(appComponent.sdkComponent.getSpotlightInteractor()), spotlightTargetAnchorManager, appComponent.demo, appComponent.uiScheduler);
    }
  }

  /**
   * Needs no inputs beyond the parent, so build() cannot fail.
   */
  private static final class InAppComponentBuilder implements InAppComponent.Builder {
    private final DaggerAppComponent appComponent;

    private InAppComponentBuilder(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public InAppComponent build() {
      return new InAppComponentImpl(appComponent);
    }
  }

  /**
   * Every getter here reads the parent's cached providers, so the popups registered in the
   * parent's set and these view-model factories share their availability managers.
   */
  private static final class InAppComponentImpl implements InAppComponent {
    private final DaggerAppComponent appComponent;

    private final InAppComponentImpl inAppComponentImpl = this;

    private InAppComponentImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;


    }

    /**
     * A new factory each call, around the same rate-app availability manager the rate popup holds.
     */
    @Override
    public RateAppViewModelFactory getRateAppViewModelFactory() {
      return new RateAppViewModelFactory(appComponent.provideRateAppAvailabilityManagerProvider.get());
    }

    /**
     * A new factory each call, around the availability manager shared with the update popup.
     */
    @Override
    public UpdateAvailableViewModelFactory getUpdateAvailableViewModelFactory() {
      return new UpdateAvailableViewModelFactory(appComponent.provideAppUpdateAvailabilityManagerProvider.get());
    }

    /**
     * Combines the cached update manager with the ready-to-install availability manager, which was
     * itself built on that same update manager.
     */
    @Override
    public UpdateReadyToInstallViewModelFactory getUpdateReadyToInstallViewModelFactory() {
      return new UpdateReadyToInstallViewModelFactory(appComponent.provideApplicationUpdateManagerProvider.get(), appComponent.provideUpdateReadyToInstallAvailabilityManagerProvider.get(), appComponent.uiScheduler);
    }

    /**
     * Pairs the advice availability manager, also used by the advice popup, with the cached action
     * selector.
     */
    @Override
    public AdviceViewModelFactory getAdviceViewModelFactory() {
      return new AdviceViewModelFactory(appComponent.provideAdviceAvailabilityManagerProvider.get(), appComponent.provideAdviceActionSelectorProvider.get());
    }

    /**
     * Returns the parent's single popup manager; the first call anywhere fixes its popup set.
     */
    @Override
    public InAppPopupManager getInAppPopupManager() {
      return appComponent.provideInAppPopupManagerProvider.get();
    }

    /**
     * The same holder that the advice availability manager updates.
     */
    @Override
    public InAppPopupShowStatusHolder getInAppPopupShowStatusHolder() {
      return appComponent.provideInAppPopupShowStatusHolderProvider.get();
    }
  }

  /**
   * Needs no inputs beyond the parent, so build() cannot fail.
   */
  private static final class AccessViewComponentBuilder implements AccessViewComponent.Builder {
    private final DaggerAppComponent appComponent;

    private AccessViewComponentBuilder(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AccessViewComponent build() {
      return new AccessViewComponentImpl(appComponent);
    }
  }

  /**
   * Holds only the parent reference.
   */
  private static final class AccessViewComponentImpl implements AccessViewComponent {
    private final DaggerAppComponent appComponent;

    private final AccessViewComponentImpl accessViewComponentImpl = this;

    private AccessViewComponentImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;


    }

    /**
     * Reads auth and security from the SDK on each call, plus the cached launch counter, the demo
     * manager and the scheduler; the launch counter is the same instance the rate-app availability
     * manager uses.
     */
    @Override
    public AccessViewModelFactory getViewModelFactory() {
      return new AccessViewModelFactory(Preconditions.checkNotNullFromComponent(appComponent.sdkComponent.getAuthInteractor()), Preconditions.checkNotNullFromComponent(appComponent.sdkComponent.getSecurityInteractor()), appComponent.provideAppLaunchCounterProvider.get(), appComponent.demo, appComponent.uiScheduler);
    }
  }

  /**
   * Requires the current language string before it can build.
   */
  private static final class LocaleViewComponentBuilder implements LocaleViewComponent.Builder {
    private final DaggerAppComponent appComponent;

    /**
     * Null until currentLanguage() is called.
     */
    private String currentLanguage;

    private LocaleViewComponentBuilder(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Only null is rejected here; the value is otherwise passed through unchanged.
     */
    @Override
    public LocaleViewComponentBuilder currentLanguage(String currentLanguage) {
      this.currentLanguage = Preconditions.checkNotNull(currentLanguage);
      return this;
    }

    /**
     * Throws an IllegalStateException naming String if no language was set.
     */
    @Override
    public LocaleViewComponent build() {
      Preconditions.checkBuilderRequirement(currentLanguage, String.class);
      return new LocaleViewComponentImpl(appComponent, currentLanguage);
    }
  }

  /**
   * Keeps the language given at build time, so each factory from this component sees that same
   * value.
   */
  private static final class LocaleViewComponentImpl implements LocaleViewComponent {
    private final DaggerAppComponent appComponent;

    private final String currentLanguage;

    private final LocaleViewComponentImpl localeViewComponentImpl = this;

    private LocaleViewComponentImpl(DaggerAppComponent appComponent, String currentLanguageParam) {
      this.appComponent = appComponent;
      this.currentLanguage = currentLanguageParam;


    }

    /**
     * Uses only the parent's demo manager and the stored language; no SDK call or cached provider
     * is involved.
     */
    @Override
    public LocaleViewModelFactory getViewModelFactory() {
      return new LocaleViewModelFactory(appComponent.demo, currentLanguage);
    }
  }
}
