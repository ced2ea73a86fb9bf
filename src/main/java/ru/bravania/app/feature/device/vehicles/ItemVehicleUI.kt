/*
 * A vehicle row with two URLs, a parent, a selection flag and its id, which is passed to ItemUI.
 */
package ru.bravania.app.feature.device.vehicles

data class ItemVehicleUI(
    override val id: String,
    val previewUrl: String,
    val characteristicsUrl: String,
    val parent: String,
    val selected: Boolean
) : ItemUI(id = id)
