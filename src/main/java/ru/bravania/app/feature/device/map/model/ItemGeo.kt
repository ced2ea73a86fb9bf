package ru.bravania.app.feature.device.map.model

/**
 * Position of a device on the map: ItemGeoDefined when known, ItemGeoNone otherwise.
 */
sealed class ItemGeo

object ItemGeoNone : ItemGeo()
