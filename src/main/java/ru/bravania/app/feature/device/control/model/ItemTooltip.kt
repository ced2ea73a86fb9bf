/*
 * Pairs a tooltip type with optional text and an optional click callback.
 */
package ru.bravania.app.feature.device.control.model

data class ItemTooltip(
    val type: TooltipType,
    val value: String = "",
    val onClick: (() -> Unit)? = null
)
