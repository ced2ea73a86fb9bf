/*
 * Reduces streams of selection State to real changes. distinctDevice and distinctDeviceBy keep
 * only StateSelected emissions and unwrap the device. distinctSelected and distinctDeviceStatus
 * drop consecutive repeats by a derived key. DeviceDistinct makes equality depend on the device id
 * alone.
 */
package ru.bravania.app.feature.device.model

import io.reactivex.Flowable

import ru.bravania.sdk.device.domain.model.Device
import ru.bravania.sdk.device.domain.model.State
import ru.bravania.sdk.device.domain.model.StateEmpty
import ru.bravania.sdk.device.domain.model.StateIdle
import ru.bravania.sdk.device.domain.model.StateSelected
import ru.bravania.sdk.device.domain.model.StateUndefined

internal class DeviceDistinct(val deviceId: Long, val device: Device) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is DeviceDistinct) return false

        if (deviceId != other.deviceId) return false

        return true
    }

    override fun hashCode(): Int {
        return deviceId.hashCode()
    }

    override fun toString(): String {
        return "DeviceDistinct(deviceId=$deviceId, device=$device)"
    }
}

internal fun Flowable<State>.distinctDevice(): Flowable<DeviceDistinct> {
    return filter { it is StateSelected }
            .map { it as StateSelected }
            .map { DeviceDistinct(it.device.id, it.device) }
            .distinctUntilChanged()
}

internal fun Flowable<State>.distinctSelected(): Flowable<State> {
    // Each of the three non-selected kinds gets a fixed negative key, and a selection is keyed by
    // its device id. So re-emitting the same selected device is suppressed, while a change of kind
    // passes.
    return distinctUntilChanged { it ->
        when (it) {
            is StateIdle -> -3L
            is StateUndefined -> -2L
            is StateEmpty -> -1L
            is StateSelected -> it.device.id
        }
    }
}

internal fun Flowable<StateSelected>.distinctDeviceStatus(): Flowable<StateSelected> {
    return distinctUntilChanged {
        val hashCode = it.device.status.hashCode()
        val deviceId = it.device.id
        // The key is the status hash plus the id, so a hash of 10 with id 5 gives 15. An unchanged
        // key drops the emission.
        hashCode + deviceId
    }
}

internal inline fun Flowable<State>.distinctDeviceBy(crossinline compare: (cur: Device, new: Device) -> Boolean): Flowable<Device> {
    return this
            .filter { it is StateSelected }
            .map { it as StateSelected }
            .map { it.device }
            .distinctUntilChanged { curDevice, newDevice -> compare(curDevice, newDevice) }
}
