/*
 * Declares the device update stream with start, setDeviceId and stop controls, plus an internal
 * record that pairs a device id with its new address.
 */
package ru.bravania.sdk.device.data

import io.reactivex.Flowable
import ru.bravania.sdk.device.domain.model.Device
import ru.bravania.sdk.device.domain.model.DeviceMac

/**
 * Server updates of the active device.
 */
interface DeviceProtocol {

    fun getDevice(): Flowable<Device>

    fun start(deviceId: Long)

    fun setDeviceId(deviceId: Long)

    fun stop()
}

internal data class AddressChanged(val deviceId: Long, val address: DeviceMac)
