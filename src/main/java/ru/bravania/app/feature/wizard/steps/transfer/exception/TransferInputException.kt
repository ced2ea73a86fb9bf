package ru.bravania.app.feature.wizard.steps.transfer.exception

/**
 * Why a code (transfer or activation) was refused, as the code step shows it.
 */
sealed class TransferInputException : Exception()

object PermissionDeniedException : TransferInputException()

object WrongCodeException : TransferInputException()

object NoTriesException : TransferInputException()

object CodeFormatException : TransferInputException()

object ServerInternalException : TransferInputException()

object UndefinedException : TransferInputException()
