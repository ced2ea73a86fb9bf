package ru.bravania.app.feature.wizard.steps.beacon.exception

/**
 * Why adding a beacon, or a unit by its SMS PIN, was refused, as the input steps show it.
 */
sealed class DeviceInputException : Exception()

object ServerInternalException : DeviceInputException()

object DeviceOccupiedException : DeviceInputException()

object WrongImeiException : DeviceInputException()

object WrongPinException : DeviceInputException()

object DeviceAlreadyMineException : DeviceInputException()

object PinNotExistsException : DeviceInputException()

object UndefinedException : DeviceInputException()
