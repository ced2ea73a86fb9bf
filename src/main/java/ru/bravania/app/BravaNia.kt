/*
 * Serves as the Android application object: it wires the SDK, the BLE stack and the Dagger graph
 * once at startup, then follows activity and component lifecycles to drive app-wide behaviour. Rx
 * streams for auth, security lock, device selection and command states are observed on the UI
 * scheduler and cached in fields (authentication, securityState, selectedState). The lifecycle
 * handlers read those fields to decide whether to show the access dialog, launch authentication or
 * start notification managers. The activity treated as foreground is kept in feature, which is set
 * as activities are created or started and cleared when the last one stops. Subscriptions that
 * must be cancelled individually are stored in one Disposables container under DISPOSABLE_* keys,
 * while the auth, lock and push streams are subscribed without being kept.
 */
package ru.bravania.app

import android.app.Activity
import android.content.Context
import android.app.Application
import android.os.Build

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.NotificationManagerCompat
import androidx.multidex.MultiDex
import androidx.work.Configuration

import com.facebook.common.logging.FLog
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory
import com.facebook.imagepipeline.listener.RequestLoggingListener
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.polidea.rxandroidble2.RxBleClient

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.rxkotlin.zipWith
import io.reactivex.schedulers.Schedulers

import okhttp3.OkHttpClient

import java.util.Locale
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

import ru.gardavex.ble.sle.DefaultSleComponent
import ru.bravania.app.access.dismissAccessDialog
import ru.bravania.app.access.showAccessDialog
import ru.bravania.app.ble.BleModule
import ru.bravania.app.ble.BluetoothDeviceSerialManagerImpl
import ru.bravania.app.client.ClientInfoProvider
import ru.bravania.app.cmd.CmdModule
import ru.bravania.app.cmd.CmdNotificationWorker
import ru.bravania.app.cmd.EngineTimerNotificationWorker
import ru.bravania.app.cmd.WebastoTimerNotificationWorker
import ru.bravania.app.cmd.isActive
import ru.bravania.app.cmd.mapToView
import ru.bravania.app.config.SlidConfigImpl
import ru.bravania.app.config.SlnetConfigImpl
import ru.bravania.app.demo.DemoManagerInMemory
import ru.bravania.app.dialog.showCmdFailedDialog
import ru.bravania.app.feature.FeatureAware
import ru.bravania.app.feature.widget.AppWidgetKit
import ru.bravania.app.inapppopup.CanShowInAppPopup
import ru.bravania.app.inapppopup.finishInAppPopup
import ru.bravania.app.inapppopup.showInAppPopup
import ru.bravania.app.log.CrashlyticsLog
import ru.bravania.app.log.CrashlyticsReporter
import ru.bravania.app.navigation.FeatureLauncher
import ru.bravania.app.network.UrlsStorageImpl
import ru.bravania.app.rx.RxCriticalException
import ru.bravania.app.servicemessage.CanShowServiceMessage
import ru.bravania.app.servicemessage.showServiceMessage
import ru.bravania.app.servicemessage.RemoteConfigProvider
import ru.bravania.app.sharing.trunk.TrunkKit
import ru.bravania.app.shortcut.ShortcutKit
import ru.bravania.app.wear.WearModule
import ru.bravania.lib.ble.common.BleManagerImpl
import ru.bravania.lib.ble.common.BondManagerImpl
import ru.bravania.lib.ble.common.HidManagerImpl
import ru.bravania.lib.ble.wintec.DefaultWintecComponent
import ru.bravania.lib.log.Log
import ru.bravania.lib.log.SLog
import ru.bravania.lib.log.impl.AndroidLog
import ru.bravania.lib.log.impl.CompositeLog
import ru.bravania.lib.log.impl.FileLog
import ru.bravania.lib.remoteconfig.domain.RemoteConfigDefaultValues
import ru.bravania.lib.statistics.StatisticsDummy
import ru.bravania.lib.std.CustomThreadFactory
import ru.bravania.lib.std.android.getVersionCode
import ru.bravania.lib.std.android.getVersionName
import ru.bravania.lib.std.locale.android.LocaleManager
import ru.bravania.lib.std.locale.android.LocaleStorageImpl
import ru.bravania.lib.std.lifecycle.android.ActivityLifecycleCallbacksBuilder
import ru.bravania.lib.std.lifecycle.android.ComponentLifecycleCallbacksBuilder
import ru.bravania.lib.std.lifecycle.android.CustomWorkerFactory
import ru.bravania.lib.std.lifecycle.android.FeatureActivity
import ru.bravania.lib.std.lifecycle.android.LifecycleApplication
import ru.bravania.lib.std.reactive.Disposables
import ru.bravania.lib.time.ntp.NtpTimeProvider
import ru.bravania.pushkit.PushKitManagerProvider
import ru.bravania.pushkit.domain.PushKitManager
import ru.bravania.pushkit.domain.PushKitReceiver
import ru.bravania.sdk.DbConfig
import ru.bravania.sdk.IconsConfig
import ru.bravania.sdk.MapConfig
import ru.bravania.sdk.MapType
import ru.bravania.sdk.SdkConfig
import ru.bravania.sdk.SdkContext
import ru.bravania.sdk.SdkManager
import ru.bravania.sdk.VehiclesConfig
import ru.bravania.sdk.auth.domain.model.Authenticated
import ru.bravania.sdk.auth.domain.model.Authentication
import ru.bravania.sdk.auth.domain.model.ReasonEmpty
import ru.bravania.sdk.auth.domain.model.ReasonError
import ru.bravania.sdk.auth.domain.model.ReasonLogout
import ru.bravania.sdk.auth.domain.model.SourceLocal
import ru.bravania.sdk.auth.domain.model.SourceRemote
import ru.bravania.sdk.auth.domain.model.SourceRemoteValidated
import ru.bravania.sdk.auth.domain.model.Unauthenticated
import ru.bravania.sdk.bluetooth.BluetoothManagerImpl
import ru.bravania.sdk.cmd.domain.engine.CmdStateCompleted
import ru.bravania.sdk.cmd.domain.engine.CmdStateFailed
import ru.bravania.sdk.cmd.domain.engine.CmdStatesSnapshot
import ru.bravania.sdk.cmd.domain.exception.CmdSmsForcedException
import ru.bravania.sdk.device.ble.combined.BluetoothCmdWorkerProvider
import ru.bravania.sdk.device.ble.combined.BluetoothDeviceManagerProviderImpl
import ru.bravania.sdk.device.ble.combined.BluetoothXmlSettingsWorkerProviderImpl
import ru.bravania.sdk.device.ble.combined.VinManagerProviderImpl
import ru.bravania.sdk.device.domain.model.DeviceStateImpl
import ru.bravania.sdk.device.domain.model.State
import ru.bravania.sdk.device.domain.model.StateSelected
import ru.bravania.sdk.featureconfig.domain.model.UrlsImpl
import ru.bravania.sdk.security.domain.SecurityConfig
import ru.bravania.sdk.security.domain.model.SecurityState
import ru.bravania.sdk.security.domain.model.SecurityStateLocked
import ru.bravania.sdk.security.domain.model.SecurityStateUnlocked
import ru.bravania.sdk.statistics.StatisticsManager

