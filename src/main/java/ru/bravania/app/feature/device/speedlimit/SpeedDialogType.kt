/*
 * Tells onDoneClick which limit to save: the above-average speed or the overspeed.
 */
package ru.bravania.app.feature.device.speedlimit

enum class SpeedDialogType {
    SPEED_ABOVE_AVG,
    OVERSPEED
}
