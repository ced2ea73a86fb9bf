/*
 * Builds one WidgetItem per sync by chaining app settings, authentication, the device list, the
 * chosen device, biometrics, vehicle resources, commands and command state into one Flowable,
 * whose first finished item completes a Single. Early exits push their own item straight into the
 * same SingleEmitter, which keeps only its first result: unauthenticated, no device selected, or
 * timeout. While a sync runs, two side subscriptions keep the disconnected and keepAlive flags
 * current. They start when the chain is subscribed, are released when it ends or times out, and
 * their flags are read by onSyncTimeout. alpha and controlWithoutAuth are shared fields written
 * from settings and read by every item builder.
 */
package ru.bravania.widgetsync.domain

import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.zipWith
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import org.reactivestreams.Publisher
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.reactive.Disposables
import ru.bravania.lib.time.TimeProvider
import ru.bravania.sdk.appsettings.domain.AppSettingsInteractor
import ru.bravania.sdk.appsettings.domain.model.AppSettings
import ru.bravania.sdk.appsettings.domain.model.UnauthorizedControlSettings
import ru.bravania.sdk.auth.domain.AuthInteractor
import ru.bravania.sdk.auth.domain.model.Authentication
import ru.bravania.sdk.auth.domain.model.Unauthenticated
import ru.bravania.sdk.cmd.domain.CmdInteractor
import ru.bravania.sdk.cmd.domain.engine.CmdStateLifecycle
import ru.bravania.sdk.cmd.domain.model.Cmd
import ru.bravania.sdk.cmd.domain.model.Commands
import ru.bravania.sdk.connection.domain.ConnectionInteractor
import ru.bravania.sdk.connection.domain.model.Disconnected
import ru.bravania.sdk.device.domain.DeviceInteractor
import ru.bravania.sdk.device.domain.model.BleConnectionEstablished
import ru.bravania.sdk.device.domain.model.Device
import ru.bravania.sdk.device.domain.model.State
import ru.bravania.sdk.device.domain.model.StateEmpty
import ru.bravania.sdk.device.domain.model.StateSelected
import ru.bravania.sdk.device.domain.model.StatusEstablished
import ru.bravania.sdk.security.domain.SecurityInteractor
import ru.bravania.sdk.security.domain.model.SecurityStateLocked
import ru.bravania.sdk.security.domain.model.SecurityStateUnlocked
import ru.bravania.sdk.user.domain.UserInteractor
import ru.bravania.sdk.vehicles.domain.VehiclesInteractor
import ru.bravania.sdk.widget.domain.model.CmdResultEmpty
import ru.bravania.sdk.widget.domain.model.DeviceNotSelectedWidgetItem
import ru.bravania.sdk.widget.domain.model.DeviceWidgetItem
import ru.bravania.sdk.widget.domain.model.ItemCommand
import ru.bravania.sdk.widget.domain.model.StandaloneWidgetItem
import ru.bravania.sdk.widget.domain.model.UnauthenticatedWidgetItem
import ru.bravania.sdk.widget.domain.model.WidgetDeviceId
import ru.bravania.sdk.widget.domain.model.WidgetDeviceIdFixed
import ru.bravania.sdk.widget.domain.model.WidgetDeviceIdSameAsInApp
import ru.bravania.sdk.widget.domain.model.WidgetItem
import ru.bravania.widgetsync.domain.mapper.DeviceWidgetItemMapper
import ru.bravania.widgetsync.utils.createCmdIconUri

// True only when the device status is established and carries an established BLE connection.
fun Device.hasBleConnection(): Boolean = (status as? StatusEstablished)?.bleConnection is BleConnectionEstablished

private const val TAG: String = "WidgetSyncEngineImpl"

/**
 * Widget transparency used until the first settings emission sets alpha from the widget
 * transparency setting.
 */
private const val DEFAULT_WIDGET_TRANSPARENCY: Float = 0.6F

/**
 * Seconds the device stream may stay silent, before the first device pair or between later pairs,
 * before the timeout fallback runs.
 */
private const val STANDALONE_TIMEOUT_IN_SECONDS: Long = 10L

private const val EMPTY: String = ""

