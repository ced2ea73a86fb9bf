/*
 * Declares the reactive storage contract for devices. Lookups by id, address, id list or current
 * selection return Single. Changes such as insert, update, delete, reorder, address changes and
 * selection return Completable, so callers compose them as Rx chains rather than blocking calls.
 */
package ru.bravania.sdk.device.data

import io.reactivex.Completable
import io.reactivex.Single

import ru.bravania.sdk.device.domain.model.Device
import ru.bravania.sdk.device.domain.model.DeviceAddress

interface DeviceDAO {

    fun getDevices(): Single<List<Device>>

    fun getAddresses(): Single<List<String>>

    /**
     * @return Pair<deviceAddress, device>
     */
    fun findAddressed(id: Long): Single<Pair<String, Device>>

    fun findAddress(id: Long): Single<String>

    fun findById(id: Long): Single<Device>

    fun findByAddress(address: String): Single<Device>

    /**
     * The result is a map from address strings to Long values, built from a set of addresses.
     */
    fun findByAddresses(addresses: Set<String>): Single<Map<String, Long>>

    fun findByIds(ids: List<Long>): Single<List<Device>>

    fun findSelected(): Single<Device>

    fun findSelectedAddress(): Single<DeviceAddress>

    fun insertOrUpdate(devices: List<Device>): Completable

    /**
     * The address parameter is nullable, so the contract accepts null as well as a string for a
     * device's address.
     */
    fun setAddress(id: Long, address: String?): Completable

    fun deleteAll(): Completable

    fun delete(id: Long): Completable

    fun delete(ids: List<Long>): Completable

    fun reorder(expectedOrder: List<Long>): Completable

    fun selectOnly(id: Long): Completable

    fun select(id: Long): Completable

    fun deselect(): Completable

    fun update(device: Device): Completable
}
