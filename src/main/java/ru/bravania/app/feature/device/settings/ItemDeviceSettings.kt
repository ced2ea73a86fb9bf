/*
 * Holds one device's id, name and a set of boolean flags, each marking whether a settings section
 * or feature is present, restricted or available.
 */
package ru.bravania.app.feature.device.settings

/**
 * As a data class, its equality, hashCode and copy cover every field, so two items with the same
 * id still differ if any flag differs.
 */
data class ItemDeviceSettings(
        val id: Long,
        val name: String,
        val hasGeneral: Boolean,
        val hasAutostart: Boolean,
        val hasSensors: Boolean,
        val hasPush: Boolean,
        val hasBleGen5: Boolean,
        val hasBleGen6: Boolean,
        val hasXmlSettings: Boolean,
        val hasCommands: Boolean,
        val hasObdInfo: Boolean,
        val hasVehicles: Boolean,
        val hasAccessControl: Boolean,
        val hasReed: Boolean,
        val isIndicatorsSettingsRestricted: Boolean,
        val isSettingsRestricted: Boolean,
        val isMeasureUnitChangeAvailable: Boolean,
)
