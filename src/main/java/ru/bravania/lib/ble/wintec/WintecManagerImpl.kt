/*
 * Drives a single BLE device connection through a state machine held in the state BehaviorSubject,
 * which starts at WintecStateIdle and is exposed as states. start and stop post their work to the
 * given scheduler, and the listeners and request chains observe on it before they read or publish
 * state, so state checks and changes happen in order. StartAction registers the Bluetooth,
 * connection, update and request listeners and then calls connect. A lost connection, or Bluetooth
 * coming back on, schedules a reconnect after RECONNECT_TIMEOUT seconds. Long-lived subscriptions
 * are kept in disposables under the ID_ keys, and every Idle emission releases them.
 */
package ru.bravania.lib.ble.wintec

import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import ru.bravania.lib.ble.wintec.model.WintecDeviceStatus
import ru.bravania.lib.ble.wintec.protocol.model.WintecUpdate
import ru.bravania.lib.ble.wintec.state.WintecState
import ru.bravania.lib.ble.wintec.state.WintecStateConnected
import ru.bravania.lib.log.SLog
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import ru.bravania.lib.ble.wintec.bluetooth.BluetoothAdapter
import ru.bravania.lib.ble.wintec.bluetooth.BluetoothState
import ru.bravania.lib.ble.wintec.model.DeviceInfo
import ru.bravania.lib.ble.wintec.model.WintecCmd
import ru.bravania.lib.ble.wintec.model.WintecSettingsInfo
import ru.bravania.lib.ble.wintec.protocol.WintecClient
import ru.bravania.lib.ble.wintec.protocol.model.ClientStateConnected
import ru.bravania.lib.ble.wintec.protocol.model.ClientStateDisconnected
import ru.bravania.lib.ble.wintec.protocol.model.WintecBleErrorUpdate
import ru.bravania.lib.ble.wintec.protocol.model.WintecCmdRequest
import ru.bravania.lib.ble.wintec.protocol.model.WintecGetSettingsRequest
import ru.bravania.lib.ble.wintec.protocol.model.WintecGetStatusRequest
import ru.bravania.lib.ble.wintec.protocol.model.WintecMainErrorUpdate
import ru.bravania.lib.ble.wintec.protocol.model.WintecPingRequest
import ru.bravania.lib.ble.wintec.protocol.model.WintecPongResponse
import ru.bravania.lib.ble.wintec.protocol.model.WintecRequest
import ru.bravania.lib.ble.wintec.protocol.model.WintecSetSettingsRequest
import ru.bravania.lib.ble.wintec.protocol.model.WintecSlaveTagRequest
import ru.bravania.lib.ble.wintec.protocol.model.WintecSlaveTagResponse
import ru.bravania.lib.ble.wintec.protocol.model.WintecStatusUpdate
import ru.bravania.lib.ble.wintec.state.ReasonBluetoothDisabled
import ru.bravania.lib.ble.wintec.state.WintecStateActive
import ru.bravania.lib.ble.wintec.state.WintecStateConnecting
import ru.bravania.lib.ble.wintec.state.WintecStateDisconnected
import ru.bravania.lib.ble.wintec.state.WintecStateDisconnecting
import ru.bravania.lib.ble.wintec.state.WintecStateIdle
import ru.bravania.lib.ble.wintec.state.WintecStateOnHold
import ru.bravania.lib.std.reactive.Disposables
import ru.bravania.lib.std.reactive.execute

/**
 * TAG and LogTag hold the same string; the extension functions log under TAG and the class logs
 * under LogTag.
 */
private const val TAG = "WintecManager"

/**
 * Seconds that scheduleReconnect waits before calling connect again: a drop at t=0 leads to a new
 * connect at t=2 s.
 */
private const val RECONNECT_TIMEOUT = 2L

/**
 * Keys under which disposables holds each long-lived subscription; connect and scheduleReconnect
 * both use ID_CONNECT, so a pending reconnect timer and a connect attempt share one slot.
 */
private const val ID_CONNECT = 1
private const val ID_DISCONNECT = 2
private const val ID_BLUETOOTH_STATE = 3
private const val ID_CLIENT_STATE = 4
private const val ID_UPDATES = 5
private const val ID_REQUESTS = 6
private const val ID_REQUEST_STATUS = 7

/**
 * Publishes connected only while the subject already holds a WintecStateConnected, so a status
 * reply that arrives after a disconnect cannot bring the state back to Connected; otherwise it
 * logs a warning and leaves the state as is.
 */
