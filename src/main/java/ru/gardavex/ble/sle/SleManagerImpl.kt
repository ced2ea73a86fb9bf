/*
 * Drives one BLE session with a device at a given address and exposes its progress as SleState
 * values held in a BehaviorSubject. start runs SleManagerImplStart on scheduler, which subscribes
 * to adapter, bond and link-state changes and calls connect. connect checks the bond and the
 * adapter, obtains an RxBleConnection, starts the control and status listeners, reads the serial
 * and publishes SleStateReady. Status notifications are merged into the Ready state, while decoded
 * control notifications feed the responses subject that postCmd takes replies from. Commands reach
 * the device only while the state is SleStateReady and a connection is held.
 */
package ru.gardavex.ble.sle

import io.reactivex.subjects.BehaviorSubject
import ru.gardavex.ble.sle.state.SleState
import ru.bravania.lib.log.SLog
import com.polidea.rxandroidble2.RxBleClient
import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.exceptions.BleAdapterDisabledException
import com.polidea.rxandroidble2.exceptions.BleDisconnectedException
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import ru.gardavex.ble.sle.codec.ModeCodec
import ru.gardavex.ble.sle.codec.SSLPCodec
import ru.gardavex.ble.sle.connection.ConnectionManager
import ru.gardavex.ble.sle.connection.ensureReady
import ru.gardavex.ble.sle.connection.getDevice
import ru.gardavex.ble.sle.connection.isLocationProviderRequired
import ru.gardavex.ble.sle.connection.mapToReason
import ru.gardavex.ble.sle.exception.SleDisconnectedException
import ru.gardavex.ble.sle.exception.SleNotHidException
import ru.gardavex.ble.sle.exception.SleNotReadyException
import ru.gardavex.ble.sle.exception.SleUnexpectedException
import ru.gardavex.ble.sle.exception.SleUnpairedException
import ru.gardavex.ble.sle.model.DataPacket
import ru.gardavex.ble.sle.model.SleCarData
import ru.gardavex.ble.sle.model.SleControl
import ru.gardavex.ble.sle.model.SleControlConfirmResponse
import ru.gardavex.ble.sle.model.SleControlError
import ru.gardavex.ble.sle.model.SleControlResponse
import ru.gardavex.ble.sle.model.SleDeviceState
import ru.gardavex.ble.sle.model.SleDeviceStatus
import ru.gardavex.ble.sle.model.SleEngineStatus
import ru.gardavex.ble.sle.model.SleMode
import ru.gardavex.ble.sle.model.SleSSLPRawData
import ru.gardavex.ble.sle.model.SleSerial
import ru.gardavex.ble.sle.model.SleStatus
import ru.gardavex.ble.sle.model.SleTelemetry
import ru.gardavex.ble.sle.model.SleVin
import ru.gardavex.ble.sle.model.VariableBle
import ru.gardavex.ble.sle.model.VariablePin
import ru.gardavex.ble.sle.model.mapToBcd
import ru.gardavex.ble.sle.state.OnHoldReason
import ru.gardavex.ble.sle.state.SleStateActive
import ru.gardavex.ble.sle.state.SleStateIdle
import ru.gardavex.ble.sle.state.SleStateOnHold
import ru.gardavex.ble.sle.state.SleStateReady
import ru.gardavex.ble.sle.state.SleStateSearch
import ru.gardavex.ble.sle.state.SleStateUnpaired
import ru.gardavex.ble.sle.time.baseTime
import ru.bravania.lib.ble.common.BondManager
import ru.bravania.lib.ble.common.model.BondState
import ru.bravania.lib.std.exceptiom.TimeoutException
import ru.bravania.lib.std.reactive.Disposables
import ru.bravania.lib.std.reactive.execute

private const val TAG = "SleManager"

/**
 * Seconds that postCmd allows for a write and its reply together before failing with
 * TimeoutException; it is used for the confirm and time commands.
 */
private const val CMD_TIMEOUT = 10L
/**
 * Divisor that turns the zone offset in minutes into 30-minute steps in setTime.
 */
private const val HALF_HOUR_IN_MINUTES = 30L
/**
 * Seconds that scheduleReconnect waits before it calls connect again.
 */
private const val RECONNECT_TIMEOUT = 2L

private const val ID_BLUETOOTH = 1
private const val ID_BOND = 2
private const val ID_CONNECTION = 3
private const val ID_CONNECT = 4
private const val ID_CONTROL = 5
private const val ID_STATUS = 6
private const val ID_RECONNECT = 7
private const val ID_REQUEST_STATUS = 8
private const val ID_CONFIRM_COMMAND = 9
private const val ID_GET_SERIAL = 10

// Steps of the connection's data flows, each done by the matching SleManagerImpl* helper.
private fun RxBleConnection.readSerialCommand() = ReadSerialRequest(this)

private fun RxBleConnection.statusSource() = ListenStatusSetup(this)

private fun RxBleConnection.controlSource() = SleManagerImplListenControlSetup(this)

/** The payloads of one notification channel. */
private fun Observable<ByteArray>.status() = ListenStatusCast(this)

private fun ByteArray.toStatusModel() = ListenStatusDecode(this)

private fun ByteArray.toSleControl() = SleManagerImplListenControlDecode(this)

/**
 * Публикация стейта, с защитой от дублирования состояний.
 */
internal fun BehaviorSubject<SleState>.publish(state: SleState) = apply {
    val currentState = value
    // The check uses equality, so a state equal to the current value is not emitted and
    // subscribers never see the same state twice in a row. For example, scheduleReconnect
    // publishes SleStateSearch on subscription and connect publishes it again, and the second is
    // dropped whenever the two compare equal.
    if (currentState != state) {
        onNext(state)
        SLog.i(TAG, "[publish] %s <= %s", state, currentState)
    } else {
        SLog.w(TAG, "[publish] rejected (already contains %s state)", state)
    }
}

