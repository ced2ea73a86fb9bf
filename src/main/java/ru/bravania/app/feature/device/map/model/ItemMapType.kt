/*
 * Pairs two flags for one map provider: whether it is visible and selected.
 */
package ru.bravania.app.feature.device.map.model

data class ItemMapType(
    val visible: Boolean,
    val selected: Boolean,
)
