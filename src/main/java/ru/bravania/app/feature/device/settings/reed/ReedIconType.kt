/*
 * Tells which icon in a reed row was tapped; ReedFragment picks the tooltip text by it.
 */
package ru.bravania.app.feature.device.settings.reed

enum class ReedIconType {

    TEMPERATURE,

    VOLTAGE,

    ALARM_MOVE,

    ALARM_OPEN,

    MOVE,

    OPEN,

    NONE
}
