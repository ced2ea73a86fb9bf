/*
 * Contract for one Wintec session: start begins keeping the link to an address, states reports its
 * progress, and the command, status and settings calls work while it is connected, until stop.
 */
package ru.bravania.lib.ble.wintec

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import ru.bravania.lib.ble.wintec.model.DeviceInfo
import ru.bravania.lib.ble.wintec.model.WintecCmd
import ru.bravania.lib.ble.wintec.model.WintecSettingsInfo
import ru.bravania.lib.ble.wintec.state.WintecState

/**
 * Keeps the link with one Wintec unit and sends it commands while connected.
 */
interface WintecManager {
    val states: Flowable<WintecState>
    fun start(address: String)
    fun stop()
    fun sendCmd(cmd: WintecCmd): Completable
    fun requestStatus(): Completable
    fun getDeviceInfo(): Single<DeviceInfo>
    fun getSettings(): Single<WintecSettingsInfo>
    fun setSettings(settings: WintecSettingsInfo): Single<WintecSettingsInfo>
}
