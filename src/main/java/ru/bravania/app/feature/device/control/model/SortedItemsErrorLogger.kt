/*
 * Error callback that logs a failed sorted-items load at error level.
 */
package ru.bravania.app.feature.device.control.model

import ru.bravania.lib.log.SLog

internal object SortedItemsErrorLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        SLog.e("EditTelemetryViewModel", "[getSortedItems] failed")
    }
}
