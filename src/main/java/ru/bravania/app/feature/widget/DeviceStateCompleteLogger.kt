/*
 * Logs a verbose message when the device-state observation completes.
 */
package ru.bravania.app.feature.widget

import ru.bravania.lib.log.SLog

internal object DeviceStateCompleteLogger : () -> Unit {
    override fun invoke() {
        SLog.v(TAG, "[observeDeviceState] complete")
    }
}
