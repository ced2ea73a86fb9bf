/*
 * Bridges a Wintec BLE transport to RxJava. Outgoing models are encoded by the codec and written
 * as CarAlarm.Outgoing packets. Transport callbacks move onto the scheduler, are checked against
 * the connection state and are fanned out into subjects. Connection state lives in a
 * BehaviorSubject that starts Disconnected; connect and disconnect wait on it, and every send or
 * read first checks it. post records the request id in pending and waits for a response with that
 * id, which onReceiveTyped forwards after removing the id.
 */
package ru.bravania.lib.ble.wintec.protocol

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.Predicate
import io.reactivex.subjects.BehaviorSubject
import ru.bravania.lib.ble.wintec.model.WintecCmd
import ru.bravania.lib.ble.wintec.protocol.codec.WintecCodec
import ru.bravania.lib.ble.wintec.protocol.model.ClientState
import ru.bravania.lib.ble.wintec.protocol.model.WintecCmdRequest
import ru.bravania.lib.ble.wintec.protocol.model.WintecPacket
import ru.bravania.lib.ble.wintec.protocol.model.WintecRequest
import ru.bravania.lib.ble.wintec.protocol.model.WintecResponse
import ru.bravania.lib.ble.wintec.protocol.model.WintecTyped
import ru.bravania.lib.ble.wintec.transport.WintecTransport
import ru.bravania.lib.ble.wintec.transport.model.Field
import ru.bravania.lib.ble.wintec.transport.model.RawPacket
import ru.bravania.lib.log.SLog
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import ru.bravania.lib.ble.wintec.exception.BluetoothAlreadyConnectedException
import ru.bravania.lib.ble.wintec.exception.BluetoothDisconnectedException
import ru.bravania.lib.ble.wintec.model.DeviceInfo
import ru.bravania.lib.ble.wintec.model.Rssi
import ru.bravania.lib.ble.wintec.model.TxPower
import ru.bravania.lib.ble.wintec.model.WintecErrorBle
import ru.bravania.lib.ble.wintec.protocol.codec.exception.WintecDecodingChecksumException
import ru.bravania.lib.ble.wintec.protocol.model.ClientStateConnected
import ru.bravania.lib.ble.wintec.protocol.model.ClientStateDisconnected
import ru.bravania.lib.ble.wintec.protocol.model.WintecBleErrorUpdate
import ru.bravania.lib.ble.wintec.protocol.model.WintecErrorResponse
import ru.bravania.lib.ble.wintec.protocol.model.WintecMainErrorResponse
import ru.bravania.lib.ble.wintec.protocol.model.WintecMainErrorUpdate
import ru.bravania.lib.ble.wintec.protocol.model.WintecStatusResponse
import ru.bravania.lib.ble.wintec.protocol.model.WintecStatusUpdate
import ru.bravania.lib.ble.wintec.protocol.model.WintecUpdate
import ru.bravania.lib.std.reactive.execute

private const val NAME_SLBLE = "SLBLE"
private const val TAG = "WintecClient"

/**
 * Connection and transport timeouts, in seconds as used with TimeUnit.SECONDS below.
 */
private const val TIMEOUT_CONNECT: Long = 15
private const val TIMEOUT_DISCONNECT: Long = 2
private const val TIMEOUT_FIRE: Long = 2
private const val TIMEOUT_READ: Long = 2
private const val TIMEOUT_SEND: Long = 2

/**
 * Reply timeouts for post: START_ENGINE and STOP_ENGINE requests wait up to 180 seconds, any other
 * request 10.
 */
private const val TIMEOUT_CMD: Long = 10
private const val TIMEOUT_CMD_ENGINE: Long = 180
private const val WARNING_SIZE = 10

/**
 * The write runs only when the Completable is subscribed. A false result from the transport
 * becomes an IllegalStateException through error(), which fails the Completable.
 */