internal fun BehaviorSubject<WintecState>.publishIfConnected(connected: WintecStateConnected): BehaviorSubject<WintecState> {
    val currentState = value
    if (currentState is WintecStateConnected) {
        publish(connected)
    } else {
        SLog.w(TAG, "[publishIfConnected] rejected (state is not Connected): %s", currentState)
    }
    return this
}

/**
 * Emits state only when it differs by equals from the current value, so repeated publishes of an
 * equal state reach subscribers once. For example, publishing WintecStateIdle while Idle is held
 * is dropped, which also keeps listenState from releasing disposables twice.
 */
internal fun BehaviorSubject<WintecState>.publish(state: WintecState): BehaviorSubject<WintecState> {
    val currentState = value
    if (currentState == state) {
        SLog.w(TAG, "[publish] rejected (already contains %s state)", state)
    } else {
        onNext(state)
        SLog.i(TAG, "[publish] %s <= %s", state, currentState)
    }
    return this
}

private fun BehaviorSubject<WintecUpdate>.notify(update: WintecUpdate): BehaviorSubject<WintecUpdate> {
    val currentUpdate = value
    if (currentUpdate == update) {
        SLog.w(TAG, "[notify] rejected (already contains %s status)", update)
    } else {
        onNext(update)
        SLog.i(TAG, "[notify] %s <= %s", update, currentUpdate)
    }
    return this
}

private fun PublishSubject<WintecDeviceStatus>.notify(status: WintecDeviceStatus): PublishSubject<WintecDeviceStatus> {
    onNext(status)
    return this
}

/**
 * Wraps a failure for SLog.report with the method name in the message and the original as cause;
 * wrap("listenUpdates") on IOException("x") gives "[WintecManager.listenUpdates] failed:
 * java.io.IOException: x".
 */
internal fun Throwable.wrap(method: String): IllegalStateException {
    return IllegalStateException("[WintecManager.$method] failed: $this", this)
}

private const val LogTag = "WintecManager"

internal class WintecManagerImpl(private val adapter: BluetoothAdapter, private val client: WintecClient, private val scheduler: Scheduler) : WintecManager {

    /**
     * Holds subscriptions by ID_ key; listenState releases it whenever the state turns Idle.
     */
    private val disposables = Disposables()

    /**
     * The manager's state. It is internal so the publisher classes and StartAction can read and
     * publish it, and it holds Idle from construction.
     */
    internal val state = BehaviorSubject.createDefault<WintecState>(WintecStateIdle)

    /**
     * As a BehaviorSubject, it gives each new subscriber the current state first; BUFFER keeps
     * every later state for slow consumers instead of dropping any.
     */
    override val states: Flowable<WintecState> = state.toFlowable(BackpressureStrategy.BUFFER)

    /**
     * init runs after state and states are set, and the subscription receives the default Idle at
     * once, so a release runs right after construction.
     */
    init {
        listenState()
    }

    /**
     * This subscription is not stored in disposables, so it survives every release and keeps
     * watching for the life of the object.
     */
    private fun listenState() {
        states
                .observeOn(scheduler)
                .subscribe { state ->
                    if (state is WintecStateIdle) {
                        SLog.i(LogTag, "[listenState] cancel all pending operations")
                        disposables.release()
                    }
                }
    }

    /**
     * Hands the work to StartAction on the scheduler, so its Idle check is ordered with other
     * state changes.
     */
    override fun start(address: String) {
        scheduler.execute(StartAction(address, this))
    }

    override fun stop() {
        scheduler.execute {
            val curState = state.value
            SLog.v(LogTag, "[stop] state: %s", curState)

            // stop is accepted only from an Active state; from Idle or any other state it logs and
            // does nothing.
            val activeState = curState as? WintecStateActive ?: run {
                SLog.w(LogTag, "[stop] rejected (state is not Active): %s", curState)
                return@execute
            }

            // disconnect publishes Disconnecting before closing the client, and publishes Idle
            // after the close completes.
            disconnect(activeState.address)
        }
    }

    /**
     * Runs only when ensureConnected yields a WintecStateConnected, and the status in the reply is
     * published as a copy of that snapshot. Fields other than status come from the state read at
     * subscribe time, and the copy is dropped if the state is no longer Connected by then.
     * ignoreElement discards the status, so callers get only completion or the error.
     */
    override fun sendCmd(cmd: WintecCmd): Completable {
        return ensureConnected()
                .doOnSubscribe(SendCmdStartLogger(cmd))
                .flatMap { curState ->
                    client.post(WintecCmdRequest(cmd = cmd))
                            .map(SendCmdStatusMapper)
                            .observeOn(scheduler)
                            .doOnSuccess(SendCmdStatusPublisher(this@WintecManagerImpl, curState))
                }
                .doOnSuccess(SendCmdSuccessLogger)
                .doOnError(SendCmdErrorLogger)
                .ignoreElement()
    }

