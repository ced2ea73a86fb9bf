/*
 * An immutable data class that pairs a path with a hash string and compares by value.
 */
package ru.bravania.app.feature.device.vehicles

data class ItemCatalogAttr(
    val path: String,
    val hash: String
)
