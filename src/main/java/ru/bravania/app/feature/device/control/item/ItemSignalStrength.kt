/*
 * Signal levels from BAD to GREAT, with MODERATE in between, plus DISABLED and UNKNOWN.
 */
package ru.bravania.app.feature.device.control.item

enum class ItemSignalStrength {
    DISABLED,
    BAD,
    POOR,
    MODERATE,
    GOOD,
    GREAT,
    UNKNOWN
}
