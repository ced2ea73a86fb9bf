/*
 * Declares a single database handle that exposes seven DAOs, one per data area, plus a clear
 * operation whose effect is left to implementations.
 */
package ru.bravania.sdk.db

import ru.bravania.sdk.device.data.db.DeviceDao
import ru.bravania.sdk.history.data.db.HistoryDao
import ru.bravania.sdk.security.data.db.SecurityDao
import ru.bravania.sdk.telemetry.data.db.TelemetryDao
import ru.bravania.sdk.tracksupport.data.db.TrackDao
import ru.bravania.sdk.vehicles.data.db.VehicleDao
import ru.bravania.sdk.xmlsettings.data.db.XmlSettingsFileDao

interface SdkDatabase {

    /**
     * Implementations supply these; the interface itself fixes no lifetime or threading rules for
     * them.
     */
    val trackDao: TrackDao
    val securityDao: SecurityDao
    val historyDao: HistoryDao
    val deviceDao: DeviceDao
    val xmlSettingsFileDao: XmlSettingsFileDao
    val vehicleDao: VehicleDao
    val telemetryDao: TelemetryDao

    fun clear()
}
