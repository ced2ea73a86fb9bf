/*
 * Exception carrying a text message, raised when no usable BLE pair is cached for a device.
 */
package ru.bravania.sdk.device.data

class DeviceSettingsEmptyPairException(override val message: String) : Exception()
