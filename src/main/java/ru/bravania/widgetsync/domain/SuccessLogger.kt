/*
 * Success callback for a sync: logs the device widget item at verbose level and completes the
 * emitter with it.
 */
package ru.bravania.widgetsync.domain

import io.reactivex.SingleEmitter
import ru.bravania.lib.log.SLog
import ru.bravania.sdk.widget.domain.model.DeviceWidgetItem
import ru.bravania.sdk.widget.domain.model.WidgetItem

/**
 * Логирует результат синхронизации и передаёт его в [emitter]
 */
internal class SuccessLogger(
    private val emitter: SingleEmitter<WidgetItem>
) : (DeviceWidgetItem) -> Unit {
    override fun invoke(item: DeviceWidgetItem) {
        SLog.v("WidgetSyncEngineImpl", "[sync] deviceWidgetItem = %s", item)
        // The emitter expects a WidgetItem, so a DeviceWidgetItem has to be a subtype of it.
        emitter.onSuccess(item)
    }
}