private const val TAG = "BravaNia"

private const val DATABASE_FILENAME = "sdk_db"
/**
 * Passed to bleDetector.detect in startBleRecovery, in milliseconds.
 */
private const val BT_RECOVERY_DELAY = 1000L
private const val FLAVOR_STARLINE = "starline"
/**
 * Fallback base URL for the ID service, used when UrlsStorage holds no stored URLs; SLNET_ENDPOINT
 * plays the same role for the other service.
 */
private const val SLID_ENDPOINT = "https://id.vendor.example/"
private const val SLNET_ENDPOINT = "https://prod-mobapp.vendor.example/json/"
/**
 * Handed to SecurityConfig together with LOCKOUT_TIMEOUT and LOCK_TIMEOUT in initDI.
 */
private const val MAX_ATTEMPTS_COUNT = 3
private const val LOCKOUT_TIMEOUT   = 30

private const val ID_CHECK_APP_UPDATES = 1
private const val ID_LOCK_APP          = 2
private const val ID_DEVICE            = 3
private const val ID_CMD               = 4
private const val ID_DIAGNOSTICS       = 5
private const val ID_BT_RECOVERY       = 6
private const val ID_GET_FEATURE_CONFIG_KEYS = 7
private const val ID_GET_BASE_URL      = 8

/**
 * Seconds to wait after the last activity stops before locking; the same value is also handed to
 * SecurityConfig.
 */
private const val LOCK_TIMEOUT = 3

/**
 * Each key names one subscription in disposables, so it can be removed on its own without touching
 * the others.
 */
private const val DISPOSABLE_CHECK_APP_UPDATES = 1
private const val DISPOSABLE_LOCK = 2
private const val DISPOSABLE_SELECTED_STATE = 3
private const val DISPOSABLE_CMD_STATE = 4
private const val DISPOSABLE_LOG = 5
private const val DISPOSABLE_BLUETOOTH_RECOVERY = 6
private const val DISPOSABLE_FEATURE_CONFIG_INTERACTOR = 7
private const val DISPOSABLE_BASE_URL_INTERACTOR = 8

class BravaNia : LifecycleApplication(), FeatureAware, PushKitManagerProvider, Configuration.Provider {

    /**
     * Set in initDI during onCreate; reading it before then throws
     * UninitializedPropertyAccessException, as with any lateinit property.
     */
    internal lateinit var appComponent: AppComponent

    private val disposables = Disposables()

    /**
     * These flags are set and cleared by onComponentStarted and onComponentStopped for the
     * matching worker types; they decide whether a notification manager is stopped or started.
     */
    private var engineTimerServiceRunning: Boolean = false
    private var webastoTimerServiceRunning: Boolean = false
    private var cmdServiceRunning: Boolean = false

    /**
     * These hold the last values from the security, auth and device streams and stay null until
     * each stream first emits; the lifecycle handlers consult them.
     */
    private var securityState: SecurityState? = null
    private var authentication: Authentication? = null
    private var selectedState: State? = null

    /**
     * Queued by observeAuthState and run once, on the next activity resume, then cleared.
     */
    private var onetimeAction: (() -> Unit)? = null

    /**
     * The activity used as the target for dialogs and launches; null while no activity is visible.
     */
    private var feature: Activity? = null

    override fun getRunningFeature(): Activity? = feature

