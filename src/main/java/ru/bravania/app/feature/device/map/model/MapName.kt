/*
 * Enumerates the supported map names, plus NONE outside them.
 */
package ru.bravania.app.feature.device.map.model

enum class MapName {
    GOOGLE, YANDEX, MAPBOX, NONE
}
