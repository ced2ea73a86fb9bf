/*
 * Turns any error from a command fetch into fallbackItems for the captured device, ignoring the
 * throwable itself.
 */
package ru.bravania.app.feature.device.commands

import ru.bravania.sdk.device.domain.model.Device

private class CommandsViewModelGetCommandsFallback(
    private val device: Device
) : (Throwable) -> Any? {

    /**
     * @param error Throwable
     */
    override fun invoke(error: Throwable): Any? {
        return fallbackItems(device)
    }
}
