/*
 * Reads a DeviceBlePair by device id as a Single and saves one as a Completable.
 */
package ru.bravania.sdk.device.data.bluetooth

import io.reactivex.Completable
import io.reactivex.Single
import ru.bravania.sdk.device.data.model.DeviceBlePair

interface DeviceBleSettingsManager {

	fun getBlePair(deviceId: Long): Single<DeviceBlePair>

	fun saveBlePair(deviceBlePair: DeviceBlePair): Completable

}
