/*
 * Logs a failure of the device-state observation at error level, with the throwable.
 */
package ru.bravania.app.feature.widget

import ru.bravania.lib.log.SLog

internal object DeviceStateErrorLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        SLog.e(TAG, "[observeDeviceState] failed: %s", error)
    }
}
