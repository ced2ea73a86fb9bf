package ru.bravania.widgetsync.data

/**
 * Uris of the vehicle image and the widget icon; null where none is known.
 */
data class ResourceUri(
    var vehicleUri: String? = null,
    var iconUri: String? = null
)
