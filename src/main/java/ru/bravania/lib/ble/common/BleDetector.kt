package ru.bravania.lib.ble.common

import io.reactivex.Flowable
import java.util.concurrent.TimeUnit
import ru.bravania.lib.ble.common.model.BleDevice

/**
 * Detects nearby devices among the given addresses.
 */
interface BleDetector {
    /**
     * Emits a device each time one of [addresses] is seen; detection starts after [delay].
     */
    fun detect(addresses: List<String>, delay: Long, unit: TimeUnit): Flowable<BleDevice>
}
