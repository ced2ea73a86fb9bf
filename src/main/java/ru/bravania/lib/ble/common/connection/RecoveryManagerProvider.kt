package ru.bravania.lib.ble.common.connection

import io.reactivex.Single
import ru.bravania.lib.ble.common.model.BleDevice

/**
 * Picks the recovery manager that serves the given device.
 */
interface RecoveryManagerProvider {
    fun get(device: BleDevice): Single<RecoveryManager>
}
