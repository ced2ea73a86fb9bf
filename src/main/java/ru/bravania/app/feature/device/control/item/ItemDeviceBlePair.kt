package ru.bravania.app.feature.device.control.item

/**
 * The BLE unit saved for a device: none, or ItemDeviceBlePairImpl.
 */
sealed class ItemDeviceBlePair

object ItemDeviceBlePairEmpty : ItemDeviceBlePair()