/**
 * State checks read states.value, and every state transition goes through publish. The listener
 * callbacks are observed on scheduler, and start and stop post their work to it.
 */
internal class SleManagerImpl(
    // @formatter:off
    internal val rxBleClient    : RxBleClient,
    private val connectionManager: ConnectionManager,
    private val bondManager     : BondManager,
    internal val scheduler      : Scheduler
    // @formatter:on
) : SleManager {

    // ------------------------------------------------------------------------------------------
    // [TYPE] Connection

    private var rxBleConnection: RxBleConnection? = null

    // ------------------------------------------------------------------------------------------
    // [TYPE] State

    internal val states: BehaviorSubject<SleState> =
        BehaviorSubject.createDefault(SleStateIdle)

    // ------------------------------------------------------------------------------------------
    // [TYPE] Response

    private val responses: PublishSubject<SleControl> =
        PublishSubject.create()

    /**
     * Collects SSLP fragments from handleStatus in arrival order until SSLPCodec reports a
     * complete set. The combined result is then sent to responses and the list is cleared, so it
     * holds only the fragments of the set in progress.
     */
    override val sslpResponse: MutableList<SleSSLPRawData> =
        mutableListOf()

    // @formatter:off
    override val state: Flowable<SleState> =
        states.toFlowable(BackpressureStrategy.BUFFER)

    // ------------------------------------------------------------------------------------------
    // [TYPE] Disposable

    internal val disposables =
        Disposables()

    // ------------------------------------------------------------------------------------------
    // region [STAGE] Lifecycle

    override fun start(address: String) {
        // Everything runs on scheduler so that the state checks and the publishes in the start
        // task do not interleave with the stream callbacks observed on the same scheduler.
        scheduler.execute(SleManagerImplStart(address, this))
    }

    /**
     * Ends the session only from an SleStateActive state; in any other state it only logs. Every
     * subscription in disposables, including the listeners that would reconnect, is released
     * before the connection is dropped and SleStateIdle is published.
     */
    override fun stop() {
        scheduler.execute {
            val state = states.value
            SLog.v(TAG, "[stop] state: %s", state)
            if (state !is SleStateActive) {
                SLog.w(TAG, "[stop] rejected (state is not Active): %s", state)
                return@execute
            }

            disposables.release()
            rxBleConnection = null
            states.publish(SleStateIdle)
        }
    }

    /**
     * Reacts to adapter state only while a session is active. BLUETOOTH_NOT_ENABLED, and the
     * location states when isLocationProviderRequired() is true, drop the connection and put the
     * session on hold with the mapped reason. BLUETOOTH_NOT_AVAILABLE ends the session through
     * stop, READY queues a reconnect, and other states and errors are only logged.
     */
    internal fun listenRxBleState() {
        // @formatter:off
        val disposable = rxBleClient
            .observeStateChanges()
            .observeOn(scheduler)
            .doOnSubscribe { SLog.v(TAG, "[listenRxBleState] subscribed") }
            .doOnDispose   { SLog.v(TAG, "[listenRxBleState] disposed" ) }
            .subscribe(
                { state ->
                    val appState = states.value
                    if (appState !is SleStateActive) {
                        SLog.w(TAG, "[listenRxBleState] rejected (state is not Active): %s", appState)
                        return@subscribe
                    }
                    SLog.d(TAG, "[listenRxBleState] next: %s", state)
                    when (state) {
                        // @formatter:off
                        RxBleClient.State.BLUETOOTH_NOT_ENABLED               -> {
                            // disconnect must run before OnHold is published, because it returns
                            // early once the state is SleStateOnHold and would then leave
                            // rxBleConnection set.
                            disconnect()
                            states.publish(SleStateOnHold(appState.address, mapToReason(state)))
                        }
                        RxBleClient.State.BLUETOOTH_NOT_AVAILABLE             -> stop()
                        RxBleClient.State.LOCATION_PERMISSION_NOT_GRANTED,
                        RxBleClient.State.LOCATION_SERVICES_NOT_ENABLED       -> {
                            if (isLocationProviderRequired()) {
                                disconnect()
                                states.publish(SleStateOnHold(appState.address, mapToReason(state)))
                            }
                        }
                        // scheduleReconnect drops the request unless the state is still
                        // SleStateActive; otherwise it waits RECONNECT_TIMEOUT seconds before
                        // calling connect.
                        RxBleClient.State.READY                               -> scheduleReconnect(appState.address)
                        else                                                  -> Unit // do nothing here
                        // @formatter:on
                    }
                },
                { error -> SLog.w(TAG, "[listenRxBleState] failed: %s", error) }
            )
        disposables.add(KEY_RX_BLE_STATE, disposable)
        // @formatter:on
    }

    /**
     * Watches the bond of the target device and acts only on BONDED while the state is
     * SleStateUnpaired, where it retries connect. This lets a session that connect left in
     * SleStateUnpaired after SleUnpairedException continue once pairing completes; other bond
     * states are only logged.
     */
    internal fun listenBondState(address: String) {
        // @formatter:off
        val disposable = bondManager
            .observeBondState(address)
            .filter { state ->
                when (state) {
                    else -> true // pass any state
                }
            }
            .observeOn(scheduler)
            .doOnSubscribe { SLog.v(TAG, "[listenBondState] subscribed(%s)", address) }
            .doFinally     { SLog.v(TAG, "[listenBondState] disposed(%s)" , address) }
            .subscribe(
                { state ->
                    when (state) {
                        BondState.BONDED -> {
                            val appState = states.value
                            if (appState !is SleStateUnpaired) {
                                SLog.w(TAG, "[listenBondState] rejected (state is not Unpaired): %s", appState)
                            } else {
                                SLog.d(TAG, "[listenBondState] connect after paired: %s", address)
                                connect(address)
                            }
                        }
                        else             -> {
                            SLog.w(TAG, "[listenBondState] got unexpected state(%s): %s", address, state)
                        }
                    }
                },
                { error -> SLog.w(TAG, "[listenBondState] failed(%s): %s", address, error) }
            )
        disposables.add(KEY_BOND_STATE, disposable)
        // @formatter:on
    }

    /**
     * Follows the link state of the device once it is bonded. If ensureBonded fails, the stream
     * ends with a logged error, and this method does not subscribe again.
     */
    internal fun listenConnection(address: String) {
        // @formatter:off
        val disposable = bondManager
            .ensureBonded(address)
            .andThen(rxBleClient.getDevice(address))
            .flatMapObservable { device -> device.observeConnectionStateChanges() }
            .observeOn(scheduler)
            .doOnSubscribe { SLog.v(TAG, "[listenConnection] subscribed(%s)", address) }
            .doOnNext      { SLog.v(TAG, "[listenConnection] next(%s): %s" , address, it) }
            .doFinally     { SLog.v(TAG, "[listenConnection] disposed(%s)" , address   ) }
            .subscribe(
                { connectionState ->
                    val isConnected = connectionState == RxBleConnection.RxBleConnectionState.CONNECTED
                    SLog.d(TAG, "[listenConnection] connection state changed(%s): %s", address, connectionState)
                    val state = states.value
                    if (state !is SleStateActive) {
                        SLog.w(TAG, "[listenConnection] rejected (state is not Active): %s", state)
                        return@subscribe
                    }
                    // CONNECTED leads to connect, which obtains the connection through
                    // connectionManager. Every other link state, CONNECTING included, counts as a
                    // loss and triggers a reconnect, unless a search is already under way.
                    if (isConnected) {
                        SLog.v(TAG, "[listenConnection] connect: %s", address)
                        connect(address)
                    } else {
                        if (state !is SleStateSearch) {
                            SLog.v(TAG, "[listenConnection] reconnect after disconnect(%s)", address)
                            reconnectAfterDisconnect(address)
                        } else {
                            SLog.w(TAG, "[listenConnection] rejected (state is Search)")
                        }
                    }
                },
                { error -> SLog.w(TAG, "[listenConnection] failed(%s): %s", address, error) }
            )
        disposables.add(KEY_CONNECTION, disposable)
        // @formatter:on
    }

    /**
     * Drops the connection through disconnect and then, unless the session is on hold, queues a
     * new connect RECONNECT_TIMEOUT seconds later. The on-hold check comes after disconnect, which
     * itself does nothing while on hold.
     */
    internal fun reconnectAfterDisconnect(address: String) {
        // @formatter:off
        disconnect()
        val state = states.value
        if (state is SleStateOnHold) {
            SLog.w(TAG, "[reconnectAfterDisconnect] rejected (state is OnHold): %s", state)
            return
        } else {
            SLog.v(TAG, "[reconnectAfterDisconnect] reconnect: %s", address)
            scheduleReconnect(address)
        }
        // @formatter:on
    }

    /**
     * Opens the connection. The bond check, the adapter check and the device lookup must all pass
     * before connectionManager is asked, and SleStateSearch is published as soon as the chain is
     * subscribed. Failures map to states: SleUnpairedException gives SleStateUnpaired,
     * SleNotReadyException and a disabled adapter give SleStateOnHold, SleNotHidException ends the
     * session, and BleDisconnectedException schedules a reconnect.
     */
    internal fun connect(address: String) {
        // @formatter:off
        bondManager
            .ensureBonded(address)
            .andThen(rxBleClient.ensureReady())
            .andThen(rxBleClient.getDevice(address))
            .observeOn(scheduler)
            .flatMapObservable { device -> connectionManager.obtainConnection(device) }
            .observeOn(scheduler)
            .doOnSubscribe { connection ->
                SLog.v(TAG, "[connect] subscribed(%s): %s", address, connection)
            }
            .doOnSubscribe { states.publish(SleStateSearch(address)) }
            .doOnDispose   { SLog.d(TAG, "[connect] disposed(%s)", address) }
            .doOnNext      { connection -> SLog.d(TAG, "[connect] next(%s): %s", address, connection) }
            .doOnError     { throwable -> SLog.d(TAG, "[connect] failed step(%s): %s", address, throwable) }
            .subscribe(
                { connection ->
                    rxBleConnection = connection
                    // rxBleConnection must be set before these calls. The listeners and the serial
                    // read obtain it through ensureConnected, which subscribes on scheduler and
                    // passes only once the Ready state below has been published.
                    listenControl()
                    listenStatus()
                    obtainSerial(address)
                    states.publish(SleStateReady(address = address))
                },
                { error ->
                    when (error) {
                        is SleUnpairedException          -> states.publish(SleStateUnpaired(address))
                        is SleNotHidException            -> stop()
                        is SleNotReadyException          -> states.publish(SleStateOnHold(address, error.reason))
                        is BleAdapterDisabledException   -> states.publish(SleStateOnHold(address, OnHoldReason.BLUETOOTH_NOT_ENABLED))
                        is BleDisconnectedException      -> {
                            SLog.v(TAG, "[connect] reconnect after disconnect: %s", address)
                            reconnectAfterDisconnect(address)
                        }
                        else                             -> {
                            // Any other failure is reported and no retry is scheduled from here.
                            // The state stays as it was, usually the SleStateSearch published on
                            // subscription.
                            SLog.w(TAG, "[connect] missed failure (%s): %s", address, error)
                            SLog.report(SleUnexpectedException("${TAG}.connect($address)", error))
                        }
                    }
                }
            )
            .also { disposables.add(KEY_CONNECT, it) }
        // @formatter:on
    }

    // @formatter:on
    private fun disconnect() {
        // Releases the per-connection pieces without ending the session. Only the pending status
        // request is removed, and clearing rxBleConnection makes every later ensureConnected fail
        // with SleDisconnectedException until connect stores a new connection. It does nothing in
        // Idle or OnHold, which is why callers disconnect before they publish OnHold.
        SLog.d(TAG, "[disconnect] no args")

        val state = states.value
        if (state is SleStateIdle) {
            SLog.w(TAG, "[disconnect] rejected (state is Idle)")
            return
        }
        if (state is SleStateOnHold) {
            SLog.w(TAG, "[disconnect] rejected (state is OnHold): %s", state)
            return
        }

        try {
            // A failure here is only logged, so the connection below is still cleared.
            disposables.remove(KEY_STATUS_REQUEST)
        } catch (error: Throwable) {
            SLog.e(TAG, error, "[disconnect] failed: %s", error)
        }

        // reset connection
        rxBleConnection = null
    }

    /**
     * Subscribes to the status notifications of the current connection. Each item of the source
     * first triggers doRequestStatus, and then its payloads are decoded; SleStatus models go to
     * handleStatus, and anything else is logged and dropped. An error ends this listener, and
     * connect starts it again on the next successful connection.
     */
    private fun listenStatus() {
        // @formatter:off
        ensureConnected()
            .flatMapObservable { connection -> connection.statusSource() }
            .observeOn(scheduler)
            .doOnNext      { SLog.v(TAG, "[listenStatus] next source: %s", it) }
            .doOnError     { SLog.report(it, "[listenStatus] on failed source stream") }
            .doOnNext      { doRequestStatus() }
            .flatMap       { value -> value.status() }
            .observeOn(scheduler)
            .map           { rspData -> rspData.toStatusModel() }
            .doOnSubscribe { models -> SLog.d(TAG, "[listenStatus] subscribed: %s", models) }
            .doOnNext      { models -> SLog.d(TAG, "[listenStatus] statusModel: %s", models) }
            .doOnNext      { model ->
                if (model is SleStatus) SLog.d(TAG, "[listenStatus] delivery status: %s", model)
            }
            .doOnError     { SLog.report(it, "[listenStatus] on failed model stream") }
            .doOnDispose   { SLog.w(TAG, "[listenStatus] disposed") }
            .subscribe(
                { model ->
                    if (model is SleStatus) {
                        handleStatus(model)
                    } else {
                        SLog.w(TAG, "[listenStatus] unexpected model: %s", model)
                    }
                },
                { error -> SLog.report(error, "[listenStatus] failed") }
            )
            .also { disposables.add(KEY_STATUS_LISTEN, it) }
        // @formatter:on
    }

    /**
     * Turns control notifications into SleControl values for postCmd. responses is a
     * PublishSubject, so a reply that arrives while no postCmd is subscribed is lost, not kept for
     * the next command.
     */
    private fun listenControl() {
        // @formatter:off
        ensureConnected()
            .flatMapObservable { connection -> connection.controlSource() }
            .observeOn(scheduler)
            .doOnNext      { SLog.v(TAG, "[listenControl] next source: %s", it) }
            .doOnError     { SLog.report(it, "[listenControl] on failed source stream") }
            .flatMap       { value -> value.status() }
            .observeOn(scheduler)
            .map           { data -> data.toSleControl() }
            .doOnSubscribe { responses -> SLog.d(TAG, "[listenControl] subscribed: %s", responses) }
            .doOnNext      { response -> SLog.d(TAG, "[listenControl] next response: %s", response) }
            .doOnError     { SLog.report(it, "[listenControl] on failed model stream") }
            .doOnDispose   { SLog.w(TAG, "[listenControl] disposed") }
            .subscribe(
                { response ->
                    SLog.v(TAG, "[listenControl] put response: %s", response)
                    // A SleControlConfirmResponse never reaches responses, so it cannot be taken
                    // as the reply to a pending postCmd.
                    if (response !is SleControlConfirmResponse) responses.onNext(response)
                },
                { error -> SLog.report(error, "[listenControl] failed") }
            )
            .also { disposables.add(KEY_CONTROL_LISTEN, it) }
        // @formatter:on
    }

    /**
     * Reads the serial after connect and publishes SleStateReady again with it. If the read fails,
     * the session stays Ready without a serial and only a warning is logged.
     */
    private fun obtainSerial(address: String) {
        // @formatter:off
        readSerial()
            .doOnSuccess { serial -> SLog.i("SleManager", "[obtainSerial] success: %s", serial) }
            .subscribe(
                { states.publish(SleStateReady(address, it)) },
                { error -> SLog.w(TAG, "[obtainSerial] failed: %s", error) }
            ).also {
                disposables.add(KEY_OBTAIN_SERIAL, it)
            }
        // @formatter:on
    }

    /**
     * Publishes SleStateSearch on subscription, waits RECONNECT_TIMEOUT seconds on scheduler, then
     * calls connect. It does nothing outside an SleStateActive state, and the timer is kept under
     * KEY_RECONNECT, so stop releases it with the session.
     */
    private fun scheduleReconnect(address: String) {
        val state = states.value
        if (state !is SleStateActive) {
            SLog.w(TAG, "[scheduleReconnect] rejected (state is not Active): %s", state)
            return
        }
        // @formatter:off
        Single.timer(RECONNECT_TIMEOUT, TimeUnit.SECONDS, scheduler)
            .doOnSubscribe { SLog.d(TAG, "[scheduleReconnect] subscribed(%s)", address) }
            .doOnSubscribe { states.publish(SleStateSearch(address)) }
            .doOnSuccess   { SLog.d(TAG, "[scheduleReconnect] success(%s)", address) }
            .subscribe(
                { connect(address) },
                { error -> SLog.report(error, "[scheduleReconnect] failed(%s)", address) }
            ).also {
                disposables.add(KEY_RECONNECT, it)
            }
        // @formatter:on
    }

    /**
     * Merges a decoded status into the current SleStateReady; outside Ready, statuses are dropped.
     * Each listed status type keeps at most one entry, because the old entry of that type is
     * removed and the new one appended: [SleMode a, SleTelemetry t] plus SleMode b gives
     * [SleTelemetry t, SleMode b]. SleVin goes to its own field, SSLP fragments are collected
     * rather than stored, and other statuses are ignored.
     */
    private fun handleStatus(status: SleStatus) {
        // @formatter:off
        val state = states.value
        if (state !is SleStateReady) {
            SLog.w(TAG, "[handleStatus] rejected (state is not Ready): %s", state)
            return
        }
        // An identical status already in the list is skipped before any copy is made, so repeated
        // notifications do not rebuild the state.
        if (state.statuses.contains(status)) {
            SLog.w(TAG, "[handleStatus] rejected (state already contains status): %s", status)
            return
        }
        SLog.v(TAG, "[handleStatus] status: %s", status)
        when (status) {
            is SleMode         -> states.publish(state.copy(statuses = state.statuses.filterNot { it is SleMode          } + status))
            is SleDeviceStatus -> states.publish(state.copy(statuses = state.statuses.filterNot { it is SleDeviceStatus  } + status))
            is SleEngineStatus -> states.publish(state.copy(statuses = state.statuses.filterNot { it is SleEngineStatus  } + status))
            is SleTelemetry    -> states.publish(state.copy(statuses = state.statuses.filterNot { it is SleTelemetry     } + status))
            is SleDeviceState  -> states.publish(state.copy(statuses = state.statuses.filterNot { it is SleDeviceState   } + status))
            is SleCarData      -> states.publish(state.copy(statuses = state.statuses.filterNot { it is SleCarData       } + status))
            is SleVin          -> states.publish(state.copy(vin = status))
            is SleSSLPRawData  -> {
                // Every fragment is confirmed to the device, whether the set is complete or not.
                // Only when SSLPCodec sees a complete set is the mapped result pushed to
                // responses, where a waiting postCmd takes it, and the buffer is emptied for the
                // next set.
                sslpResponse.add(status)
                if (SSLPCodec.isSslpResponseComplete(sslpResponse)) {
                    responses.onNext(SSLPCodec.mapSSLPData(sslpResponse))
                    sslpResponse.clear()
                }
                sendConfirmCommand(status)
            }
            else               -> Unit
        }
        // @formatter:on
    }

    /**
     * Sends the confirmation for one SSLP fragment through postCmd, so it waits up to CMD_TIMEOUT
     * seconds for a reply on responses. On any error it tries once more, but only if
     * ensureConnected still finds a Ready state with a connection; a second failure is reported.
     */
    private fun sendConfirmCommand(rawData: SleSSLPRawData) {
        // @formatter:off
        val dataPacket = SSLPCodec.createConfirmCommand(rawData)
        postConfirmCmd(dataPacket)
            .onErrorResumeNext {
                SLog.v(TAG, "[sendConfirmCommand] on error (%s), state = %s", it, states.value)
                ensureConnected()
                    .doOnSuccess { SLog.d(TAG, "[sendConfirmCommand] repeats confirm by error handler: %s, state = %s", it, states.value) }
                    .flatMapCompletable { postConfirmCmd(dataPacket) }
            }
            .observeOn(scheduler)
            .subscribe(
                { SLog.v(TAG, "[sendConfirmCommand] send confirm cmd (%s) complete", dataPacket) },
                { error -> SLog.report(error, "[sendConfirmCommand] failed(%s)", dataPacket) }
            ).also {
                disposables.add(KEY_CONFIRM_CMD, it)
            }
        // @formatter:on
    }

    // endregion ---------------------------------------------------------------------------------------

    // @formatter:on
    override fun sendBtnDown(): Completable {
        // Button commands use writeControl alone. The Completable finishes when the write does,
        // with no reply awaited on responses and no timeout, unlike sendCmd.
        return postBtnDown()
            .doOnSubscribe { SLog.d(TAG, "[sendBtnDown] no args") }
            .observeOn(scheduler)
            .doOnSuccess { SLog.v(TAG, "[sendBtnDown] completed: %s", it) }
            .doOnError { SLog.e(TAG, it, "[sendBtnDown] failed: %s", it) }
            .ignoreElement()
    }

    override fun sendBtnHold(timeDelta: Int): Completable {
        return postBtnHold(timeDelta)
            .doOnSubscribe { SLog.d(TAG, "[sendBtnHold] timeDelta: %s", timeDelta) }
            .observeOn(scheduler)
            .doOnSuccess { SLog.v(TAG, "[sendBtnHold] completed: %s", it) }
            .doOnError { SLog.e(TAG, it, "[sendBtnHold] failed: %s", it) }
            .ignoreElement()
    }

    override fun sendBtnUp(timeDelta: Int): Completable {
        SLog.d(TAG, "[sendBtnUp] timeDelta: %s", timeDelta)
        return postBtnUp(timeDelta)
            .doOnSubscribe { SLog.d(TAG, "[sendBtnUp]: timeDelta: %s ", timeDelta) }
            .observeOn(scheduler)
            .doOnSuccess { SLog.v(TAG, "[sendBtnUp] completed: %s", it) }
            .doOnError { SLog.e(TAG, it, "[sendBtnUp] failed: %s", it) }
            .ignoreElement()
    }

    override fun requestStatus(): Completable {
        // Completes when the write to the status characteristic completes. Nothing is read back
        // here, and the chain has no timeout.
        return postRequestStatus()
            .doOnSubscribe { SLog.d(TAG, "[requestStatus] subscribed") }
            .doOnSuccess { SLog.v(TAG, "[requestStatus] completed: %s", it) }
            .doOnError { SLog.e(TAG, it, "[requestStatus] failed: %s", it) }
            .observeOn(scheduler)
            .ignoreElement()
    }

    /**
     * Sends the time as seconds since baseTime and a time-zone code: 0x31, the seconds through
     * putIntLE, 0x02, then the zone byte, sent through postCmd so that it waits for a reply. For
     * time = baseTime + 90_500 ms, hardwareTime is 90 because toSeconds truncates. toInt keeps
     * only the low 32 bits, and times before baseTime give a negative count.
     */
    override fun setTime(time: Long): Completable {
        // @formatter:off
        val hardwareTime: Int = TimeUnit.MILLISECONDS.toSeconds(time - baseTime).toInt()
        // getOffset(time) includes any daylight saving in effect at that instant, so the same zone
        // can yield different codes at different times of year.
        val timeZoneOffset: Int = TimeZone.getDefault().getOffset(time)
        // The division truncates toward zero: UTC+5:45 is 345 minutes and gives 11, and UTC−3:30
        // is −210 minutes and gives −7, which is sent as the byte 0xF9.
        val timeZoneId: Byte = TimeUnit.MILLISECONDS.toMinutes(timeZoneOffset.toLong()).div(HALF_HOUR_IN_MINUTES).toInt().toByte()
        SLog.d(TAG, "[setTime] time: %s, baseTime: %s, hardwareTime: %s timeZone: %s alignedZone: %s", time, baseTime, hardwareTime,
            timeZoneOffset, timeZoneId)
        val dataPacket: DataPacket = DataPacket.Builder()
            .putByte(0x31)
            // seconds since the base time
            .putIntLE(hardwareTime)
            .putByte(0x02)
            // specifies id of the timezone, in 30 minute intervals (e.g. GMT+2 is calculated as 2 hours / 30 minutes = 4)
            .putByte(timeZoneId)
            .build()
        return postCmd(dataPacket, CMD_TIMEOUT)
            .observeOn(scheduler)
            .doOnSuccess { SLog.v(TAG, "[setTime] completed: %s", it) }
            .doOnError { SLog.e(TAG, it, "[setTime] failed: %s", it) }
            .ignoreElement()
        // @formatter:on
    }

    /**
     * Writes the two header bytes and the ModeCodec byte for mode through writeControl only.
     * Completion is that of the write, with no reply awaited and no timeout.
     */
    override fun sendMode(mode: SleMode): Completable {
        SLog.d(TAG, "[sendMode] no args")

        return postLocalMode(mode)
            .observeOn(scheduler)
            .doOnSuccess { SLog.v(TAG, "[sendMode] completed: %s", it) }
            .doOnError { SLog.e(TAG, it, "[sendMode] failed: %s", it) }
            .ignoreElement()
    }

    /**
     * Returns an already completed Completable for command 0, so nothing is sent. For every other
     * code it returns null, and callers then send the command through the elvis operator.
     */
    private fun checkCmdCodeExists(cmd: Byte): Completable? {
        // @formatter:off
        return when (cmd) {
            0.toByte() -> {
                SLog.w(TAG, "[checkCmdCodeExists] no cmd mapped. perform ignored")
                Completable.complete()
            }
            else       -> {
                null
            }
        }
        // @formatter:on
    }

    /**
     * Like sendCmd, but the Completable ends with the write itself. The reply on responses is not
     * awaited, so only the write is bound by timeout seconds.
     */
    override fun sendCmdWithoutObservingState(cmd: Byte, timeout: Long, params: List<VariableBle>): Completable {
        // @formatter:off
        SLog.d(TAG, "[sendCmdWithoutObservingState] cmd: %s", cmd)
        return checkCmdCodeExists(cmd)
            ?: postCmdWithoutObservingState(createDataPacket(cmd, params), timeout)
                .doOnSuccess { SLog.v(TAG, "[sendCmdWithoutObservingState] completed: %s", it) }
                .doOnError   { SLog.v(TAG, "[sendCmdWithoutObservingState] failed: %s", it   ) }
                .ignoreElement()
    }

    /**
     * Sends cmd with its parameters through postCmd, so success needs both the write and a reply
     * within timeout seconds. A SleControlError reply or a timeout fails the Completable.
     */
    override fun sendCmd(cmd: Byte, timeout: Long, params: List<VariableBle>): Completable {
        // @formatter:off
        SLog.d(TAG, "[sendCmd] cmd: %s", cmd)
        return checkCmdCodeExists(cmd)
            ?: postCmd(createDataPacket(cmd, params), timeout)
                .doOnSuccess { SLog.v(TAG, "[sendCmd] completed: %s", it) }
                .doOnError   { SLog.v(TAG, "[sendCmd] failed: %s", it   ) }
                .ignoreElement()
    }

    /**
     * The packet is the command byte followed by the mapToBcd value of each VariablePin, written
     * with putShortLE, in list order. Any other VariableBle adds no bytes, and an empty list gives
     * a one-byte packet.
     */
    private fun createDataPacket(cmdValue: Byte, params: List<VariableBle>): DataPacket {
        val dataPacket = DataPacket.Builder().putByte(cmdValue)
        params.forEach { variable ->
            when (variable) {
                is VariablePin -> {
                    dataPacket.putShortLE(variable.value.mapToBcd())
                }
            }
        }
        return dataPacket.build()
    }

    /**
     * Deferred, so the Ready and connection check runs on each subscription and not when the
     * Single is created.
     */
    override fun readSerial(): Single<SleSerial> {
        // @formatter:off
        return Single.defer {
            ensureConnected()
                .flatMap { connection -> connection.readSerialCommand() }
                .doOnSubscribe { SLog.v(TAG, "[readSerial] subscribed: %s", it) }
                .doOnSuccess   { SLog.v(TAG, "[readSerial] success: %s", it) }
                .doOnError     { SLog.w(TAG, "[readSerial] failed: %s", it) }
        }
        // @formatter:on
    }

    /**
     * Writes the single byte 0xFE to the control characteristic and builds the version from the 13
     * bytes at index 1 of the returned array, in the platform default charset. An array shorter
     * than 14 bytes makes the String constructor throw, and the Single fails.
     */
    override val softwareVersion: Single<String>
        get() {
            // @formatter:off
            return Single.defer<String> {
                ensureConnected()
                    .flatMap  { connection -> connection.controlWriteRequest(DataPacket.Builder().putByte(0xFE.toByte()).build()) }
                    .map      { data -> String(data, 1, 13) }
                    .doOnSubscribe { SLog.v(TAG, "[getSoftwareVersion] subscribed: %s", it) }
                    .doOnSuccess   { SLog.v(TAG, "[getSoftwareVersion] success: %s", it) }
                    .doOnError     { SLog.w(TAG, "[getSoftwareVersion] failed: %s", it) }
            }
            // @formatter:on
        }

    // endregion ---------------------------------------------------------------------------------------

    // ------------------------------------------------------------------------------------------
    // [STAGE] Implementation

    private fun postConfirmCmd(data: DataPacket): Completable {
        // @formatter:off
        SLog.d(TAG, "[postConfirmCmd] data = %s", data)
        return postCmd(data, CMD_TIMEOUT)
            .observeOn(scheduler)
            .doOnSuccess { SLog.v(TAG, "[postConfirmCmd] completed: %s", it) }
            .doOnError   { SLog.v(TAG, "[postConfirmCmd] failed: %s", it   ) }
            .ignoreElement()
        // @formatter:on
    }

    /**
     * The status request runs without anyone waiting on it. onErrorComplete swallows its errors,
     * so they never reach the status listener, and the subscription is kept under
     * KEY_STATUS_REQUEST, which disconnect removes.
     */
    private fun doRequestStatus() {
        // @formatter:off
        SLog.d(TAG, "[doRequestStatus] no args")
        val subscription = requestStatus()
            .observeOn(scheduler)
            .onErrorComplete()
            .subscribe()

        disposables.add(KEY_STATUS_REQUEST, subscription)
        // @formatter:on
    }

    /**
     * The TimeoutException is built up front to carry the limit in seconds and to serve as the
     * error once the write takes longer than that.
     */
    private fun postCmdWithoutObservingState(packet: DataPacket, timeout: Long): Single<ByteArray> {
        // @formatter:off
        SLog.d(TAG, "[postCmdWithoutObservingState] packet: %s, timeout: %s", packet, timeout)
        val ex = TimeoutException(TAG, timeout, TimeUnit.SECONDS)
        return writeControl(packet)
            .doOnSuccess { SLog.v(TAG, "[postCmdWithoutObservingState] executed(%s): %s", packet, it) }
            .doOnError   { SLog.v(TAG, "[postCmdWithoutObservingState] failed(%s): %s"  , packet, it) }
            .timeout(ex.timeout, ex.timeUnit, scheduler, Single.error(ex))
        // @formatter:on
    }

    /**
     * Writes the packet and zips the write result with the first SleControl emitted on responses
     * after subscription; mapSleResponse turns that SleControl into the result. Replies are not
     * matched to commands, so every postCmd pending at the same time takes the same next response.
     * The write and the reply together must finish within timeout seconds, or the call fails with
     * TimeoutException. A BleDisconnectedException raised before the timeout operator leads to a
     * reconnect through handlePostCmdError, but the TimeoutException comes after that hook and
     * does not.
     */
    override fun postCmd(packet: DataPacket, timeout: Long): Single<ByteArray> {
        // @formatter:off
        SLog.d(TAG, "[postCmd] packet: %s, timeout: %s", packet, timeout)
        val ex = TimeoutException(TAG, timeout, TimeUnit.SECONDS)
        return writeControl(packet)
            .zipWith(responses.firstOrError()) { bytes, cmdResult -> Pair(bytes, cmdResult) }
            .doOnSuccess { SLog.v(TAG, "[postCmd] executed(%s): %s", packet, it) }
            .doOnError   { SLog.v(TAG, "[postCmd] failed(%s): %s"  , packet, it) }
            .flatMap { (bytes, cmdResult) ->
                SLog.d(TAG, "[postCmd] completed; requested: %s, received: %s", bytes, cmdResult)
                mapSleResponse(cmdResult)
            }
            .doOnError { handlePostCmdError(it) }
            .timeout(ex.timeout, ex.timeUnit, scheduler, Single.error(ex))
        // @formatter:on
    }

    /**
     * SleControlResponse yields its data, and SleControlError fails with its stored throwable. Any
     * other SleControl type makes error() throw IllegalStateException inside flatMap, which fails
     * the Single.
     */
    private fun mapSleResponse(cmdResult: SleControl): Single<ByteArray> {
        // @formatter:off
        return when (cmdResult) {
            is SleControlResponse -> {
                SLog.d(TAG, "[mapSleResponse] SleControlResponse: %s", cmdResult.data.contentToString())
                Single.just(cmdResult.data)
            }
            is SleControlError    -> {
                SLog.d(TAG, "[mapSleResponse] SleControlError: %s", cmdResult.error)
                Single.error(cmdResult.error)
            }
            else -> {
                SLog.d(TAG, "[mapSleResponse] unsupported response")
                error("$cmdResult is not supported")
            }
        }
        // @formatter:on
    }

    /**
     * Only a BleDisconnectedException while the session is active triggers
     * reconnectAfterDisconnect, with the address taken from the current state. All other errors
     * pass through unchanged.
     */
    private fun handlePostCmdError(error: Throwable) {
        if (error is BleDisconnectedException) {
            val state = states.value
            if (state !is SleStateActive) {
                SLog.w(TAG, "[handlePostCmdError] rejected (state is not Active): %s", state)
            } else {
                SLog.w(TAG, "[handlePostCmdError] reconnect after disconnect address: %s", state.address)
                reconnectAfterDisconnect(state.address)
            }
        }
    }

    private fun postLocalMode(mode: SleMode): Single<ByteArray> {
        // @formatter:off
        val buffer = DataPacket.Builder()
            .putByte(0xF0.toByte())
            .putByte(0x03)
            .putByte(ModeCodec.encodeToByte(mode))
            .build()
        return writeControl(buffer)
        // @formatter:on
    }

    /**
     * A one-byte packet, 0xF0, written to the status characteristic rather than to control.
     */
    private fun postRequestStatus(): Single<ByteArray> {
        // @formatter:off
        val buffer = DataPacket.Builder()
            .putByte(0xF0.toByte())
            .build()
        return writeStatus(buffer)
        // @formatter:on
    }

    // region [STAGE] Command

    private fun postBtnDown(): Single<ByteArray> {
        // @formatter:off
        val buffer = DataPacket.Builder()
            .putByte(0xF0.toByte())
            .putByte(0x00)  // btn_down param
            .build()
        return writeControl(buffer)
        // @formatter:on
    }

    private fun postBtnHold(timeDelta: Int): Single<ByteArray> {
        // @formatter:off
        val buffer = DataPacket.Builder()
            .putByte(0xF0.toByte())
            .putByte(0x01)                  // btn_hold param
            .putIntLE(timeDelta)  // timestamp param
            .build()
        return writeControl(buffer)
        // @formatter:on
    }

    private fun postBtnUp(timeDelta: Int): Single<ByteArray> {
        // @formatter:off
        val buffer = DataPacket.Builder()
            .putByte(0xF0.toByte())
            .putByte(0x02)                  // btn_up param
            .putIntLE(timeDelta)  // timestamp param
            .build()
        return writeControl(buffer)
        // @formatter:on
    }

    // endregion

    // @formatter:off
    private fun writeStatus(packet: DataPacket): Single<ByteArray> {
        return Single
            .defer {
                ensureConnected()
                    .flatMap { it.statusWriteRequest(packet) }
            }
    }

    /**
     * Deferred, so ensureConnected reads the state on each subscription. If the state is not
     * SleStateReady or no connection is held, the write is never attempted and the Single fails
     * with SleDisconnectedException.
     */
    private fun writeControl(packet: DataPacket): Single<ByteArray> {
        return Single
            .defer {
                ensureConnected()
                    .flatMap { it.controlWriteRequest(packet) }
            }
    }

    /**
     * Takes the current state from the BehaviorSubject, and only SleStateReady with a stored
     * connection yields that connection. In any other state every read or write fails with
     * SleDisconnectedException. The check runs on scheduler.
     */
    private fun ensureConnected(): Single<RxBleConnection> {
        return states
            .firstOrError()
            .flatMap {
                when (it) {
                    is SleStateReady -> rxBleConnection
                        ?.let { connection -> Single.just(connection) }
                        ?: Single.error<RxBleConnection>(SleDisconnectedException())
                    else             -> Single.error<RxBleConnection>(SleDisconnectedException()) // not ready
                }
            }
            .subscribeOn(scheduler)
    }

    // @formatter:on
    private fun BondManager.ensureBonded(address: String): Completable {
        // Deferred, so getBondState is queried at subscription time on scheduler. Any bond state
        // other than BONDED fails with SleUnpairedException, which connect maps to
        // SleStateUnpaired.
        return Completable
            .defer {
                if (getBondState(address) == BondState.BONDED) {
                    Completable.complete()
                } else {
                    Completable.error(SleUnpairedException(address))
                }
            }
            .subscribeOn(scheduler)
    }
    // endregion  --------------------------------------------------------------------------------------

    private companion object {
        private const val TAG = "SleManager"

        // disposable keys
        private const val KEY_RX_BLE_STATE = 1
        private const val KEY_BOND_STATE = 2
        private const val KEY_CONNECTION = 3
        private const val KEY_CONNECT = 4
        private const val KEY_CONTROL_LISTEN = 5
        private const val KEY_STATUS_LISTEN = 6
        private const val KEY_RECONNECT = 7
        /**
         * This is the only key that disconnect removes on its own; the rest are released together
         * with disposables.
         */
        private const val KEY_STATUS_REQUEST = 8
        private const val KEY_CONFIRM_CMD = 9
        private const val KEY_OBTAIN_SERIAL = 10
    }
}
