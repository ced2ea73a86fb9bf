/*
 * Defines account-level operations for the current user: list devices, add, delete or transfer a
 * device, and register tokens or other kinds of attachable items. No method takes a device id path
 * parameter, since each call sends a data object instead. Every mutating call emits None, so the
 * caller only learns whether it succeeded or failed.
 */
package ru.bravania.lib.slnet.api

import io.reactivex.Single

import ru.bravania.lib.slnet.model.None
import ru.bravania.lib.slnet.model.user.ActivationCodeData
import ru.bravania.lib.slnet.model.user.BeaconData
import ru.bravania.lib.slnet.model.user.DeviceData
import ru.bravania.lib.slnet.model.user.DeviceId
import ru.bravania.lib.slnet.model.user.GetDevicesResponse
import ru.bravania.lib.slnet.model.user.HereData
import ru.bravania.lib.slnet.model.user.SigmodData
import ru.bravania.lib.slnet.model.user.TokenData
import ru.bravania.lib.slnet.model.user.TrackerData
import ru.bravania.lib.slnet.model.user.TransferDeviceData

interface SlnetUserService {

    fun getDevices(): Single<GetDevicesResponse>

    fun addDevice(data: DeviceData): Single<None>
    /**
     * An alternative to addDevice that identifies the device through ActivationCodeData.
     */
    fun addDeviceByActivationCode(data: ActivationCodeData): Single<None>

    fun addToken(data: TokenData): Single<None>

    fun addTracker(data: TrackerData): Single<None>
    fun addBeacon(data: BeaconData): Single<None>
    fun addHere(data: HereData): Single<None>
    fun addSigmod(data: SigmodData): Single<None>

    /**
     * Deletion takes a DeviceId wrapper rather than a raw Long.
     */
    fun deleteDevice(id: DeviceId): Single<None>
    fun transferDevice(data: TransferDeviceData): Single<None>

}
