package ru.bravania.sdk.device.domain.exception

class DeviceNotFoundException(val deviceId: Long) : Exception("device is not found: $deviceId")

/**
 * Reported when two sources of one device disagree.
 */
class DeviceMergeException(message: String) : Exception(message)
