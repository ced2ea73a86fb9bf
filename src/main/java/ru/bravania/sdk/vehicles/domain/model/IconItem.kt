/*
 * Icon holding a path and hash, with a lazily built zip URL.
 */
package ru.bravania.sdk.vehicles.domain.model

data class IconItem(
    val path: String,
    val hash: String
) : ru.bravania.sdk.vehicles.domain.model.Icon() {

    val zipUrl: String by lazy { "https://media.example/$path/icon.zip" }

}
