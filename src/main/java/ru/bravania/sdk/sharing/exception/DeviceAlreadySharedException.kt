package ru.bravania.sdk.sharing.exception

/**
 * The device is already shared with that user.
 */
class DeviceAlreadySharedException(message: String?) : Exception(message)