    /**
     * Same chain as sendCmd but with a WintecGetStatusRequest; doRequestStatus also runs it after
     * every successful connect.
     */
    override fun requestStatus(): Completable {
        return ensureConnected()
                .doOnSubscribe(RequestStatusStartLogger)
                .flatMap { curState ->
                    client.post(WintecGetStatusRequest())
                            .map(RequestStatusMapper)
                            .observeOn(scheduler)
                            .doOnSuccess(RequestStatusPublisher(this@WintecManagerImpl, curState))
                }
                .doOnSuccess(RequestStatusSuccessLogger)
                .doOnError(RequestStatusErrorLogger)
                .ignoreElement()
    }

    /**
     * The connected state only gates the call: its value is dropped, and readDeviceInfo's result
     * is delivered on the scheduler.
     */
    override fun getDeviceInfo(): Single<DeviceInfo> {
        return ensureConnected()
                .doOnSubscribe(GetDeviceInfoStarted)
                .flatMap { // Ignore result, emit device info
                    client.readDeviceInfo()
                }
                .observeOn(scheduler)
                .doOnSuccess(GetDeviceInfoSucceeded)
                .doOnError(GetDeviceInfoFailed)
    }

    /**
     * GetSettingsMapper runs on whatever thread the client emits on, because observeOn comes after
     * it; only the success and error hooks run on the scheduler.
     */
    override fun getSettings(): Single<WintecSettingsInfo> {
        return ensureConnected()
                .doOnSubscribe(GetSettingsStarted)
                .flatMap {
                    client.post(WintecGetSettingsRequest())
                }
                .map(GetSettingsMapper)
                .observeOn(scheduler)
                .doOnSuccess(GetSettingsSucceeded)
                .doOnError(GetSettingsFailed)
    }

    /**
     * Returns the settings from the device's reply, not the settings argument, so callers see what
     * the device reports after the write; unlike sendCmd, nothing is published to state.
     */
    override fun setSettings(settings: WintecSettingsInfo): Single<WintecSettingsInfo> {
        return ensureConnected()
                .doOnSubscribe(SetSettingsStartLogger)
                .flatMap { curState ->
                    client.post(WintecSetSettingsRequest(settings = settings))
                }
                .map(SetSettingsMapper)
                .observeOn(scheduler)
                .doOnSuccess(SetSettingsSuccessLogger)
                .doOnError(SetSettingsErrorLogger)
    }

    /**
     * concat runs three steps strictly in sequence: enable Bluetooth, ensure the address is
     * bonded, then open the client connection. A failure in any step skips the rest and goes to
     * ConnectFailed. subscribeOn makes the subscription and ConnectStarted run on the scheduler.
     */
    internal fun connect(address: String) {
        disposables.add(ID_CONNECT, Completable.concat(listOf(
                adapter.ensureBluetoothEnabled(),
                adapter.ensureBonded(address),
                client.connect(address)
        ))
                .doOnSubscribe(ConnectStarted(address, this))
                .subscribeOn(scheduler)
                .observeOn(scheduler)
                .subscribe({
                    SLog.d(LogTag, "[connect] completed(%s)", address)

                    // If the connection-state listener has already published an equal
                    // WintecStateConnected, publish drops this one as a duplicate.
                    state.publish(WintecStateConnected(address))

                    // Asks for the status right away, so the Connected state gets its status
                    // without waiting for a device update.
                    doRequestStatus()
                }, ConnectFailed(address, this)))
    }

    /**
     * A fire-and-forget status refresh: onErrorComplete swallows errors, so a failed request
     * leaves the state unchanged, and the subscription is held with the others under
     * ID_REQUEST_STATUS.
     */
    private fun doRequestStatus() {
        SLog.d(LogTag, "[doRequestStatus] no args")

        disposables.add(ID_REQUEST_STATUS, requestStatus()
                .observeOn(scheduler)
                .onErrorComplete()
                .subscribe())
    }

    internal fun disconnect(address: String) {
        // Disconnecting is published synchronously, before the client disconnect is even
        // subscribed, so observers see it first.
        state.publish(WintecStateDisconnecting(address))
        disposables.add(ID_DISCONNECT, client.disconnect()
                .doOnSubscribe(DisconnectStarted(address))
                .observeOn(scheduler)
                .subscribe({
                    SLog.d(LogTag, "[disconnect] completed(%s)", address)

                    // Disconnected is published before Idle so observers see both states; the Idle
                    // emission then makes listenState release disposables, including the listeners
                    // that StartAction registered.
                    state.publish(WintecStateDisconnected(address))
                    state.publish(WintecStateIdle)
                }, DisconnectFailed(address)))
    }

