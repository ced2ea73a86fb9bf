/*
 * Groups the visible and selected flags for the Google, Yandex and Mapbox maps with the current
 * map name and an overall enabled switch.
 */
package ru.bravania.app.feature.device.map.model

data class ItemMapTypes(
    val google: ItemMapType,
    val yandex: ItemMapType,
    val mapbox: ItemMapType,
    val mapName: MapName,
    val mapsEnabled: Boolean
) {
    /**
     * True only when exactly one provider is visible; for example, Google and Mapbox both visible
     * gives false, and so does none visible.
     */
    fun isOnlyOneMapVisible() =
        (google.visible && !yandex.visible && !mapbox.visible)
                || (!google.visible && yandex.visible && !mapbox.visible)
                || (!google.visible && !yandex.visible && mapbox.visible)

    companion object {
        // Starting state: every provider is hidden and unselected, with no map name, but maps are
        // enabled.
        fun default() = ItemMapTypes(
            ItemMapType(false, false),
            ItemMapType(false, false),
            ItemMapType(false, false),
            MapName.NONE,
            true
        )
    }
}
