/*
 * Declares the control contract for an SLE device: a lifecycle bound to an address, Rx streams for
 * its state and replies, and commands that return Completable or Single results.
 */
package ru.gardavex.ble.sle

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

import ru.gardavex.ble.sle.model.DataPacket
import ru.gardavex.ble.sle.model.SleMode
import ru.gardavex.ble.sle.model.SleSSLPRawData
import ru.gardavex.ble.sle.model.SleSerial
import ru.gardavex.ble.sle.model.VariableBle
import ru.gardavex.ble.sle.state.SleState

interface SleManager {
    /** Индикатор текущего состояния устройства (см. [SleState]). */
    val state: Flowable<SleState>
    /**
     * Exposed as a mutable list, so callers share it and can change it.
     */
    val sslpResponse: MutableList<SleSSLPRawData>
    val softwareVersion: Single<String>

    fun readSerial(): Single<SleSerial>
    fun sendMode(mode: SleMode): Completable
    fun requestStatus(): Completable
    fun setTime(time: Long): Completable
    fun sendCmd(cmd: Byte, timeout: Long, params: List<VariableBle>): Completable
    fun sendCmdWithoutObservingState(cmd: Byte, timeout: Long, params: List<VariableBle>): Completable
    /**
     * Unlike sendCmd, returns the raw reply bytes, not just completion.
     */
    fun postCmd(packet: DataPacket, timeout: Long): Single<ByteArray>
    fun start(address: String)
    fun stop()
    fun sendBtnDown(): Completable
    fun sendBtnHold(timeDelta: Int): Completable
    fun sendBtnUp(timeDelta: Int): Completable
}
