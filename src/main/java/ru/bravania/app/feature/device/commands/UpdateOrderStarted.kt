/*
 * Subscribe callback for an order update: logs the device id and the requested order when the
 * request starts; the Disposable is not used.
 */
package ru.bravania.app.feature.device.commands

import io.reactivex.disposables.Disposable
import ru.bravania.lib.log.SLog

internal class UpdateOrderStarted(
    private val deviceId: Long,
    private val order: List<String>
) : Function1<Disposable, Unit> {
    override operator fun invoke(disposable: Disposable) {
        SLog.d("CommandsViewModel", "[updateOrder] order[%s]: %s", deviceId, order)
    }
}
