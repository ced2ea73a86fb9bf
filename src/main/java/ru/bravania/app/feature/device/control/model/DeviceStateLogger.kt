/*
 * Success callback that logs each received Device at debug level under the EditTelemetryViewModel
 * tag.
 */
package ru.bravania.app.feature.device.control.model

import ru.bravania.lib.log.SLog
import ru.bravania.sdk.device.domain.model.Device

internal object DeviceStateLogger : (Device) -> Unit {
    override fun invoke(device: Device) {
        SLog.d("EditTelemetryViewModel", "[getDevice] state: %s", device)
    }
}
