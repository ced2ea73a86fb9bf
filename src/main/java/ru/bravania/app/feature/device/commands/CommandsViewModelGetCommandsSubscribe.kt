/*
 * Subscription callback for a command fetch that logs the captured device's id at debug level when
 * a subscriber attaches; it neither requests from nor cancels the subscription.
 */
package ru.bravania.app.feature.device.commands

import org.reactivestreams.Subscription
import ru.bravania.lib.log.SLog
import ru.bravania.sdk.device.domain.model.Device

// region -------------- Get commands --------------
/**
 * Get commands
 */
private class CommandsViewModelGetCommandsSubscribe(
    private val device: Device
) : (Subscription) -> Unit {

    /**
     * @param subscription Subscription
     */
    override fun invoke(subscription: Subscription) {
        SLog.d("CommandsViewModel", "[getCommands] deviceId: %s", device.id)
    }
}
