package ru.bravania.app.feature.device.map

import kotlin.Unit
import org.reactivestreams.Subscription
import ru.bravania.lib.log.SLog

/**
 * Just log to start looking for sections by device id.
 */
internal class FindSectionsStartLogger(private val deviceId: Long) : (Subscription) -> Unit {

    /**
     * The subscription is not used. This only logs the device id when the subscription starts.
     */
    override fun invoke(subscription: Subscription) = SLog.v("TrackViewModel", "[findSections] deviceId: %s", deviceId)
}
