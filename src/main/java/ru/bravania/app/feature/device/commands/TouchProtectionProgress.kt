package ru.bravania.app.feature.device.commands

/**
 * The hold-to-send progress of a touch-protected command, in percent of max.
 */
data class TouchProtectionProgress(
    val progress: Int = 0,
    val visible: Boolean = false,
    val max: Int = 100
) {
    val ongoing: Boolean get() = visible
}
