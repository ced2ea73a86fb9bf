/*
 * Pairs a light or dark map theme with the icon set used under it.
 */
package ru.bravania.app.feature.device.map.model

enum class ItemMapThemeType {
    LIGHT_THEME,
    DARK_THEME
}

data class ItemMapTheme(
    val themeType: ItemMapThemeType,
    val mapIcons: MapIcons
)
