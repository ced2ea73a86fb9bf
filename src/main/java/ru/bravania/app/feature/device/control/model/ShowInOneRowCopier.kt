/*
 * Function object that returns settings.copy(newValue) for each TelemetrySettings it receives,
 * passing the fixed newValue as the first positional argument.
 */
package ru.bravania.app.feature.device.control.model

import ru.bravania.sdk.telemetry.domain.model.TelemetrySettings

private class ShowInOneRowCopier(private val newValue: Boolean) : (TelemetrySettings) -> TelemetrySettings {
    override fun invoke(settings: TelemetrySettings): TelemetrySettings = settings.copy(newValue)
}
