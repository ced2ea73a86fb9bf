/*
 * Declares the device operations callers use: device lookups by id, bonded lists, the
 * selected-device state stream, stored BLE pairs and device addresses. Reads return Single and
 * writes return Completable. The state is a Flowable that keeps emitting for as long as it is
 * observed. DeviceInteractorImpl implements it on top of DeviceRepository.
 */
package ru.bravania.sdk.device.domain

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import ru.bravania.sdk.device.data.model.DeviceBlePair
import ru.bravania.sdk.device.domain.model.Bonded
import ru.bravania.sdk.device.domain.model.Device
import ru.bravania.sdk.device.domain.model.DeviceMac
import ru.bravania.sdk.device.domain.model.State

interface DeviceInteractor {

  fun getDevice(deviceId: Long): Single<Device>

  fun getRemoteDevice(deviceId: Long): Single<Device>

  fun getDevices(deviceIds: List<Long>): Single<List<Device>>

  fun getBonded(deviceId: Long): Single<List<Bonded>>

  /**
   * Наблюдатель за состоянием выбранного устройства
   */
  val state: Flowable<State>

  fun getBlePair(deviceId: Long): Single<DeviceBlePair>
  fun saveBlePair(deviceBlePair: DeviceBlePair): Completable

  /**
   * Список адресов устройств
   */
  val addresses: Single<List<String>>

  /**
   * Сохраняет связку [deviceId] <=> [address].
   */
  fun setAddress(deviceId: Long, address: DeviceMac): Completable
}