    override fun getPushKitManager(): PushKitManager = appComponent.pushKitManager

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Installed here, before onCreate, so classes from secondary dex files can be loaded by
        // anything that runs later.
        MultiDex.install(this)
        // The language chosen in the app (LocaleDialogFragment) is read before any activity
        // applies it.
        LocaleManager.init(LocaleStorageImpl(base))
    }

    override fun onCreate() {
        super.onCreate()
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        // The lifecycle handlers registered here all read appComponent; that is fine because
        // initDI sets it later in this method, and Android creates no activity before
        // Application.onCreate returns.
        registerActivityLifecycleCallbacks(ActivityLifecycleCallbacksBuilder()
                .onActivityCreated { onActivityCreated(it) }
                .onActivityDestroyed { onActivityDestroyed(it) }
                .onFirstActivityStarted { onFirstActivityStarted(it) }
                .onActivityStarted { onActivityStarted(it) }
                .onActivityResumed { onActivityResumed(it) }
                .onActivityPaused { onActivityPaused(it) }
                .onActivityStopped { onActivityStopped(it) }
                .onLastActivityStopped { onLastActivityStopped(it) }
                .build())
        registerComponentLifecycleCallbacks(ComponentLifecycleCallbacksBuilder()
                .onComponentStarted { onComponentStarted(it) }
                .onComponentStopped { onComponentStopped(it) }
                .onFirstComponentStarted { onFirstComponentStarted(it) }
                .onLastComponentStopped { onLastComponentStopped(it) }
                .build())
        // Must come before every step below, since each of them reads appComponent.
        initDI()
        initSLog()
        initRxErrorHandler()
        // Set up Fresco
        Fresco.initialize(this, OkHttpImagePipelineConfigFactory
                .newBuilder(this, OkHttpClient())
                .setRequestListeners(setOf(RequestLoggingListener()))
                .build())
        FLog.setMinimumLoggingLevel(FLog.WARN)
        // Int.MAX_VALUE is above every log level, so the BLE client's own logging stays silent.
        RxBleClient.setLogLevel(Int.MAX_VALUE)
        FirebaseApp.initializeApp(applicationContext)
        FirebaseAnalytics.getInstance(applicationContext)
        // The app-update check runs only when this config flag is on.
        if (appComponent.appConfig.featuresConfig.appUpdateEnabled) {
            checkAppUpdates()
        }
        // The auth and lock subscriptions are not stored, so nothing in this class ever disposes
        // of them.
        observeAuthState()
        observeLockState()
        observePushMessage()
        initSoundPlayer()
        getFeatureConfigKeys()
        getBaseUrl()
        SLog.d(TAG, "[onCreate] completed")
    }

    /**
     * Pairs the emissions of the diagnostics and app settings streams, logs both flags, then
     * switches SLog to the composite log built by buildLog. The settings are only logged here;
     * buildLog does not receive them. The subscription is kept under DISPOSABLE_LOG and removed
     * once the app locks.
     */
    private fun initSLog() {
        disposables
                .add(DISPOSABLE_LOG,
                appComponent.diagnosticsInteractor.getSettings()
                        .zipWith(appComponent.appSettingsInteractor.getSettings())
                        .observeOn(appComponent.uiScheduler)
                        .subscribe({
                            SLog.v(TAG, "[initLog] diagnosticSettings.enabled: %s, appSettings.logsEnabled: %s", it.first.enabled, it.second.logsEnabled)
                            SLog.initialize(buildLog(), CrashlyticsReporter())
                        }, {
                                SLog.e(TAG, it, "[initLog] failed: %s", it)
                        }))
    }

    private fun initSoundPlayer() {
        // Reading this property makes the Dagger component provide the command sound player at
        // startup instead of on first use; the value itself is discarded.
        appComponent.cmdSoundPlayer
    }

    /**
     * Every SLog call fans out to a FileLog and to CrashlyticsLog. FileLog gets the internal files
     * dir, the external one (getExternalFilesDir may return null), the version code narrowed with
     * toInt, the version name, the SDK level and "manufacturer device", and wraps an AndroidLog.
     */
    private fun buildLog(): Log {
        return CompositeLog(
                FileLog(applicationContext.filesDir, externalDir = applicationContext
                        .getExternalFilesDir(null), versionCode = getVersionCode(applicationContext).toInt(), versionName = getVersionName(applicationContext), sdkVersion = Build.VERSION.SDK_INT, device = String.format("%s %s", Build.MANUFACTURER, Build.DEVICE), log = AndroidLog()),
                CrashlyticsLog())
    }

    private fun initRxErrorHandler() {
        // This is the global fallback for Rx errors that have no downstream left to receive them.
        // Each error is logged and reported wrapped in RxCriticalException. Installing a handler
        // also stops RxJava from passing such errors to the thread's uncaught-exception handler,
        // which would crash the process.
        RxJavaPlugins.setErrorHandler {
            val error = RxCriticalException(it.message, it)
            SLog.e(TAG, it, "[initRxErrorHandler] failed: %s", it)
            SLog.report(error)
        }
    }

    /**
     * Builds dependencies in this order: schedulers and the time provider, the BLE stack, network
     * config, the SDK, and finally the Dagger AppComponent. SdkManager.initialize must run before
     * AppWidgetKit.init and the Dagger builder, because both read SdkManager.sdkComponent.
     */
    private fun initDI() {
        val config = AppConfig.create(this)
        val ioScheduler = Schedulers.io()
        // One dedicated single-thread executor serialises BLE work; every BLE manager, provider
        // and module below receives this same scheduler.
        val btScheduler = Schedulers.from(Executors.newSingleThreadScheduledExecutor(CustomThreadFactory("bt")))
        val timeProvider = NtpTimeProvider(this)
        // BLE
        val rxBleClient = RxBleClient.create(this)
        val bleManager = BleManagerImpl(this, btScheduler)
        val hidManager = HidManagerImpl(bleManager, btScheduler)
        val bondManager = BondManagerImpl(this, bleManager, btScheduler)
        // Both device components share the same bleManager, hidManager and bondManager instances,
        // and BleModule later receives their recoveryManagers.
        val sleComponent = DefaultSleComponent(this, rxBleClient, btScheduler, bleManager, hidManager, bondManager)
        val wintecComponent = DefaultWintecComponent(this, rxBleClient, btScheduler, bleManager, hidManager, bondManager)
        val bluetoothManager = BluetoothManagerImpl(this, btScheduler)
        val btCmdWorkerProvider = BluetoothCmdWorkerProvider(sleComponent.sleManager, wintecComponent.wintecManager, btScheduler)
        val btDeviceManagerProvider = BluetoothDeviceManagerProviderImpl(sleComponent.sleManager, sleComponent.sslpManager, wintecComponent.wintecManager, timeProvider, btScheduler)
        val btXmlSettingsWorkerProvider = BluetoothXmlSettingsWorkerProviderImpl(sleComponent.sleManager, sleComponent.sslpManager, btScheduler)
        val btDeviceSerialManager = BluetoothDeviceSerialManagerImpl(sleComponent.sleManager, btScheduler)
        val defaultValues = RemoteConfigDefaultValues(R.xml.remote_config_defaults)
        val remoteConfig = RemoteConfigProvider(this, defaultValues).getRemoteConfig()
        val btVinManagerProvider = VinManagerProviderImpl(sleComponent.sleManager, btScheduler)
        val clientInfoProvider = ClientInfoProvider(this)
        // config.userAgent is a format pattern whose placeholder receives the version code; the
        // ENGLISH locale keeps the digits ASCII whatever the device language.
        val userAgent = String.format(Locale.ENGLISH, config.userAgent, getVersionCode(this))
        val demoManager = DemoManagerInMemory()
        val urlsStorage = UrlsStorageImpl(this)
        // Stored URLs override the defaults. If storage returns nothing, or a type other than
        // UrlsImpl, the safe cast gives null and both base URLs fall back to the constants.
        val urls = urlsStorage.getUrls() as? UrlsImpl
        val slidBaseUrl = urls?.slid ?: SLID_ENDPOINT
        val slIdConfig = SlidConfigImpl(config.appId, config.appSecret, slidBaseUrl, userAgent, demoManager)
        val slNetBaseUrl = urls?.slnet ?: SLNET_ENDPOINT
        val slNetConfig = SlnetConfigImpl(slNetBaseUrl, userAgent, demoManager)
        val dbConfig = DbConfig(DATABASE_FILENAME)
        val securityConfig = SecurityConfig(MAX_ATTEMPTS_COUNT, LOCKOUT_TIMEOUT, LOCK_TIMEOUT)
        val mapType = if (config.featuresConfig.useStarlineMaps) MapType.STARLINE else MapType.GOOGLE
        val mapConfig = MapConfig(mapType, config.mapsBaseUrl)
        // The vehicles config and the icons config receive the same two strings.
        val vehiclesConfig = VehiclesConfig(getString(R.string.app_name), getString(R.string.downloading_vehicle))
        val iconsConfig = IconsConfig(getString(R.string.app_name), getString(R.string.downloading_vehicle))
        val cmdConfig = config.cmdConfig
        val sdkConfig = SdkConfig(slIdConfig, slNetConfig, dbConfig, securityConfig, vehiclesConfig, iconsConfig, mapConfig, cmdConfig)
        val clientInfo = clientInfoProvider.clientInfo
        val sdkContext = SdkContext(clientInfo = clientInfo, sdkConfig = sdkConfig, remoteConfig = remoteConfig)
        SdkManager.initialize(this, timeProvider, btCmdWorkerProvider, btDeviceManagerProvider, bluetoothManager, btXmlSettingsWorkerProvider, btVinManagerProvider, sdkContext)
        // Placed after SdkManager.initialize because it reads SdkManager.sdkComponent.
        AppWidgetKit.init(this, SdkManager.sdkComponent)
        StatisticsManager.initialize(StatisticsDummy, this)
        // The demo manager passed in here is the same instance given to both network configs, so
        // the app graph and the network layer share one demo state.
        appComponent = DaggerAppComponent.builder()
                .demo(demoManager)
                .application(this)
                .sdkComponent(SdkManager.sdkComponent)
                .appModule(AppModule(ioScheduler))
                .cmdModule(CmdModule(ioScheduler))
                .bleModule(BleModule(sleComponent.recoveryManager, wintecComponent.recoveryManager, bondManager, bluetoothManager, btDeviceSerialManager, btScheduler, ioScheduler))
                .wearModule(WearModule(ioScheduler))
                .uiScheduler(AndroidSchedulers.mainThread())
                .appConfig(config)
                .build()
        ShortcutKit.init(this)
        TrunkKit.init(this)
    }

    private fun onActivityCreated(activity: Activity) {
        SLog.v(TAG, "[onActivityCreated] activity: %s, lockState: %s", activity, securityState)
        // Every newly created activity gets the access dialog while the app is locked.
        if (securityState is SecurityStateLocked) {
            activity.showAccessDialog((securityState as SecurityStateLocked).lock)
        }
        // Only a task-root activity becomes feature here. If the user is signed out for any
        // reason, authentication is launched over it.
        if (activity.isTaskRoot) {
            SLog.v(TAG, "[onFirstActivityCreated] activity: %s, authentication: %s", activity, authentication)
            feature = activity
            if (authentication is Unauthenticated) {
                FeatureLauncher.launchAuthentication(activity)
            }
        }
    }

    private fun onActivityDestroyed(activity: Activity) {
        SLog.v(TAG, "[onActivityDestroyed] activity: %s, lockState: %s", activity, securityState)
    }

    /**
     * Runs when the app returns to the foreground. It stops the timer notification managers that
     * were started in the background, shows the lock dialog again, delivers the push token, clears
     * all posted notifications and removes the delayed lock scheduled by onLastActivityStopped.
     */
    private fun onFirstActivityStarted(activity: Activity) {
        SLog.v(TAG, "[onFirstActivityStarted] activity: %s, lockState: %s", activity, securityState)
        if (engineTimerServiceRunning) {
            appComponent.engineTimerNotificationManager.stop()
        }
        if (webastoTimerServiceRunning) {
            appComponent.webastoTimerNotificationManager.stop()
        }
        if (securityState is SecurityStateLocked) {
            activity.showAccessDialog((securityState as SecurityStateLocked).lock)
        }
        feature = activity
        deliverToken()

        NotificationManagerCompat.from(this)
                .cancelAll()

        disposables.remove(DISPOSABLE_LOCK)
    }

    /**
     * Only ReasonLogout and ReasonError relaunch sign-in on each activity start; ReasonEmpty is
     * covered by onActivityCreated for the root activity and by observeAuthState.
     */
    private fun onActivityStarted(activity: Activity) {
        SLog.v(TAG, "[onActivityStarted] activity: %s, authentication: %s", activity, authentication)
        (authentication as? Unauthenticated)?.reason?.also {
            when (it) {
                is ReasonLogout,
                is ReasonError -> FeatureLauncher.launchAuthentication(activity)
                else -> {}
            }
        }
        // Only FeatureActivity instances replace feature here, so other started activities do not
        // become the dialog target.
        if (activity is FeatureActivity) {
            feature = activity
        }
    }

    private fun onActivityResumed(activity: Activity) {
        SLog.v(TAG, "[onActivityResumed] activity: %s", activity)
        // The check and the message both target the resumed activity.
        if (activity is CanShowServiceMessage) {
            activity.showServiceMessage()
        }
        if (activity is CanShowInAppPopup) {
            activity.showInAppPopup()
        }
        // The queued action runs against whichever activity resumes next, and is then cleared so
        // it cannot run twice.
        onetimeAction?.also { it() }
        onetimeAction = null
    }

    private fun onActivityPaused(activity: Activity) {
        SLog.v(TAG, "[onActivityPaused] activity: %s", activity)
        if (activity is CanShowInAppPopup) {
            activity.finishInAppPopup()
        }
    }

    private fun onActivityStopped(activity: Activity) {
        SLog.v(TAG, "[onActivityStopped] activity: %s", activity)
    }

    /**
     * Runs when the app goes to the background. It forgets feature, logs out of demo mode, and
     * starts timer notification managers when the selected device has an active timer. It then
     * schedules a lock LOCK_TIMEOUT seconds later on the UI scheduler. selectedState here is only
     * as fresh as the device subscription, which exists only while components are running.
     */
    private fun onLastActivityStopped(activity: Activity) {
        SLog.v(TAG, "[onLastActivityStopped] activity: %s", activity)
        feature = null
        logoutIfDemoMode()
        selectedState
                ?.also { updateTimerNotificationIfNecessary(it) }
        // Lock after a delay once no activity is visible
        disposables
                .add(DISPOSABLE_LOCK, Completable
                        .timer(LOCK_TIMEOUT.toLong(), TimeUnit.SECONDS, appComponent.uiScheduler)
                        .subscribe {
                            SLog.d(TAG, "[onLastActivityStopped] lock completed")
                            // Because of onErrorComplete, the cleanup below runs even when locking
                            // fails. It drops the lock timer, the device-state cache stream, the
                            // log setup and BLE recovery.
                            appComponent.securityInteractor.lock()
                                    .onErrorComplete()
                                    .subscribe {
                                        disposables.remove(DISPOSABLE_LOCK)
                                        disposables.remove(DISPOSABLE_SELECTED_STATE)
                                        disposables.remove(DISPOSABLE_LOG)
                                        disposables.remove(DISPOSABLE_BLUETOOTH_RECOVERY)
                                    }
                        })
    }

    /**
     * Called when the first tracked component starts. It removes the BLE recovery that
     * onLastComponentStopped started, then subscribes again to device and command state.
     */
    private fun onFirstComponentStarted(component: Any) {
        SLog.d(TAG, "[onFirstComponentStarted] %s", component)
        disposables.remove(DISPOSABLE_BLUETOOTH_RECOVERY)
        observeDeviceState()
        observeCmdState()
    }

    private fun onComponentStarted(component: Any) {
        SLog.v(TAG, "[onComponentStarted] %s", component)
        // Each check is independent, so a component matching none of the three worker types leaves
        // every flag unchanged.
        if (component is CmdNotificationWorker) {
            cmdServiceRunning = true
        }
        if (component is EngineTimerNotificationWorker) {
            engineTimerServiceRunning = true
        }
        if (component is WebastoTimerNotificationWorker) {
            webastoTimerServiceRunning = true
        }
    }

    private fun onComponentStopped(component: Any) {
        SLog.v(TAG, "[onComponentStopped] %s", component)
        if (component is CmdNotificationWorker) {
            cmdServiceRunning = false
        }
        if (component is EngineTimerNotificationWorker) {
            engineTimerServiceRunning = false
        }
        if (component is WebastoTimerNotificationWorker) {
            webastoTimerServiceRunning = false
        }
    }

    /**
     * Every keyed subscription is released first and BLE recovery is added afterwards. Recovery
     * therefore survives the release, and onFirstComponentStarted later removes it.
     */
    private fun onLastComponentStopped(component: Any) {
        SLog.d(TAG, "[onLastComponentStopped] %s", component)
        disposables.release()
        startBleRecovery()
    }

    /**
     * Each auth state is logged, used to deliver or delete the push token, acted on, and then
     * cached in authentication. A remote sign-in opens the device list over feature. A validated
     * remote session outside demo mode with no email, or failing that with a weak password, queues
     * a one-time action for the next resume. Local restores do nothing, and a sign-out with any
     * reason opens authentication while a feature is present.
     */
    private fun observeAuthState() {
        appComponent
                .authInteractor
                .state
                .observeOn(appComponent.uiScheduler)
                .doOnNext {
                    SLog.v(TAG, "[observeAuthState] authentication: %s", it)
                }
                .doOnNext {
                    processPushToken(it)
                }
                .subscribe {
                    when (it) {
                        is Authenticated -> {
                            when (val source = it.source) {
                                is SourceLocal -> {
                                }
                                is SourceRemote -> {
                                    feature?.also { FeatureLauncher.launchDevices(it, true) }
                                    if (source is SourceRemoteValidated) {
                                        // A when without a subject takes the first true branch.
                                        // For example, hasEmail=false, weakPassword=true and demo
                                        // off queues only the email action.
                                        when {
                                            !source.hasEmail && !appComponent.demoManager.isDemoEnabled -> {
                                                // The email action is queued only when feature is
                                                // non-null; the weak-password action is queued
                                                // regardless.
                                                feature?.also { activity ->
                                                    onetimeAction = {
                                                        SLog.v(TAG, "[observeAuthState] email is not set, feature: %s", activity)
                                                    }
                                                }
                                            }
                                            source.weakPassword && !appComponent.demoManager.isDemoEnabled -> {
                                                onetimeAction = {
                                                    SLog.v(TAG, "[observeAuthState] weak password, feature: %s", feature)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        is Unauthenticated -> {
                            // With no foreground activity, nothing is launched here.
                            // onActivityCreated and onActivityStarted act on the cached
                            // authentication later.
                            when (feature) {
                                null -> {
                                }
                                else -> when (it.reason) {
                                    is ReasonEmpty -> feature?.also { FeatureLauncher.launchAuthentication(it) }
                                    is ReasonLogout -> feature?.also { FeatureLauncher.launchAuthentication(it) }
                                    is ReasonError -> feature?.also { FeatureLauncher.launchAuthentication(it) }
                                }
                            }
                        }
                    }
                    // Assigned after the branches, so the lifecycle handlers see the new state
                    // from here on.
                    authentication = it
                }
    }

    private fun observePushMessage() {
        // Messages from the process-wide PushKitReceiver stream go to the Dagger-provided
        // consumer; errors are only logged.
        PushKitReceiver
                .pushMessage
                .subscribe(
                        appComponent.pushMessageConsumer,
                        {
                            SLog.e(TAG, "[observePushMessage] failed: %s", it)
                        })
    }

    /**
     * securityState is written in doOnNext before subscribe acts. That way onActivityCreated and
     * onFirstActivityStarted still show the lock later, even when no feature exists to show it at
     * the moment it arrives.
     */
    private fun observeLockState() {
        appComponent
                .securityInteractor
                .state
                .observeOn(appComponent.uiScheduler)
                .doOnNext { SLog.v(TAG, "[observeLockState] state: %s", it) }
                .doOnNext { securityState = it }
                .subscribe {
                    when (it) {
                        is SecurityStateLocked -> {
                            feature
                                    ?.also { f -> f.showAccessDialog(it.lock) }
                                    ?: SLog.w(TAG, "[observeLockState] show rejected (feature is null)")
                        }
                        is SecurityStateUnlocked -> {
                            feature
                                    ?.also { it.dismissAccessDialog() }
                                    ?: SLog.w(TAG, "[observeLockState] dismiss rejected (feature is null)")
                        }
                        else -> {}
                    }
                }
    }

    /**
     * Keeps selectedState current. The subscription exists only between onFirstComponentStarted
     * and a completed lock or a release.
     */
    private fun observeDeviceState() {
        disposables
                .add(
                        DISPOSABLE_SELECTED_STATE,
                        appComponent
                                .deviceInteractor
                                .state
                                .observeOn(appComponent.uiScheduler)
                                .subscribe({
                                    selectedState = it
                                }, {
                                    SLog.e(TAG, it, "[observeDeviceState] failed: %s", it)
                                }))
    }

    /**
     * Acts only for a selected device whose state is DeviceStateImpl. Each active timer starts its
     * own notification manager, and onFirstActivityStarted stops them once the app returns, if
     * their worker is running.
     */
    private fun updateTimerNotificationIfNecessary(state: State) {
        if (state is StateSelected) {
            (state.device.state as? DeviceStateImpl)?.also {
                if (it.autostartTimer.isActive) {
                    SLog.v(TAG, "[updateTimerNotificationIfNecessary] update engine timer notification")
                    appComponent.engineTimerNotificationManager.start()
                }
                if (it.webastoTimer.isActive) {
                    SLog.v(TAG, "[updateTimerNotificationIfNecessary] update webasto timer notification")
                    appComponent.webastoTimerNotificationManager.start()
                }
            }
        }
    }

    /**
     * The base URL and feature-config key results are only logged; the subscriptions are kept
     * under their keys.
     */
    private fun getBaseUrl() {
        disposables
                .add(DISPOSABLE_BASE_URL_INTERACTOR,
                        appComponent
                                .featureConfigInteractor
                                .getBaseUrl()
                                .observeOn(appComponent.uiScheduler)
                                .subscribe({
                                    SLog.v(TAG, "[getBaseUrl] baseUrl: %s", it)
                                }, {
                                    SLog.e(TAG, "[getBaseUrl] failed: %s", it)
                                }))
    }

    private fun getFeatureConfigKeys() {
        disposables
                .add(DISPOSABLE_FEATURE_CONFIG_INTERACTOR,
                        appComponent
                                .featureConfigInteractor
                                .getFeatureConfigKeysRemote()
                                .observeOn(appComponent.uiScheduler)
                                .doOnSubscribe {
                                    SLog.v(TAG, "[getFeatureConfigKeys] subscribed")
                                }
                                .subscribe({
                                    SLog.v(TAG, "[getFeatureConfigKeys] keys: %s", it)
                                }, {
                                    SLog.e(TAG, "[getFeatureConfigKeys] failed: %s", it)
                                }))
    }

    /**
     * This pipeline logs every snapshot, moves to the UI thread, drops forced-SMS failures for the
     * selected device, lets onCmdState show failure dialogs, and then reduces each snapshot to
     * whether it is empty. The command notification manager starts on each change to non-empty
     * while no CmdNotificationWorker is running. For example, the sequence empty, non-empty,
     * non-empty, empty, non-empty gives true, false, true, false after distinctUntilChanged, so
     * start() runs twice. A change that happens while the worker is running is skipped and is not
     * retried until the next change.
     */
    private fun observeCmdState() {
        disposables
                .add(
                        DISPOSABLE_CMD_STATE,
                        appComponent
                                .cmdInteractor
                                .getCmdState()
                                .doOnNext {
                                    SLog.v(TAG, "[observeCmdState] state: %s", it)
                                }
                                .observeOn(appComponent.uiScheduler)
                                .filterNotSmsState()
                                .doOnNext {
                                    onCmdState(it)
                                }
                                .map {
                                    it.isEmpty()
                                }
                                .distinctUntilChanged()
                                .doOnNext {
                                    SLog.v(TAG, "[observeCmdState] empty: %s, cmdServiceRunning: %s", it, cmdServiceRunning)
                                }
                                .filter {
                                    !it && !cmdServiceRunning
                                }
                                .doFinally {
                                    SLog.v(TAG, "[observeCmdState] finally")
                                }
                                .doOnSubscribe { SLog.v(TAG, "[observeCmdState] subscribed") }
                                .subscribe({
                                    appComponent.cmdNotificationManager.start()
                                }, {
                                    SLog.e(TAG, it, "[observeCmdState] failed: %s", it)
                                }))
    }

    /**
     * A snapshot passes unless the selected device's entry is a CmdStateFailed caused by
     * CmdSmsForcedException. With no selected device, or no entry for it, the snapshot passes.
     */
    private fun Flowable<CmdStatesSnapshot>.filterNotSmsState(): Flowable<CmdStatesSnapshot> {
        return this
                .filter {
                    !((selectedState as? StateSelected)
                            ?.run {
                                (it[device.id] as? CmdStateFailed)?.error is CmdSmsForcedException
                            }
                            ?: false)
                }
    }

    /**
     * Only the selected device's entry is inspected. A failure shows a dialog on feature and is
     * skipped when there is none, a completion is logged, and any other state is ignored.
     */
    private fun onCmdState(cmdStatesSnapshot: CmdStatesSnapshot) {
        (selectedState as? StateSelected)
                ?.also {
                    when (val cmdState = cmdStatesSnapshot[it.device.id]) {
                        is CmdStateFailed -> feature
                                ?.also { f -> f.showCmdFailedDialog(cmdState.mapToView()) }
                        is CmdStateCompleted -> {
                            SLog.d(TAG, "[onCmdState] CmdStateCompleted cmdKey: %s", cmdState.task.cmd.key)
                        }
                        else -> {}
                    }
                }
    }

    /**
     * Fetches the critical-update info, then runs the update check with it in scope. The result
     * reaches CriticalAppUpdateHandler on the UI scheduler. An error from either step ends in the
     * single error log.
     */
    private fun checkAppUpdates() {
        appComponent
                .featureConfigInteractor
                .getCriticalAppUpdateInfo()
                .flatMap { update ->
                    appComponent
                            .applicationUpdateManager
                            .checkAppUpdates()
                            .doOnSuccess { SLog.v(TAG, "[checkAppUpdates] availability: %s", it) }
                            .doOnSuccess {
                                SLog.v(TAG, "[checkAppUpdates] status: %s, update: %s, feature: %s", it, update, feature)
                            }
                            // A critical update blocks the running feature with its dialog.
                            .observeOn(appComponent.uiScheduler)
                            .doOnSuccess(CriticalAppUpdateHandler(this, update))
                }
                .observeOn(appComponent.uiScheduler)
                .subscribe({
                    SLog.v(TAG, "[checkAppUpdates] completed: %s", it)
                }, {
                    SLog.e(TAG, "[checkAppUpdates] failed: %s", it)
                })
                .also {
                    disposables.add(DISPOSABLE_CHECK_APP_UPDATES, it)
                }
    }

    /**
     * The token is delivered after a remote sign-in and deleted after a logout or an error; local
     * restores and ReasonEmpty leave it untouched.
     */
    private fun processPushToken(authentication: Authentication) {
        SLog.v(TAG, "[processPushToken] authentication: %s", authentication)
        when (authentication) {
            is Authenticated -> {
                when (authentication.source) {
                    is SourceRemote -> {
                        deliverToken()
                    }
                    else -> {}
                }
            }
            is Unauthenticated -> {
                when (authentication.reason) {
                    is ReasonLogout -> {
                        deleteToken()
                    }
                    is ReasonError -> {
                        deleteToken()
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * The call is fire-and-forget: errors are logged and then swallowed by onErrorComplete, so
     * they never reach the global Rx handler, and the subscription is not kept. deleteToken
     * follows the same pattern.
     */
    private fun deliverToken() {
        appComponent
                .pushKitManager
                .deliverToken()
                .doOnError { SLog.e(TAG, it, "[deliverToken] failed: %s", it) }
                .doOnComplete { SLog.v(TAG, "[deliverToken] completed") }
                .onErrorComplete()
                .subscribe()
    }

    private fun deleteToken() {
        appComponent
                .pushKitManager
                .deleteToken()
                .doOnError { SLog.e(TAG, it, "[deleteToken] failed: %s", it) }
                .doOnComplete { SLog.v(TAG, "[deleteToken] completed") }
                .onErrorComplete()
                .subscribe()
    }

    /**
     * The chain reads the recovery preference, then the device interactor's addresses, then BLE
     * detection of those addresses, keeps only bonded devices, and runs recover through each
     * device's recovery manager. flatMapSingle lets the recoveries of several detected devices
     * overlap. A false preference makes check throw IllegalStateException, which ends in the error
     * log below.
     */
    private fun startBleRecovery() {
        appComponent
                .bleConnectionPreferences
                .isConnectionRecoveryEnabled()
                .doOnSubscribe { SLog.v(TAG, "[startBleRecovery] subscribed") }
                .map {
                    // Stops the chain when recovery is disabled
                    check(it) { "connection recovery is disabled" }
                    it
                }
                .flatMap { appComponent.deviceInteractor.addresses }
                .flatMapPublisher { appComponent.bleDetector.detect(it, BT_RECOVERY_DELAY, TimeUnit.MILLISECONDS) }
                .filter { it.isBonded }
                .flatMapSingle { bleDevice ->
                    appComponent.recoveryManagerProvider.get(bleDevice)
                            .flatMap { it.recover(bleDevice) }
                }
                .subscribe({
                    SLog.d(TAG, "[startBleRecovery] result: %s", it)
                }, {
                    SLog.e(TAG, it, "[startBleRecovery] failed: %s", it)
                })
                .also { disposables.add(DISPOSABLE_BLUETOOTH_RECOVERY, it) }
    }

    /**
     * Demo sessions end when the app goes to the background. The demo flag is cleared only after
     * logout completes, so a failed logout leaves demo mode on, and it is tried again the next
     * time the last activity stops.
     */
    private fun logoutIfDemoMode() {
        if (appComponent.demoManager.isDemoEnabled) {
            appComponent
                    .authInteractor
                    .logout()
                    .doOnError { SLog.e(TAG, it, "[logout] logoutIfDemoMode failed: %s", it) }
                    .doOnComplete {
                        SLog.v(TAG, "[logout] logoutIfDemoMode completed")
                        appComponent.demoManager.isDemoEnabled = false
                    }
                    .onErrorComplete()
                    .subscribe()
        }
    }

    /**
     * Supplies WorkManager's configuration through Configuration.Provider. Workers are created by
     * CustomWorkerFactory, which is built with this application, and WorkManager logs at INFO and
     * above.
     */
    override fun getWorkManagerConfiguration(): Configuration {
        return Configuration.Builder()
                .setWorkerFactory(CustomWorkerFactory(this))
                .setMinimumLoggingLevel(android.util.Log.INFO)
                .build()
    }
}

val Application.appComponent: AppComponent
    get() {
        // This cast smart-casts the receiver, so the next line reads BravaNia's own member
        // instead of recursing into this extension. Any other Application type throws
        // ClassCastException.
        this as BravaNia
        return appComponent
    }

/**
 * Goes through applicationContext, so an activity or service context also works; it throws
 * ClassCastException when the application is not BravaNia.
 */
val Context.appComponent: AppComponent
    get() = (applicationContext as BravaNia).appComponent

// The JVM names keep these apart from the getter of Context.appComponent, which has the same
// JVM signature.
@JvmName("appComponentOf")
fun Context.getAppComponent(): AppComponent = appComponent

@JvmName("appComponentFrom")
fun getAppComponent(context: Context): AppComponent = context.appComponent
