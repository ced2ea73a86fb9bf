package ru.bravania.app.feature.wizard.steps.bledevice.devices.exception

/**
 * Why a BLE device could not be added by its serial, as the device list step shows it.
 */
sealed class AddBleDeviceException : Exception()

object InvalidSerialFormatException : AddBleDeviceException()

object MaxAttemptsLimitReachedException : AddBleDeviceException()

object DeviceHasGsmModuleException : AddBleDeviceException()

object DeviceNotFoundException : AddBleDeviceException()

/** The server could not be reached. */
object UnknownHostException : AddBleDeviceException()

object UndefinedException : AddBleDeviceException()
