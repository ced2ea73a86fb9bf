/*
 * The four Bluetooth adapter power states, mapped from the platform's STATE_* codes.
 */
package ru.bravania.lib.ble.wintec.bluetooth

enum class BluetoothState {
    OFF,
    TURNING_ON,
    ON,
    TURNING_OFF
}
