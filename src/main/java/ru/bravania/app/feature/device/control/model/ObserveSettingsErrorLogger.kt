/*
 * Error callback that logs settings-observation failures, including the error, under the
 * TelemetryViewModel tag.
 */
package ru.bravania.app.feature.device.control.model

import ru.bravania.lib.log.SLog

internal object ObserveSettingsErrorLogger : Function1<Throwable, Unit> {

    override fun invoke(error: Throwable) {
        SLog.e("TelemetryViewModel", "[observeSettings] failed: %s", error)
    }
}
