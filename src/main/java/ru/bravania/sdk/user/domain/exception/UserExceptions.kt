package ru.bravania.sdk.user.domain.exception

/**
 * Adding a device by its PIN: the device is already the user's.
 */
class DeviceAlreadyMineException(cause: Throwable) : Exception(cause)

/**
 * Adding a device by its PIN: the PIN is wrong.
 */
class WrongPinException(cause: Throwable) : Exception(cause)

/**
 * Adding a device by its PIN: the device belongs to another user.
 */
class DeviceOccupiedException(cause: Throwable) : Exception(cause)

/**
 * Adding a device by its PIN: the device has no PIN set.
 */
class PinNotExistsException(cause: Throwable) : Exception(cause)

/**
 * The server failed with an internal error.
 */
class ServerInternalException(cause: Throwable) : Exception(cause)

/**
 * The demo account cannot do this.
 */
class DemoUserException(message: String?) : Exception(message)
