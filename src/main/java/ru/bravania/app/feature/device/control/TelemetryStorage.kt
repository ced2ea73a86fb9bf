package ru.bravania.app.feature.device.control

/**
 * Remembers whether the distance-to-empty hint was already offered to the user.
 */
interface TelemetryStorage {
    val showDistanceToEmpty: Boolean
    fun setDistanceToEmptyDialogAlreadyShown()
}
