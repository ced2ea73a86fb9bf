/*
 * Speed indicator state: visibility and text, hidden and empty by default.
 */
package ru.bravania.app.feature.device.control.model

data class SpeedIndicator(val isVisible: Boolean = false, val text: String = "")
