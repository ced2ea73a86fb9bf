/*
 * Decides, on each Unit signal, whether the captured device currently meets the codeless hijack
 * conditions.
 */
package ru.bravania.app.feature.device.commands

import ru.bravania.sdk.device.domain.model.Device
import ru.bravania.sdk.device.domain.model.DeviceStateImpl
import ru.bravania.sdk.device.domain.model.Mode

private class CommandsViewModelObserveCodelessHijackCondition(
    private val device: Device
) : (Unit) -> Boolean {

    override fun invoke(unit: Unit): Boolean {
        val supportedFeatures = device.supportedFeatures
        // A state that is not DeviceStateImpl casts to null, so its mode never equals HIJACK and
        // the result is false; otherwise all four checks must hold.
        return ((device.state as? DeviceStateImpl)?.mode == Mode.HIJACK
                && !supportedFeatures.hijackOffRestricted && supportedFeatures.superUser && supportedFeatures.config.xml)
    }
}
