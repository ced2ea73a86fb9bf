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

private const val NAME_SLBLE = "SLBLE"
private const val TAG = "WintecClient"

private const val TIMEOUT_CONNECT: Long = 15
private const val TIMEOUT_DISCONNECT: Long = 2
private const val TIMEOUT_FIRE: Long = 2
private const val TIMEOUT_READ: Long = 2
private const val TIMEOUT_SEND: Long = 2

private const val TIMEOUT_CMD: Long = 10
private const val TIMEOUT_CMD_ENGINE: Long = 180
private const val WARNING_SIZE = 10

/**
 * A false result from write becomes an error, so the Completable fails instead of completing
 * silently.
 */
private fun WintecTransport.sendPacket(raw: RawPacket): Completable =
    Completable.fromAction {
        if (!write(raw)) {
            error("Transport is unable to send package: $raw")
        }
    }

private fun WintecTransport.requestRssi(): Completable =
    Completable.fromAction {
        if (!readRssi()) {
            error("Transport is unable to request Rssi")
        }
    }

private fun WintecTransport.request(field: Field): Completable =
    Completable.fromAction {
        if (!read(field)) {
            error("Transport is unable to read $field")
        }
    }

/**
 * Equal consecutive states are dropped, so subscribers never see the same state twice in a row; an
 * empty subject's null value never equals a state, so the first publish always emits.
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
 * Encoding runs only on subscription; an encode exception reaches subscribers as onError.
 */
private fun WintecCodec.encodeModel(model: WintecTyped): Single<WintecPacket> =
    Single.fromCallable {
        this.encode(model).also { packet ->
            SLog.d(TAG, "[encodeModel] >>> %s", packet)
        }
    }

private fun WintecCodec.decodePayload(packet: WintecPacket): Single<WintecTyped> =
    Single.fromCallable {
        this.decode(packet).also { tpackage ->
            SLog.d(TAG, "[decodePayload] <<< %s", tpackage)
        }
    }


private val WintecRequest<*>.isEngineRelated: Boolean
    get() = (this is WintecCmdRequest) &&
            ((this.cmd === WintecCmd.START_ENGINE) || (this.cmd === WintecCmd.STOP_ENGINE))


/**
 * Start and stop engine commands get 180 instead of 10.
 */
private val WintecRequest<*>.timeout: Long
    get() = if (this.isEngineRelated) TIMEOUT_CMD_ENGINE else TIMEOUT_CMD

/**
 * Each response with another id is reported to missed before the predicate rejects it.
 */
private fun <T : WintecResponse> matches(
    request: WintecRequest<T>,
    missed: (WintecResponse) -> Unit
): Predicate<WintecResponse> {
    return Predicate {
        (it.id == request.id).apply {
            if (!this) missed(it)
        }
    }
}
