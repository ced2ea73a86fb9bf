/*
 * Holds per-provider map flags, a default map choice and an overall maps switch.
 */
package ru.bravania.sdk.featureconfig.domain.model

data class MapBrands(
    val google: Boolean,
    val yandex: Boolean,
    val mapbox: Boolean,
    val default: DefaultMap,
    val mapsEnabled: Boolean
)
