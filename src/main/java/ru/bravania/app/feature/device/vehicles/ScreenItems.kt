/*
 * A screen with an id and items; isNotEmpty needs a non-empty id and at least one item.
 */
package ru.bravania.app.feature.device.vehicles

internal data class ScreenItems(
    val id: String,
    override val type: ScreenType,
    val items: List<ItemUI>
) : Screen(type = type) {

    fun isNotEmpty(): Boolean {
        return id.isNotEmpty() && items.isNotEmpty()
    }
}
