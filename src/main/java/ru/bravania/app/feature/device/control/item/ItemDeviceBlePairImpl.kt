/*
 * Holds one BLE pairing as a data class, compared by id, address and confirmed flag.
 */
package ru.bravania.app.feature.device.control.item

data class ItemDeviceBlePairImpl(
    val deviceId: Long,
    val address: String,
    val confirmed: Boolean
) : ItemDeviceBlePair()
