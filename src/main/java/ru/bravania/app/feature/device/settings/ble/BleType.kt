/*
 * BLE version taken from the selected device's supported features.
 */
package ru.bravania.app.feature.device.settings.ble

enum class BleType {
    V5, V6, UNDEFINED
}
