package ru.bravania.lib.ble.wintec.protocol

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import ru.bravania.lib.ble.wintec.model.DeviceInfo
import ru.bravania.lib.ble.wintec.model.Rssi
import ru.bravania.lib.ble.wintec.model.TxPower
import ru.bravania.lib.ble.wintec.protocol.model.ClientState
import ru.bravania.lib.ble.wintec.protocol.model.WintecRequest
import ru.bravania.lib.ble.wintec.protocol.model.WintecResponse
import ru.bravania.lib.ble.wintec.protocol.model.WintecUpdate

/**
 * Typed message exchange with one unit over [ru.bravania.lib.ble.wintec.transport.WintecTransport].
 */
internal interface WintecClient {
    /** Updates from the unit, and responses that no request waits for. */
    val updates: Flowable<WintecUpdate>
    /** Requests the unit sends to the app. */
    val requests: Flowable<WintecRequest<*>>
    val connectionState: Flowable<ClientState>

    fun connect(address: String): Completable
    fun disconnect(): Completable
    /** Sends [request] and waits for the response with the same id. */
    fun <T : WintecResponse> post(request: WintecRequest<T>): Single<T>
    /** Answers a request of the unit. */
    fun send(response: WintecResponse): Completable
    fun fire(update: WintecUpdate): Completable
    fun readRssi(): Single<Rssi>
    fun readTxPower(): Single<TxPower>
    fun readDeviceInfo(): Single<DeviceInfo>
}
