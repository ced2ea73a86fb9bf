/*
 * Device address types: DeviceMac is empty or holds an address string, DeviceAddress pairs a
 * Device with an address, and Devices holds a device list with a list of selected Long values.
 */
package ru.bravania.sdk.device.domain.model

/**
 * BLE address bound to a device.
 */
sealed class DeviceMac

object DeviceMacEmpty : DeviceMac()

data class DeviceMacImpl(val address: String) : DeviceMac()

data class DeviceAddress(val device: Device, val address: String)

data class Devices(val all: List<Device>, val selected: List<Long>)
