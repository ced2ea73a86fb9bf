package ru.bravania.app.feature.wizard.steps.here.input.exception

/**
 * Why the "I'm here" registration was refused, as the input step shows it.
 */
sealed class HereInputException : Exception()

object ServerInternalException : HereInputException()

object DeviceOccupiedException : HereInputException()

object WrongPinException : HereInputException()

object DeviceAlreadyMineException : HereInputException()

object PinNotExistsException : HereInputException()

object UndefinedException : HereInputException()
