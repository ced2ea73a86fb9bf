/*
 * Contract for a user's devices: a stream of the device list, selecting and reordering devices,
 * adding beacon, sigmod and tracker devices, registering a token, and deleting a device.
 */
package ru.bravania.sdk.user.domain

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import ru.bravania.sdk.device.domain.model.Device
import ru.bravania.sdk.device.domain.model.Devices

interface UserGateway {
    fun getDevices(): Flowable<Devices>
    fun select(deviceId: Long): Single<Device>
    fun updateOrder(order: List<Long>): Completable
    fun addBeacon(name: String, tel: String, type: String, imei: String): Completable
    /**
     * The pin is taken as text; the implementation turns it into a number.
     */
    fun addSigmod(name: String, tel: String, type: String, pin: String): Completable
    fun addTracker(name: String, tel: String): Completable
    fun addToken(token: String): Completable
    fun deleteDevice(deviceId: Long): Completable
}