private fun WintecTransport.sendPacket(raw: RawPacket): Completable =
    Completable.fromAction {
        if (!write(raw)) {
            error("Transport is unable to send package: $raw")
        }
    }

/**
 * The value itself arrives later, through onReceiveRssi.
 */
private fun WintecTransport.requestRssi(): Completable =
    Completable.fromAction {
        if (!readRssi()) {
            error("Transport is unable to request Rssi")
        }
    }

/**
 * The field's value arrives later, through onReceive.
 */
private fun WintecTransport.request(field: Field): Completable =
    Completable.fromAction {
        if (!read(field)) {
            error("Transport is unable to read $field")
        }
    }

/**
 * Emits state only when it is not equal to the current value, so repeated identical states never
 * reach connectionState subscribers. It returns the subject for chaining.
 */
private fun BehaviorSubject<ClientState>.publish(state: ClientState): BehaviorSubject<ClientState> {
    val old = this.value
    if (old == state) {
        SLog.w(TAG, "[publish] rejected (already in %s state)", state)
    } else {
        this.onNext(state)
        SLog.i(TAG, "[publish] %s <= %s", state, old)
    }
    return this
}

/**
 * Encoding is deferred to subscription, so a codec exception becomes an error of the Single rather
 * than being thrown to the caller.
 */
private fun WintecCodec.encodeModel(model: WintecTyped): Single<WintecPacket> =
    Single.fromCallable {
        this.encode(model).also { packet ->
            SLog.d(TAG, "[encodeModel] >>> %s", packet)
        }
    }

/**
 * Decoding failures, such as WintecDecodingChecksumException, surface as Single errors that
 * onReceivePacket routes to onReceiveError.
 */
private fun WintecCodec.decodePayload(packet: WintecPacket): Single<WintecTyped> =
    Single.fromCallable {
        this.decode(packet).also { typed ->
            SLog.d(TAG, "[decodePayload] <<< %s", typed)
        }
    }


private val WintecRequest<*>.isEngineRelated: Boolean
    get() = (this is WintecCmdRequest) &&
            ((this.cmd === WintecCmd.START_ENGINE) || (this.cmd === WintecCmd.STOP_ENGINE))


private fun WintecRequest<*>.getTimeout(): Long =
    if (this.isEngineRelated) TIMEOUT_CMD_ENGINE else TIMEOUT_CMD

/**
 * The filter passes only responses with this request's id. Every other response is handed to
 * missed, which post uses only for logging.
 */
private fun <T : WintecResponse> WintecRequest<T>.matches(
    missed: (WintecResponse) -> Unit
): Predicate<WintecResponse> {
    val request = this
    return Predicate {
        (it.id == request.id).apply {
            if (!this) missed(it)
        }
    }
}

