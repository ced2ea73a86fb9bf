package ru.bravania.sdk.user.domain

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import ru.bravania.sdk.device.domain.model.Device
import ru.bravania.sdk.device.domain.model.Devices

/**
 * Interactor used to proceed User related data.
 */
interface UserInteractor {
    /**
     * Get all devices that belongs to current user.
     *
     * @return Flowable with list of user devices.
     */
    fun getDevices(): Flowable<Devices>

    /**
     * Get currently selected device.
     *
     * @return Flowable with currently selected device.
     */
    fun getSelected(): Flowable<Device>

    /**
     * Select device.
     *
     * @return Single with selected device.
     */
    fun select(deviceId: Long): Single<Device>

    /**
     * Update user's devices order.
     */
    fun updateOrder(order: List<Long>): Completable

    /**
     * Unlike UserGateway, these calls take no device type; the implementation adds it. None of
     * them push a value to getSelected; only a successful select does.
     */
    fun addBeacon(name: String, tel: String, imei: String): Completable
    fun addSigmod(name: String, tel: String, pin: String): Completable
    fun addTracker(name: String, tel: String): Completable
    fun addToken(token: String): Completable
    fun deleteDevice(deviceId: Long): Completable
}
