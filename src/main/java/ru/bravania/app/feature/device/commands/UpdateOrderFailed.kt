/*
 * Error callback for an order update: logs the device id and the requested order, but not the
 * Throwable.
 */
package ru.bravania.app.feature.device.commands

import ru.bravania.lib.log.SLog

internal class UpdateOrderFailed(
    private val deviceId: Long,
    private val order: List<String>
) : Function1<Throwable, Unit> {
    override operator fun invoke(e: Throwable) {
        SLog.e("CommandsViewModel", "[updateOrder] failed[%s]: %s", deviceId, order)
    }
}
