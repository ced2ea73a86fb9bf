/*
 * Logs the device id at debug level when a units subscription starts.
 */
package ru.bravania.app.feature.device.map

import kotlin.Unit
import org.reactivestreams.Subscription
import ru.bravania.lib.log.SLog

/**
 * Log to start observe units.
 */
internal class ObserveUnitsStartLogger(
    private val deviceId: Long,
) : (Subscription) -> Unit {

    /**
     * The subscription argument is unused; only the device id is logged.
     */
    override fun invoke(subscription: Subscription) = SLog.d("TrackViewModel", "[observeUnits] deviceId: %d", deviceId)
}
