/*
 * Logs a failure while observing device state at error level, including the throwable.
 */
package ru.bravania.app

import ru.bravania.lib.log.SLog

internal object DeviceStateFailureLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        SLog.e("BravaNia", "[observeDeviceState] failed: %s", e)
    }
}
