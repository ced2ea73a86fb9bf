/*
 * Satellite reception levels from BAD to GREAT, plus DISABLED and UNKNOWN.
 */
package ru.bravania.app.feature.device.control.item

enum class ItemSatelliteStrength {
    DISABLED,
    BAD,
    POOR,
    GOOD,
    GREAT,
    UNKNOWN
}
