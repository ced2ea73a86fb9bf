package ru.bravania.lib.ble.common.connection

import io.reactivex.Single
import ru.bravania.lib.ble.common.model.BleDevice

/**
 * Restores the link with a bonded device that was seen nearby but is not connected.
 */
interface RecoveryManager {

    fun recover(address: String): Single<Result>

    fun recover(device: BleDevice): Single<Result> =
        recover(requireNotNull(device.address) { "device has no address: $device" })

    enum class Result {
        /** A connection was requested. */
        RECONNECTING,
        /** The device is already connected or connecting; nothing was done. */
        ALREADY_CONNECTED,
        /** The device is not bonded; nothing was done. */
        NOT_BONDED
    }
}
