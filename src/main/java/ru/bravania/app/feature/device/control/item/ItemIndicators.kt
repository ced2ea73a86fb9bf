package ru.bravania.app.feature.device.control.item

/**
 * An on/off indicator of the control panel; critical ones are tinted with the critical colour.
 */
data class ItemIndicators(
    val visible: Boolean,
    val critical: Boolean
)
