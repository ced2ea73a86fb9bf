/*
 * Lists the connection states a device item can show, including BLE pairing and serial-mismatch
 * cases.
 */
package ru.bravania.app.feature.device.control.item

enum class ItemConnectionStatus {
    BLE,
    ONLINE,
    OFFLINE,
    NONE,
    BLE_UNPAIRED,
    SERIALS_NOT_MATCH
}
