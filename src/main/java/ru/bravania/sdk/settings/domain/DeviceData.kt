/*
 * Pairs a device id with that device's units or speed limits, so each result stays tied to its
 * device.
 */
package ru.bravania.sdk.settings.domain

import ru.bravania.sdk.settings.domain.model.SpeedLimit
import ru.bravania.sdk.settings.domain.model.UnitsData

internal data class DeviceUnitsData(val deviceId: Long, val unitsData: UnitsData)

internal data class SpeedLimitsData(val deviceId: Long, val speedLimitsData: SpeedLimit)
