/*
 * Lists the three layer styles a map can be displayed in.
 */
package ru.bravania.app.feature.device.map.model

enum class ItemMapLayer {
    SCHEME, SATELLITE, HYBRID
}