/**
 * Key for the security-state subscription in disposables. onSyncStopped releases it together with
 * the connection one.
 */
private const val ID_SECURITY_STATE: Int = 2

/**
 * Key for the connection subscription in disposables.
 */
private const val ID_CONNECTION: Int = 1


private const val LOG_TAG = "WidgetSyncEngineImpl"

/**
 * The fields below belong to the engine instance, so overlapping sync calls on one instance read
 * and write the same flags and alpha.
 */
internal class WidgetSyncEngineImpl(
        internal val deviceInteractor: DeviceInteractor,
        private val vehiclesInteractor: VehiclesInteractor,
        private val userInteractor: UserInteractor,
        private val cmdInteractor: CmdInteractor,
        internal val authInteractor: AuthInteractor,
        private val connectionInteractor: ConnectionInteractor,
        private val appSettingsInteractor: AppSettingsInteractor,
        private val securityInteractor: SecurityInteractor,
        internal val vehicleManager: VehicleManager,
        internal val timeProvider: TimeProvider,
        private val scheduler: Scheduler
) : WidgetSyncEngine {

    /**
     * Overwritten on each settings emission and passed to the mapper for every device item.
     */
    internal var controlWithoutAuth = false
    /**
     * True while the latest connection value was Disconnected. It is read only by the timeout
     * path.
     */
    private var disconnected: Boolean = false
    /**
     * Read only by the timeout path to decide between a standalone item and a timeout error.
     */
    private var keepAlive = false

    /**
     * Holds the connection and security subscriptions started by onSyncStarted until onSyncStopped
     * releases them.
     */
    private val disposables = Disposables()

    /**
     * Each item the engine builds carries the value current at its creation.
     */
    internal var alpha = DEFAULT_WIDGET_TRANSPARENCY

    /**
     * Built on first use from AllowedCmdsProvider and kept for the engine's lifetime.
     */
    private val allowedCmds by lazy { arrayListOf<String>().apply { addAll(AllowedCmdsProvider()) } }

    /**
     * Each subscription runs one pipeline and succeeds with the first item to reach the emitter.
     * That item is an unauthenticated item, a not-selected item, a standalone item on timeout, or
     * a full device item after vehicle, commands and command state are added. Device pairs without
     * telemetry are dropped after the timeout check, so they reset the timeout but produce no
     * item. obtainedDevice is local to one subscription.
     */
    override fun sync(widgetDeviceId: WidgetDeviceId): Single<WidgetItem> =
            Single.create { emitter: SingleEmitter<WidgetItem> ->
                // текущее устройство
                var obtainedDevice: Device? = null

                // Zipping the two settings streams lets each pair update alpha and
                // controlWithoutAuth before the auth state is read. Only the settings half goes
                // on, and flatMap then swaps it for authentication. doOnSubscribe fires when the
                // chain is subscribed and starts the connection and keep-alive observers.
                // canSelectOtherDevice is the negated empty check: a user with two devices gives
                // isEmpty false, so true.
                val disposable = appSettingsInteractor.getSettings()
                        .observeOn(scheduler)
                        .toFlowable()
                        .zipWith(appSettingsInteractor.getUnauthorizedControl().toFlowable())
                        .doOnNext { (appSettings, unauthorizedControl) -> observeAppSettings(appSettings, unauthorizedControl) }
                        .map { it.first }
                        .flatMap { authInteractor.state }
                        .doOnSubscribe { onSyncStarted() }
                        .doOnNext { authentication -> onUnauthenticated(emitter, authentication) }
                        .filter { authentication -> authentication !is Unauthenticated }
                        .flatMapSingle { isDeviceListEmpty() }
                        .map { isEmpty -> !isEmpty }

                        // запрашиваем устройство
                        .flatMap { canSelectOtherDevice -> getDevice(emitter, widgetDeviceId, canSelectOtherDevice) }

                        // сохраняем текущее устройство, чтобы в случае таймаута вернуть статическое изображение
                        .doOnNext { obtainedDevice = it.first }

                        // самое важное - обрываем подписку по таймауту, если не придет устройство
                        .timeout(STANDALONE_TIMEOUT_IN_SECONDS, TimeUnit.SECONDS, Publisher<Pair<Device, Boolean>> {
                            // The fallback's subscribe body runs when no device pair arrives in
                            // time. It passes onSyncTimeout the device last saved by doOnNext,
                            // which is null if none came.
                            onSyncTimeout(emitter, obtainedDevice)
                        })

                        .filter { (device, _) -> device.telemetry != null }

                        .flatMapSingle { (device, canSelectOtherDevice) ->
                            isBiometricsEnabled().map { biometricsEnabled ->
                                Triple(device, canSelectOtherDevice, biometricsEnabled)
                            }
                        }

                        .map { (device, canSelectOtherDevice, biometricsEnabled) ->
                            DeviceWidgetItemMapper.mapToDeviceWidgetItem(
                                    currentTime = timeProvider.now,
                                    alpha = alpha,
                                    device = device,
                                    defaultUriString = vehicleManager.getDefaultUriString,
                                    iconUriString = vehicleManager.getDefaultUriString,
                                    canSelectOtherDevice = canSelectOtherDevice,
                                    biometricsEnabled = biometricsEnabled,
                                    controlWithoutAuth = controlWithoutAuth
                            )
                        }

                        .flatMap { deviceItem -> observeVehicle(deviceItem) }

                        .flatMapSingle { deviceItem -> observeCommands(deviceItem) }

                        .flatMapSingle { deviceItem -> observeCmdState(deviceItem) }

                        .doFinally(::onSyncStopped)

                        .subscribe({ emitter.onSuccess(it) }, { emitter.tryOnError(it) })

                // Registering the chain lets disposal of the Single cancel it, and a success or
                // error on the emitter disposes it too. If the emitter already finished during
                // subscribe, the chain is disposed at once.
                emitter.setDisposable(disposable)
            }

    /**
     * The emitter is used only in the same-as-in-app branch. Within one call every pair carries
     * the same canSelectOtherDevice, so a new pair passes only when the device differs.
     */
    internal fun getDevice(emitter: SingleEmitter<WidgetItem>,
                          widgetDeviceId: WidgetDeviceId,
                          canSelectOtherDevice: Boolean): Flowable<Pair<Device, Boolean>> {
        // For the in-app device, an empty selection emits DeviceNotSelectedWidgetItem. For a fixed
        // id, every selected or empty state gives the device again: the selected one when it is the
        // widget's, else the one fetched remotely. distinctUntilChanged drops repeated device pairs.
        return when (widgetDeviceId) {
            is WidgetDeviceIdSameAsInApp -> deviceInteractor.state
                    .doOnNext { state -> onDeviceNotSelected(emitter, state, canSelectOtherDevice) }
                    .filter { state -> state is StateSelected }
                    .map { state -> state as StateSelected }
                    .map { state -> state.device }
            is WidgetDeviceIdFixed -> deviceInteractor.state
                    .filter(GetDeviceHasDevice)
                    .flatMap { state -> GetDeviceRemote(widgetDeviceId, this)(state) }
        }.map { device -> device to canSelectOtherDevice }.distinctUntilChanged()
    }

    /**
     * Only the first device list counts. If the source completes without one, singleOrError fails
     * with NoSuchElementException. The result is true when the list's all collection is empty.
     */
    internal fun isDeviceListEmpty(): Single<Boolean> = userInteractor.getDevices()
            .take(1)
            .singleOrError()
            .map { it.all.isEmpty() }

    /**
     * True when the device interactor reports at least one address. The result is delivered on the
     * engine scheduler.
     */
    override fun isBleDeviceActivated(): Single<Boolean> =
            deviceInteractor.addresses
                    .observeOn(scheduler)
                    .map { it.isNotEmpty() }

    /**
     * Starts the side subscriptions whose flags onSyncTimeout reads. They stay active until
     * onSyncStopped.
     */
    internal fun onSyncStarted() {
        SLog.v(LOG_TAG, "[onSyncStarted] noargs")

        observeConnection()
        observeKeepAlive()
    }

    /**
     * Runs for every zipped settings pair before the auth state is read, so items built later in
     * the same sync use these values.
     */
    internal fun observeAppSettings(appSettings: AppSettings,
                                   unauthorizedControlSettings: UnauthorizedControlSettings) {
        val settings = appSettings.widget

        SLog.v(LOG_TAG, "[observeAppSettings] alpha = %s", settings.transparency)
        alpha = settings.transparency

        SLog.v(LOG_TAG, "[observeAppSettings] controlWithoutAuth = %s", unauthorizedControlSettings)
        controlWithoutAuth = unauthorizedControlSettings.widgetControl
    }

    /**
     * A success here ends the sync with an unauthenticated item. sync filters the same state out,
     * so nothing else is built from it.
     */
    internal fun onUnauthenticated(emitter: SingleEmitter<WidgetItem>, state: Authentication) {
        SLog.v(LOG_TAG, "[sync] authState = %s", state)
        if (state is Unauthenticated) {
            emitter.onSuccess(UnauthenticatedWidgetItem(alpha = alpha, updateTimestamp = timeProvider.now))
        }
    }

    /**
     * The side subscriptions are stopped first, so the flags cannot change during the decision.
     * Example: keepAlive false gives a standalone item whatever the connection. keepAlive true
     * with disconnected true and an established BLE link gives only the timeout error. tryOnError
     * does nothing once the emitter has succeeded.
     */
    private fun onSyncTimeout(emitter: SingleEmitter<WidgetItem>, device: Device?) {
        onSyncStopped()

        if (device != null) {
            SLog.v(LOG_TAG, "[sync] timeout subscription. disconnected = %s keepAlive = %s hasBleConnection() = %s", disconnected, keepAlive, device.hasBleConnection())
            // A standalone item is sent when the link is down and the device has no BLE
            // connection, or when keep-alive is off. If no device was obtained, or keep-alive is
            // on and the link is usable, the sync ends with a timeout error instead.
            if ((disconnected && !device.hasBleConnection()) || !keepAlive) {
                emitter.onSuccess(StandaloneWidgetItem(alpha = alpha, updateTimestamp = timeProvider.now))
            }
        }
        emitter.tryOnError(TimeoutException("Widget sync timed out"))
    }

    /**
     * Only StateEmpty finishes the sync. getDevice's filter drops it and every other non-selected
     * state from the stream.
     */
    private fun onDeviceNotSelected(emitter: SingleEmitter<WidgetItem>, state: State, canSelectOtherDevice: Boolean) {
        SLog.v(LOG_TAG, "[sync] deviceState = %s", state)
        if (state is StateEmpty) {
            emitter.onSuccess(DeviceNotSelectedWidgetItem(
                    updateTimestamp = timeProvider.now,
                    alpha = alpha,
                    canSelectOtherDevice = canSelectOtherDevice
            ))
        }
    }

    /**
     * disconnected stays false until the first connection value arrives, and each later value
     * overwrites it.
     */
    private fun observeConnection() {
        disposables.add(ID_CONNECTION, connectionInteractor.connection
                .observeOn(scheduler)
                .subscribe { connection -> disconnected = connection is Disconnected })
    }

    /**
     * Locked and unlocked states both carry their own keepAlive value. Any other security state
     * sets the flag to false.
     */
    private fun observeKeepAlive() {
        disposables.add(ID_SECURITY_STATE, securityInteractor.state
                .observeOn(scheduler)
                .subscribe { securityState ->
                    SLog.v(LOG_TAG, "[observeKeepAlive] securityState = %s", securityState)
                    keepAlive = when (securityState) {
                        is SecurityStateUnlocked -> securityState.keepAlive
                        is SecurityStateLocked -> securityState.keepAlive
                        else -> false
                    }
                })
    }

    /**
     * Runs from doFinally when the chain ends or is disposed, and also from onSyncTimeout.
     */
    private fun onSyncStopped() {
        SLog.v(LOG_TAG, "[onSyncStopped] noargs. disposables = %s", disposables.size)
        disposables.release()
    }

    /**
     * Emits a new item for every resources emission. A missing uri becomes an empty string.
     */
    internal fun observeVehicle(deviceItem: DeviceWidgetItem): Flowable<DeviceWidgetItem> = vehiclesInteractor
            .getResources(deviceItem.id)
            .map { resources -> VehicleResourcesToItemResources(resources) }
            .flatMapSingle { resources -> vehicleManager.getUri(deviceItem.vehicleState, resources) }
            .map { uri -> ResourceUriToDeviceWidgetItem(deviceItem)(uri) }

    /**
     * Takes only the first command state. Without a lifecycle for this device the item is emitted
     * unchanged; otherwise it is emitted with the state of the lifecycle's command updated.
     */
    internal fun observeCmdState(deviceItem: DeviceWidgetItem): Single<DeviceWidgetItem> =
            Single.create {
                // getCmdState is keyed by device id. A lifecycle under the item's id must also
                // name the item's own deviceId before CmdStateItemUpdater receives it along with
                // the emitter.
                val disposable: Disposable = cmdInteractor.getCmdState()
                        .doOnNext { state -> SLog.v(LOG_TAG, "[observeCmdState] cmdState = %s", state) }
                        .firstOrError()
                        // если команда по устройству не выполняется, сразу отдаем элемент
                        .doOnSuccess { state ->
                            if (state[deviceItem.id] !is CmdStateLifecycle) it.onSuccess(deviceItem)
                        }
                        .map { state -> state[deviceItem.id] }
                        .filter { state -> state is CmdStateLifecycle }
                        .map { state -> state as CmdStateLifecycle }
                        .filter { lifecycle -> lifecycle.deviceId == deviceItem.id }
                        .subscribe { lifecycle -> CmdStateItemUpdater(it, deviceItem)(lifecycle) }
                // Disposing the Single cancels the command-state subscription.
                it.setDisposable(disposable)
            }

    /**
     * Wraps the security interactor's check and forwards a successful value to the emitter. Errors
     * are logged.
     */
    internal fun isBiometricsEnabled(): Single<Boolean> =
            Single.create { emitter ->
                val disposable = securityInteractor.isBiometricsEnabled()
                        .doOnSuccess { enabled -> SLog.v(LOG_TAG, "[isBiometricsEnabled] enabled = %s", enabled) }
                        .subscribe({ enabled -> emitter.onSuccess(enabled) },
                                { error -> SLog.v(LOG_TAG, "[isBiometricsEnabled] error = %s", error) })

                emitter.setDisposable(disposable)
            }

    /**
     * Uses only the first Commands emission. Example: keys a, b and c, with only a and c allowed,
     * give two item commands, each with an icon uri built from the commands' base url and its key.
     */
    internal fun observeCommands(deviceItem: DeviceWidgetItem): Single<DeviceWidgetItem> = Single.create { emitter ->
        val disposable = cmdInteractor.getCommands(deviceItem.id).take(1).singleOrError()
                .subscribe { commands ->
                    emitter.onSuccess(deviceItem.copy(
                            cmdList = filterAllowedCommands(commands)
                                    .map { cmd -> mapCmdListWithUrls(mapToItemCommand(cmd), commands) }
                    ))
                }

        emitter.setDisposable(disposable)
    }

    /**
     * Keeps source order and any duplicate keys. Each membership check is a linear search of
     * allowedCmds, which is filled on first use.
     */
    internal fun filterAllowedCommands(commands: Commands): List<Cmd> = commands.commands.filter { cmd ->
        allowedCmds.contains(cmd.key)
    }

    /**
     * Each command starts with CmdResultEmpty, false and an empty string. mapCmdListWithUrls may
     * then replace iconUrl by copy.
     */
    internal fun mapToItemCommand(cmd: Cmd): ItemCommand = ItemCommand(
            cmd.key,
            cmd.name,
            CmdResultEmpty,
            false,
            ""
    )

    /**
     * Looks the command up by key in the same Commands. With no match the item is returned
     * unchanged; otherwise only iconUrl changes.
     */
    internal fun mapCmdListWithUrls(itemCmd: ItemCommand, commands: Commands): ItemCommand {
        val cmd = commands.commands.find { it.key == itemCmd.cmdKey }
        return when (cmd) {
            null -> itemCmd
            else -> itemCmd.copy(iconUrl = createCmdIconUri(commands.baseUrl, cmd.key))
        }
    }
}
