/*
 * Wires the SDK together once per process and ties its work to the app's lifecycle. initialize
 * builds the Dagger component from the given or default providers and database, then routes
 * session, selection and auth events to the interactors through three consumer objects. Component
 * lifecycle callbacks start and stop a session: the first started component begins device VIN
 * syncing, time sync and device fetching, and the last stopped one releases that work. Resumed and
 * paused Restrictable activities are reported to the security interactor, and an expired security
 * session triggers logout.
 */
package ru.bravania.sdk

import android.app.Activity
import androidx.room.Room
import io.reactivex.Completable
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.atomic.AtomicBoolean
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.lifecycle.android.ActivityLifecycleCallbacksBuilder
import ru.bravania.lib.std.lifecycle.android.ComponentLifecycleCallbacksBuilder
import ru.bravania.lib.std.lifecycle.android.LifecycleApplication
import ru.bravania.lib.std.reactive.Disposables
import ru.bravania.lib.time.SyncableTimeProvider
import ru.bravania.lib.time.TimeProvider
import ru.bravania.lib.time.ntp.NtpTimeProvider
import ru.bravania.sdk.auth.domain.model.Authenticated
import ru.bravania.sdk.bluetooth.BluetoothDeviceManagerProviderDummy
import ru.bravania.sdk.cmd.domain.engine.CmdWorkerProvider
import ru.bravania.sdk.common.auth.AuthListener
import ru.bravania.sdk.common.bluetooth.BluetoothManager
import ru.bravania.sdk.common.bluetooth.BluetoothManagerDummy
import ru.bravania.sdk.common.bluetooth.Vin
import ru.bravania.sdk.common.bluetooth.XmlSettingsSlpProviderDummy
import ru.bravania.sdk.common.selected.OnSelectedListener
import ru.bravania.sdk.common.session.SessionListener
import ru.bravania.sdk.db.SdkDatabase
import ru.bravania.sdk.db.SdkDatabaseImpl
import ru.bravania.sdk.db.migration.Migration_1_2
import ru.bravania.sdk.db.migration.Migration_2_3
import ru.bravania.sdk.db.migration.Migration_3_4
import ru.bravania.sdk.db.migration.Migration_4_5
import ru.bravania.sdk.db.migration.Migration_5_6
import ru.bravania.sdk.db.migration.Migration_6_7
import ru.bravania.sdk.device.data.bluetooth.BluetoothDeviceManagerProvider
import ru.bravania.sdk.device.data.bluetooth.VinManagerProvider
import ru.bravania.sdk.device.data.bluetooth.VinManagerProviderDummy
import ru.bravania.sdk.device.domain.model.StateSelected
import ru.bravania.sdk.security.Restrictable
import ru.bravania.sdk.security.domain.SecurityListener
import ru.bravania.sdk.security.domain.model.SecurityStateSessionExpired
import ru.bravania.sdk.settings.domain.model.AboutImpl
import ru.bravania.sdk.xmlsettings.data.XmlSettingsSlpProvider

/**
 * Process-wide singleton. Every member except initialize reads sdkComponent or the consumers, so
 * initialize must run first or those lateinit reads throw.
 */
@Suppress("MemberVisibilityCanBePrivate")
object SdkManager {

    /**
     * Assigned only inside initialize; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sdkComponent: SdkComponent

    /**
     * Guards against a second initialize. It becomes true only after all wiring below is done.
     */
    private val initialized = AtomicBoolean(false)
    /**
     * Holds session-scoped subscriptions in numbered slots: 1 for device fetching, 2 for VIN
     * syncing. They are released when the last component stops.
     */
    private val disposables = Disposables()
    private lateinit var sessionOwner: SessionOwner
    private lateinit var selectedConsumer: SelectedConsumer
    private lateinit var authenticationConsumer: AuthenticationConsumer

