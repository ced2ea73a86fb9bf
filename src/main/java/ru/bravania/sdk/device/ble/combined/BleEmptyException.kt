package ru.bravania.sdk.device.ble.combined

/**
 * The command has no BLE code, so it cannot be sent over Bluetooth.
 */
class BleEmptyException : Exception("cmd has no BLE code")
