/*
 * Synchronous store of telemetry settings by device id, read and written without Rx types.
 */
package ru.bravania.sdk.telemetry.data.storage

import ru.bravania.sdk.telemetry.domain.model.TelemetrySettings

interface TelemetrySettingsStorage {

    fun getSetting(deviceId: Long): TelemetrySettings

    fun setSetting(deviceId: Long, settings: TelemetrySettings)
}