    /**
     * Waits RECONNECT_TIMEOUT seconds on the scheduler, then calls connect, which stores its own
     * subscription under the same ID_CONNECT key as this timer.
     */
    internal fun scheduleReconnect(address: String) {
        SLog.w(LogTag, "[scheduleReconnect] address: %s", address)

        disposables.add(ID_CONNECT, Completable.timer(RECONNECT_TIMEOUT, TimeUnit.SECONDS, scheduler)
                .subscribe {
                    connect(address)
                })
    }

    /**
     * Reacts only to the two completed transitions, TURNING_ON to ON and TURNING_OFF to OFF. Any
     * other pair, such as OFF straight to ON, is logged by BluetoothStateLogger and otherwise
     * ignored.
     */
    internal fun listenBluetoothState() {
        disposables.add(ID_BLUETOOTH_STATE, adapter.listenState()
                .observeOn(scheduler)
                .doOnError(ListenBluetoothStateFailed)
                .doOnNext(BluetoothStateLogger)
                .subscribe({ state ->
                    if (state.old == BluetoothState.TURNING_ON && state.new == BluetoothState.ON) {
                        val curState = this.state.value
                        SLog.v(LogTag, "[listenBluetoothState] state: %s", curState)

                        // A reconnect is scheduled only from OnHold, the state set below when
                        // Bluetooth was switched off; OnHold("AA") leads to connect("AA") two
                        // seconds later.
                        val onHoldState = curState as? WintecStateOnHold ?: run {
                            SLog.w(LogTag, "[listenBluetoothState] rejected (state is not OnHold): %s", curState)
                            return@subscribe
                        }

                        scheduleReconnect(onHoldState.address)
                    } else if (state.old == BluetoothState.TURNING_OFF && state.new == BluetoothState.OFF) {
                        val curState = this.state.value
                        SLog.v(LogTag, "[listenBluetoothState] state: %s", curState)

                        val activeState = curState as? WintecStateActive ?: run {
                            SLog.w(LogTag, "[listenBluetoothState] rejected (state is not Active): %s", curState)
                            return@subscribe
                        }

                        // OnHold is published before the client is closed, so a
                        // ClientStateDisconnected that the close may cause is rejected by
                        // handleDisconnected and does not start a reconnect while Bluetooth is
                        // off.
                        this.state.publish(WintecStateOnHold(activeState.address, ReasonBluetoothDisabled))

                        // Закрываем соединение
                        client.disconnect()
                                .observeOn(scheduler)
                                .subscribe({
                                    // This close is not added to disposables, so releasing them
                                    // does not cancel it.
                                    SLog.d(LogTag, "[listenBluetoothState] disconnected(%s)", activeState.address)
                                }, DisconnectionFailed(activeState))
                    }

                    return@subscribe
                }, ListenBluetoothStateReporter))
    }

    /**
     * Maps client connection events onto the manager state: Connected only completes a Connecting
     * state, Disconnected starts recovery through handleDisconnected, and other event types are
     * ignored.
     */
    internal fun listenConnectionState() {
        disposables.add(ID_CLIENT_STATE, client.connectionState
                .observeOn(scheduler)
                .doOnError(ListenConnectionStateFailed)
                .doOnNext(ConnectionStateLogger)
                .subscribe({ state ->
                    val curState = this.state.value

                    // getValue returns null only when the subject holds no value, for example
                    // after it has terminated; the event is then skipped.
                    if (curState == null) {
                        return@subscribe
                    }

                    if (state is ClientStateConnected) {
                        handleConnected(curState)
                        return@subscribe
                    }

                    if (state is ClientStateDisconnected) {
                        handleDisconnected(curState)
                        return@subscribe
                    }

                    return@subscribe
                }, ListenConnectionStateReporter))
    }

    private fun handleConnected(state: WintecState) {
        SLog.d(LogTag, "[handleConnected] state: %s", state)

        // Only a Connecting state moves to Connected here; in any other state, for example already
        // Connected because connect completed first, the event is logged and ignored.
        val connectingState = (state as? WintecStateConnecting) ?: run {
            SLog.w(LogTag, "[handleConnected] rejected (state is not Connecting): %s", state)
            return
        }

        this.state.publish(WintecStateConnected(connectingState.address))
    }