    /**
     * When sdkDatabase is not passed, the default expression builds a Room database named from
     * sdkContext's db config, with migrations chained from schema 1 up to 7.
     */
    fun initialize(application: LifecycleApplication,
                   timeProvider: TimeProvider = NtpTimeProvider(application),
                   bluetoothCmdWorkerProvider: CmdWorkerProvider = DEFAULT_CMD_WORKER_PROVIDER,
                   bluetoothDeviceManagerProvider: BluetoothDeviceManagerProvider = BluetoothDeviceManagerProviderDummy,
                   bluetoothManager: BluetoothManager = BluetoothManagerDummy,
                   bluetoothXmlSettingsSlpProvider: XmlSettingsSlpProvider = XmlSettingsSlpProviderDummy,
                   vinManagerProvider: VinManagerProvider = VinManagerProviderDummy,
                   sdkContext: SdkContext = SdkContext(),
                   sdkDatabase: SdkDatabase = Room.databaseBuilder(application, SdkDatabaseImpl::class.java, sdkContext.sdkConfig.dbConfig.name)
                           .addMigrations(
                                   Migration_1_2(),
                                   Migration_2_3(),
                                   Migration_3_4(),
                                   Migration_4_5(),
                                   Migration_5_6(),
                                   Migration_6_7()
                           )
                           .build()) {
        // Later calls return here and ignore their arguments, so the first call's providers and
        // database stay in use.
        if (initialized.get()) {
            return
        }

        // The consumers must exist before the subscriptions below feed them.
        sessionOwner = SessionOwner()
        selectedConsumer = SelectedConsumer()
        authenticationConsumer = AuthenticationConsumer()

        sdkComponent = DaggerSdkComponent.builder()
                .application(application)
                .timeProvider(timeProvider)
                .vinManagerProvider(vinManagerProvider)
                .bluetoothCmdWorkerProvider(bluetoothCmdWorkerProvider)
                .bluetoothDeviceManagerProvider(bluetoothDeviceManagerProvider)
                .bluetoothManager(bluetoothManager)
                .bluetoothXmlSettingsProvider(bluetoothXmlSettingsSlpProvider)
                .sdkDatabase(sdkDatabase)
                .sdkContext(sdkContext)
                .build()

        // These callbacks mark a session: it starts when the first component starts and ends when
        // the last one stops.
        application.registerComponentLifecycleCallbacks(ComponentLifecycleCallbacksBuilder()
                .onFirstComponentStarted { onFirstComponentStarted() }
                .onLastComponentStopped { onLastComponentStopped() }
                .build())

        application.registerActivityLifecycleCallbacks(ActivityLifecycleCallbacksBuilder()
                .onActivityResumed { activity -> onActivityResumed(activity) }
                .onActivityPaused { activity -> onActivityPaused(activity) }
                .build())

        // These casts fail with ClassCastException if an interactor does not implement the
        // listener interface.
        sessionOwner.addListener(sdkComponent.deviceInteractor as SessionListener)
        sessionOwner.addListener(sdkComponent.securityInteractor as SessionListener)
        sessionOwner.addListener(sdkComponent.settingsInteractor as SessionListener)
        sessionOwner.addListener(sdkComponent.vehiclesInteractor as SessionListener)
        sessionOwner.addListener(sdkComponent.cmdInteractor as SessionListener)

        // Only the device interactor hears selection changes.
        selectedConsumer.addListener(sdkComponent.deviceInteractor as OnSelectedListener)

        authenticationConsumer.addListener(sdkComponent.deviceInteractor as AuthListener)
        authenticationConsumer.addListener(sdkComponent.securityInteractor as AuthListener)
        // Any move to an unauthenticated state wipes the local database.
        authenticationConsumer.doOnUnauthenticated { sdkDatabase.clear() }

        // These subscriptions are not stored in disposables, so they outlive session stops and
        // last as long as the process.
        sdkComponent.userInteractor.getSelected().subscribe(selectedConsumer)
        sdkComponent.authInteractor.state.subscribe(authenticationConsumer)
        sdkComponent.securityInteractor.state.subscribe { state ->
            when (state) {
                is SecurityStateSessionExpired -> logout()
                else -> {}
            }
        }
        initialized.set(true)
    }

