/*
 * Holds which of the four device tabs are shown; all default to shown.
 */
package ru.bravania.app.feature.device

data class Tabs(
    val control: Boolean = true,
    val history: Boolean = true,
    val rating: Boolean = true,
    val settings: Boolean = true
)