    private fun handleDisconnected(state: WintecState) {
        SLog.d(LogTag, "[handleDisconnected] state: %s", state)

        // Recovery applies only to an Active state other than OnHold and Connecting. For example,
        // Connected("AA") becomes Disconnected("AA"), and connect("AA") is retried after two
        // seconds.
        val activeState = (state as? WintecStateActive) ?: run {
            SLog.w(LogTag, "[handleDisconnected] rejected (state is not Active): %s", state)
            return
        }

        if (activeState is WintecStateOnHold) { // Уже обрабатывается
            SLog.w(LogTag, "[handleDisconnected] rejected (state is OnHold)")
            return
        }

        if (activeState is WintecStateConnecting) { // Уже (пере)подключаемся
            SLog.w(LogTag, "[handleDisconnected] rejected (state is Connecting)")
            return
        }

        val address = activeState.address

        // Disconnected is published before the timer starts, so observers see the drop during the
        // two-second wait.
        this.state.publish(WintecStateDisconnected(address))

        this.scheduleReconnect(address)
    }

    // region [Updates]

    internal fun listenUpdates() {
        // ListenUpdatesErrorLogger logs an error and ListenUpdatesErrorReporter then reports it;
        // after an error the subscription ends and no more updates are handled.
        disposables.add(ID_UPDATES, client.updates
                .observeOn(scheduler)
                .doOnError(ListenUpdatesErrorLogger)
                .doOnNext(ListenUpdatesLogger)
                .subscribe({ update ->
                    handleUpdate(update)
                }, ListenUpdatesErrorReporter))
    }

    private fun handleUpdate(update: WintecUpdate) {
        SLog.v(LogTag, "[handleUpdate] update: %s", update)

        val curState = state.value

        // Updates are applied only while Connected; an update that arrives in any other state, for
        // example during Connecting, is logged and lost.
        val connectedState = curState as? WintecStateConnected ?: run {
            SLog.w(LogTag, "[handleUpdate] rejected (state is not Connected): %s", curState)
            return
        }

        // An update of a type not listed here passes through the when with no effect.
        when (update) {
            is WintecStatusUpdate -> { // Обновляем поля state-а
                // publish compares the whole copy, so a status equal to the current one produces
                // no new state.
                state.publish(connectedState.copy(status = update.status))
                return
            }
            is WintecMainErrorUpdate -> {
                // Error updates only produce a log line and leave the state unchanged.
                SLog.e(LogTag, "[handleUpdate] unsupported mainErrorUpdate")
                return
            }
            is WintecBleErrorUpdate -> {
                SLog.e(LogTag, "[handleUpdate] unsupported bleErrorUpdate")
                return
            }
        }
    }

    // endregion

    // region [Requests]

    internal fun listenRequests() {
        // Handles requests that the device starts; as with updates, an error ends the
        // subscription, and ListenRequestsErrorHandler reports it wrapped with the method name.
        disposables.add(ID_REQUESTS, client.requests
                .observeOn(scheduler)
                .doOnError(ListenRequestsFailed)
                .doOnNext(RequestLogger)
                .subscribe({ request ->
                    handleRequest(request)
                }, ListenRequestsErrorHandler))
    }

    private fun handleRequest(request: WintecRequest<*>) {
        SLog.v(LogTag, "[handleRequest] request: %s", request)

        // The reply carries the request's id, and a delay of 3 sends it three seconds later.
        // Failures are logged and swallowed, and the timer is not kept in disposables, so
        // releasing them does not cancel a pending reply.
        if (request is WintecSlaveTagRequest) {
            // Отвечаем после запрошенной задержки
            Completable.timer(request.delay, TimeUnit.SECONDS, scheduler)
                    .andThen(client.send(WintecSlaveTagResponse(request.id)))
                    .doOnError(HandleSlaveTagRequestFailed)
                    .onErrorComplete()
                    .subscribe()

            return
        }

        // The pong echoes request.id, and send failures are logged and dropped; any other request
        // type falls through with no reply.
        if (request is WintecPingRequest) {
            // На пинг мы должны ответить немедленно
            client.send(WintecPongResponse(request.id))
                    .observeOn(scheduler)
                    .doOnError(HandlePingRequestFailed)
                    .onErrorComplete()
                    .subscribe()

            return
        }
    }

    // endregion

    private fun ensureConnected(): Single<WintecStateConnected> {
        // firstOrError takes the subject's current value at once. subscribeOn makes that read
        // happen on the scheduler, in order with other state changes, and EnsureConnectedMapper
        // then works from that state.
        return states.firstOrError()
                .flatMap { EnsureConnectedMapper(it) }
                .subscribeOn(scheduler)
    }
}