internal class WintecClientImpl(
    private val transport: WintecTransport,
    private val codec: WintecCodec,
    private val scheduler: Scheduler
) : WintecClient, WintecTransport.Listener {

    private companion object {
        const val TAG = "WintecClient"
        const val WARNING_PENDING_COUNT = 10
    }

    /**
     * Ids of posted requests still awaiting a reply. onReceiveTyped uses membership to tell a
     * reply from an unsolicited response.
     */
    private val pending = mutableSetOf<Byte>()
    private val requestsFlow = PublishSubject.create<WintecRequest<*>>()
    private val responsesFlow = PublishSubject.create<WintecResponse>()
    private val updatesFlow = PublishSubject.create<WintecUpdate>()
    private val readablesFlow = PublishSubject.create<FieldValue>()
    private val rssiFlow = PublishSubject.create<Int>()
    /**
     * PublishSubjects keep nothing, so a value published before a reader subscribes is lost to
     * that reader. Each subject is exposed as a BUFFER Flowable, so values queue for slow
     * consumers.
     */
    private val responses = responsesFlow.toFlowable(BackpressureStrategy.BUFFER)
    private val readables = readablesFlow.toFlowable(BackpressureStrategy.BUFFER)
    private val rssiValues = rssiFlow.toFlowable(BackpressureStrategy.BUFFER)

    /**
     * Because it starts as ClientStateDisconnected, value is non-null for the !! reads below. As a
     * BehaviorSubject it replays the latest state to each new subscriber.
     */
    private val states = BehaviorSubject.createDefault<ClientState>(ClientStateDisconnected)
    private val statesFlow: Flowable<ClientState> = states.toFlowable(BackpressureStrategy.BUFFER)

    override val updates = updatesFlow.toFlowable(BackpressureStrategy.BUFFER)
    override val requests = requestsFlow.toFlowable(BackpressureStrategy.BUFFER)
    override val connectionState = statesFlow

    /**
     * If already connected to the same address, this completes at once; if connected to another
     * address, it fails with BluetoothAlreadyConnectedException. Otherwise it waits for a
     * Connected state with this exact address. transport.connect is issued in doOnSubscribe, so
     * the wait is already listening, and after 15 seconds without a connection it fails with
     * TimeoutException. setDisposable ties disposal of the outer Completable to this wait.
     */
    override fun connect(address: String): Completable = Completable
        .create { e ->
            SLog.d(TAG, "[connect] address: %s", address)
            when (val state = states.value!!) {
                is ClientStateDisconnected -> {
                    statesFlow
                        .filter { it is ClientStateConnected && it.address == address }
                        .firstOrError()
                        .doOnSubscribe { transport.connect(address) }
                        .observeOn(scheduler)
                        .timeout(TIMEOUT_CONNECT, TimeUnit.SECONDS, scheduler)
                        .apply {
                            e.setDisposable(subscribe({
                                SLog.d(TAG, "[connect] succeed(%s): %s", address, it)
                                e.onComplete()
                            }, {
                                SLog.e(TAG, "[connect] failed(%s): %s", address, it)
                                e.onError(it)
                            }))
                        }
                }

                is ClientStateConnected -> if (address == state.address) {
                    e.onComplete()
                    SLog.d(TAG, "[connect] succeed(%s): already connected", address)
                } else {
                    SLog.e(TAG, "[connect] failed(%s): connected to another address(%s)", address, state.address)
                    e.onError(BluetoothAlreadyConnectedException(state.address))
                }
            }
        }
        .subscribeOn(scheduler)


    /**
     * Mirrors connect. It completes at once when already disconnected; otherwise it calls
     * transport.disconnect on subscription and waits up to 2 seconds for ClientStateDisconnected.
     */
    override fun disconnect(): Completable {
        return Completable
            .create { e ->
                val state = states.value!!
                SLog.d(TAG, "[disconnect] state: %s", state)
                when (state) {
                    is ClientStateDisconnected -> e.onComplete()
                    is ClientStateConnected -> statesFlow
                        .filter { it is ClientStateDisconnected }
                        .firstOrError()
                        .observeOn(scheduler)
                        .doOnSubscribe { transport.disconnect() }
                        .timeout(TIMEOUT_DISCONNECT, TimeUnit.SECONDS, scheduler)
                        .apply {
                            e.setDisposable(subscribe({
                                SLog.d(TAG, "[disconnect] succeed(%s): %s", state.address, it)
                                e.onComplete()
                            }, {
                                SLog.d(TAG, "[disconnect] failed(%s): %s", state.address, it)
                                e.onError(it)
                            }))
                        }
                }
            }
            .subscribeOn(scheduler)
    }

    /**
     * Completes with the first response that carries the request's id. The cast to T is unchecked:
     * a response with a matching id is taken to be of the expected type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : WintecResponse> post(request: WintecRequest<T>): Single<T> {
        // pending.add runs as the chain is subscribed, ahead of the connection check. Inside
        // flatMap, mergeWith subscribes to the responses filter before sendPacket, so a fast reply
        // is not missed. The send emits nothing, so only a matching response or a send error ends
        // firstOrError.
        return ensureConnected()
            .andThen(codec.encodeModel(request))
            .doOnSubscribe { SLog.d(TAG, "[post] request: %s", request) }
            .doOnSubscribe {
                pending.add(request.id)
                if (pending.size > WARNING_PENDING_COUNT) {
                    SLog.d(TAG, "[post] pending exceeds warning limit: %s", pending.size)
                }
            }
            .map { RawPacket(Field.CarAlarm.Outgoing, it.toByteArray()) }
            .flatMap { raw ->
                responses
                    .filter(request.matches { missed ->
                        SLog.w(TAG, "[post] missed response: %s", missed)
                    })
                    .map { it as T }
                    .mergeWith(transport.sendPacket(raw).toFlowable<T>())
                    .firstOrError()
            }
            .timeout(request.getTimeout(), TimeUnit.SECONDS, scheduler)
            .doOnSuccess { SLog.d(TAG, "[post] succeed: %s", it) }
            .doOnError {
                // On error, including the 10 or 180-second timeout, and on dispose the id is
                // removed. When the reply comes through onReceiveTyped, the id is already removed.
                SLog.e(TAG, "[post] failed: %s", it)
                pending.remove(request.id)
            }
            .doOnDispose { pending.remove(request.id) }
            .subscribeOn(scheduler)
            .unsubscribeOn(scheduler)
    }

    /**
     * Writes a response to the device without waiting for a reply. A failed connection check, a
     * failed encoding, a false write or the 2-second timeout each fail the Completable.
     */
    override fun send(response: WintecResponse): Completable {
        return ensureConnected()
            .andThen(codec.encodeModel(response))
            .doOnSubscribe { SLog.d(TAG, "[send] response: %s", response) }
            .map { RawPacket(Field.CarAlarm.Outgoing, it.toByteArray()) }
            .flatMapCompletable { transport.sendPacket(it) }
            .subscribeOn(scheduler)
            .timeout(TIMEOUT_SEND, TimeUnit.SECONDS, scheduler)
            .doOnError { SLog.e(TAG, "[send] failed: %s", it) }
    }

    /**
     * Same path as send, but for updates. onReceiveError also uses it to report checksum failures
     * to the device.
     */
    override fun fire(update: WintecUpdate): Completable {
        return ensureConnected()
            .andThen(codec.encodeModel(update))
            .doOnSubscribe { SLog.d(TAG, "[fire] update: %s", update) }
            .map { RawPacket(Field.CarAlarm.Outgoing, it.toByteArray()) }
            .flatMapCompletable { transport.sendPacket(it) }
            .subscribeOn(scheduler)
            .timeout(TIMEOUT_FIRE, TimeUnit.SECONDS, scheduler)
            .doOnError { SLog.e(TAG, "[fire] failed: %s", it) }
    }

    /**
     * rssiValues is subscribed only after the request completes. The first value published after
     * that becomes the result.
     */
    override fun readRssi(): Single<Rssi> {
        return ensureConnected()
            .andThen(transport.requestRssi())
            .andThen(rssiValues.map { Rssi(it) }.firstOrError())
            .timeout(TIMEOUT_READ, TimeUnit.SECONDS, scheduler)
            .subscribeOn(scheduler)
    }

    /**
     * The level is the signed first byte of the field, as built in onReceive; for example, 0xFC
     * gives -4.
     */
    override fun readTxPower(): Single<TxPower> = readInt(Field.TxPower.Level)
        .doOnSubscribe { SLog.d(TAG, "[readTxPower] no args") }
        .map { TxPower(it.value) }

    /**
     * concatWith subscribes each read only after the previous one succeeds, so each firstOrError
     * takes one answer. Results are keyed by the field carried in each value, not by order. A
     * field missing from the map becomes an empty string, and one failed read fails the whole
     * Single.
     */
    override fun readDeviceInfo(): Single<DeviceInfo> = readString(Field.Device.Name)
        .concatWith(readString(Field.Device.Manufacturer))
        .concatWith(readString(Field.Device.Model))
        .concatWith(readString(Field.Device.Serial))
        .concatWith(readString(Field.Device.Hardware))
        .concatWith(readString(Field.Device.Firmware))
        .concatWith(readString(Field.Device.Software))
        .cast(StringValue::class.java)
        .toList()
        .map { list -> list.associate { it.field to it.value } }
        .map { map ->
            DeviceInfo(
                name = map[Field.Device.Name] ?: "",
                manufacturer = map[Field.Device.Manufacturer] ?: "",
                model = map[Field.Device.Model] ?: "",
                serial = map[Field.Device.Serial] ?: "",
                hardware = map[Field.Device.Hardware] ?: "",
                firmware = map[Field.Device.Firmware] ?: "",
                software = map[Field.Device.Software] ?: ""
            )
        }
        .doOnSubscribe { SLog.d(TAG, "[readDeviceInfo] no args") }
        .subscribeOn(scheduler)
        .doOnError { SLog.e(TAG, "[readDeviceInfo] failed: %s", it) }
        .doOnSuccess { SLog.d(TAG, "[readDeviceInfo] succeed: %s", it) }

    /**
     * If the next readable is not a StringValue, the cast fails the Single with
     * ClassCastException.
     */
    private fun readString(field: Field): Single<StringValue> =
        read(field).map { it as StringValue }

    private fun readInt(field: Field): Single<IntValue> =
        read(field).map { it as IntValue }

    /**
     * Takes the first FieldValue published after the request completes, whatever its field, within
     * 2 seconds.
     */
    private fun read(field: Field): Single<FieldValue> = ensureConnected()
        .andThen(transport.request(field))
        .andThen(readables.firstOrError())
        .timeout(TIMEOUT_READ, TimeUnit.SECONDS, scheduler)
        .subscribeOn(scheduler)

    /**
     * Checked at subscription time. Any state other than ClientStateConnected fails with
     * BluetoothDisconnectedException.
     */
    private fun ensureConnected(): Completable = Completable.fromAction {
        when (states.value ?: error("[ensureConnected] connection is null")) {
            is ClientStateConnected -> {}
            else -> throw BluetoothDisconnectedException
        }
    }

    /**
     * Callbacks are re-posted to the scheduler. Only a Disconnected-to-Connected transition is
     * accepted; a second onConnected is logged and ignored.
     */
    override fun onConnected(address: String) = scheduler.execute {
        SLog.d(TAG, "[onConnected] address: %s", address)
        states.value.let {
            if (it is ClientStateDisconnected) {
                states.publish(ClientStateConnected(address))
            } else {
                SLog.w(TAG, "[onConnected] rejected (state is not Disconnected): %s", it)
            }
        }
    }

    /**
     * The address is only logged. Any disconnect callback while connected publishes Disconnected,
     * which ends a waiting disconnect.
     */
    override fun onDisconnected(address: String) = scheduler.execute {
        SLog.d(TAG, "[onDisconnected] address: %s", address)
        if (states.value is ClientStateConnected) {
            states.publish(ClientStateDisconnected)
        } else {
            SLog.w(TAG, "[onDisconnected] rejected (state is not Connected)")
        }
    }

    override fun onReceiveRssi(address: String, rssi: Int) = scheduler.execute {
        SLog.d(TAG, "[onReceiveRssi] address: %s, rssi: %s", address, rssi)
        states.value.let {
            if (it !is ClientStateConnected) {
                SLog.w(TAG, "[onReceiveRssi] rejected (state is not Connected): %s", it)
                return@execute
            }
            if (it.address != address) {
                SLog.w(TAG, "[onReceiveRssi] rejected (different address): %s", address)
                return@execute
            }
            rssiFlow.onNext(rssi)
        }
    }

    /**
     * Uses the same state and address checks as onReceiveRssi, then routes by field. The TxPower
     * level becomes an IntValue and Device fields become trimmed UTF-8 strings for read.
     * CarAlarm.Incoming bytes go to decoding, and other fields are only logged.
     */
    override fun onReceive(address: String, raw: RawPacket) = scheduler.execute {
        SLog.d(TAG, "[onReceive] address: %s, package: %s", address, raw)
        states.value.let {
            if (it !is ClientStateConnected) {
                SLog.w(TAG, "[onReceive] rejected (state is not Connected): %s", it)
                return@execute
            }
            if (it.address != address) {
                SLog.w(TAG, "[onReceive] rejected (different address): %s", address)
                return@execute
            }
            when (val field = raw.field) {
                is Field.TxPower.Level -> IntValue(field, raw.bytes[0].toInt())
                    .let(readablesFlow::onNext)

                is Field.Device -> StringValue(
                    field = field,
                    value = String(raw.bytes, Charsets.UTF_8).trim()
                ).let(readablesFlow::onNext)

                Field.CarAlarm.Incoming -> WintecPacket(raw.bytes)
                    .let { onReceivePacket(address, it) }

                else -> SLog.e(TAG, "[onReceive] unexpected package: %s", raw)
            }
        }
    }

    /**
     * The decode result is delivered on the scheduler: models go to onReceiveTyped and failures go
     * to onReceiveError.
     */
    private fun onReceivePacket(address: String, packet: WintecPacket) {
        SLog.d(TAG, "[onReceivePacket] address: %s, packet: %s", address, packet)
        codec.decodePayload(packet)
            .observeOn(scheduler)
            .subscribe(::onReceiveTyped) {
                onReceiveError(packet, it)
            }
    }

    /**
     * The pending check comes first, so a response to a pending id is treated as a reply even when
     * it is a status or error response. Otherwise, status, main error and BLE error responses
     * become updates with the same id. Anything else is logged and reported. Requests from the
     * device are published on requests.
     */
    private fun onReceiveTyped(typed: WintecTyped) {
        SLog.d(TAG, "[onReceiveModel] model: %s", typed)
        when (typed) {
            is WintecResponse -> when {
                pending.remove(typed.id) -> responsesFlow.onNext(typed)
                typed is WintecStatusResponse -> WintecStatusUpdate(typed.id, typed.status).let(updatesFlow::onNext)
                typed is WintecMainErrorResponse -> WintecMainErrorUpdate(typed.id, typed.error).let(updatesFlow::onNext)
                typed is WintecErrorResponse -> WintecBleErrorUpdate(typed.id, typed.error).let(updatesFlow::onNext)
                else -> {
                    SLog.e(TAG, "[onReceiveModel] no pending found for request: 0x%02X", typed.id)
                    SLog.report(IllegalStateException("[WintecClient.onReceiveModel] no pending found for request: ${typed.id.toInt()}"))
                }
            }

            is WintecRequest<*> -> requestsFlow.onNext(typed)
            else -> {
                SLog.e(TAG, "[onReceiveModel] unexpected type: %s", typed)
                SLog.report(IllegalStateException("[WintecClient.onReceiveModel] unexpected type: $typed"))
            }
        }
    }

    /**
     * Only a checksum failure gets a reply. A CHECKSUM WintecErrorResponse with the packet's id
     * goes straight to responsesFlow, so a post waiting on that id receives it, and fire reports
     * the error to the device.
     */
    private fun onReceiveError(packet: WintecPacket, error: Throwable) {
        SLog.e(TAG, "[onReceiveError] failed: %s", error)
        when (error) {
            is WintecDecodingChecksumException -> {
                WintecErrorBle.CHECKSUM.let {
                    responsesFlow.onNext(WintecErrorResponse(packet.id, it))
                    fire(WintecBleErrorUpdate(packet.id, it)).subscribe()
                }
            }
        }
    }
}