    /**
     * Writes a device's VIN into its About settings whenever the selected device or its reported
     * VIN changes.
     */
    private fun observeDeviceState() {
        // Last VIN written in this session. It is shared across device switches and recreated on
        // each session start.
        var currentVin = Vin("")
        // distinctUntilChanged plus switchMapCompletable: for selected ids 5, 5, 7, one VIN watch
        // starts for 5 and is cancelled when 7 arrives. If device 7 then reports the same VIN last
        // written for 5, the filter drops it.
        disposables.add(2, sdkComponent
                .deviceInteractor
                .state
                .filter { state -> state is StateSelected }
                .map { state -> state as StateSelected }
                .map { stateSelected -> stateSelected.device.id }
                .distinctUntilChanged()
                .switchMapCompletable { deviceId -> sdkComponent
                        .vinManagerProvider
                        .vinManager
                        .getVin()
                        .filter { vin -> vin.vin != currentVin.vin }
                        .doOnNext { vin -> currentVin = vin }
                        .flatMapCompletable { vin -> updateVin(deviceId, vin) }
                }.subscribe(
                        { SLog.v("SdkManager", "[observeDeviceState] completed") },
                        { throwable -> SLog.e("SdkManager", "[observeDeviceState] failed: %s", throwable) }
                ))
    }

    /**
     * Reads the device's About, replaces its VIN only when it is an AboutImpl, and passes other
     * types through unchanged. The result is saved back with setAbout.
     */
    internal fun updateVin(deviceId: Long, vin: Vin): Completable {
        return sdkComponent
                .settingsInteractor
                .getAbout(deviceId)
                .map { about ->
                    when (about) {
                        is AboutImpl -> about.copy(vin = vin.vin)
                        else -> about
                    }
                }
                .flatMapCompletable { updated -> sdkComponent
                        .settingsInteractor
                        .setAbout(deviceId, updated)
                }
                .doOnSubscribe { SLog.v("SdkManager", "[updateVin] no args") }
                .doOnComplete { SLog.v("SdkManager", "[updateVin] completed") }
                .doOnError { throwable -> SLog.e("SdkManager", "[updateVin] failed: %s", throwable) }
    }

    /**
     * Runs in this order: VIN observation, time sync when the provider supports it, session-start
     * notification, then the device fetch.
     */
    internal fun onFirstComponentStarted() {
        observeDeviceState()

        val timeProvider = sdkComponent.timeProvider
        if (timeProvider is SyncableTimeProvider) {
            timeProvider.sync()
        }

        sessionOwner.notifySessionStarted()
        // Takes only the current auth state. singleOrError errors if the stream ends without a
        // value, and filter turns a non-Authenticated state into an empty completion with no
        // fetch. The fetch lives in slot 1.
        disposables.add(1, sdkComponent.authInteractor.state
                .take(1L)
                .singleOrError()
                .filter { state -> state is Authenticated }
                .flatMapPublisher { sdkComponent.userInteractor.getDevices() }
                .subscribeBy(
                        onError = { throwable -> SLog.e("SdkManager", "[fetchDevices] failed: %s", throwable) },
                        onComplete = { SLog.v("SdkManager", "[fetchDevices] completed") }
                ))
    }

    /**
     * as? makes this a no-op when the security interactor is not a SecurityListener.
     */
    internal fun onActivityResumed(activity: Activity) {
        if (activity is Restrictable) {
            (sdkComponent.securityInteractor as? SecurityListener)?.onRestrictedFeatureEnter()
        }
    }

    /**
     * Pairs with onActivityResumed, so the same Restrictable activity leaves the restricted
     * feature on pause.
     */
    internal fun onActivityPaused(activity: Activity) {
        if (activity is Restrictable) {
            (sdkComponent.securityInteractor as? SecurityListener)?.onRestrictedFeatureLeave()
        }
    }

    /**
     * Session work in slots 1 and 2 is released before listeners are told the session stopped.
     */
    internal fun onLastComponentStopped() {
        disposables.release()
        sessionOwner.notifySessionStopped()
    }

    /**
     * The logout subscription is not kept; its outcome is only logged. It is called when the
     * security state becomes SecurityStateSessionExpired.
     */
    internal fun logout() {
        SLog.v("SdkManager", "[logout] no args")
        sdkComponent
                .authInteractor
                .logout()
                .subscribe(
                        { SLog.v("SdkManager", "[logout] completed") },
                        { throwable -> SLog.e("SdkManager", "[logout] failed: %s", throwable) }
                )
    }
}
