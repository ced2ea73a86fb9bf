/*
 * Exception types for the wizard's failure cases, each taking an optional cause that defaults to
 * null so it can be thrown with or without an underlying error. Several share simple names with
 * classes in the user domain exception package, so the import decides which class a catch matches.
 */
package ru.bravania.sdk.wizard.domain.exception

/**
 * Server answers to the wizard's requests; cause is the server error when there is one.
 */
class CodeFormatException(cause: Throwable? = null) : Exception(cause)

class CodeTriesException(cause: Throwable? = null) : Exception(cause)

class DeviceAlreadyMineException(cause: Throwable? = null) : Exception(cause)

class DeviceHasGsmModuleException(cause: Throwable? = null) : Exception(cause)

class DeviceNotFoundException(cause: Throwable? = null) : Exception(cause)

class DeviceOccupiedException(cause: Throwable? = null) : Exception(cause)

class InvalidSerialFormatException(cause: Throwable? = null) : Exception(cause)

class MaxAttemptsLimitReachedException(cause: Throwable? = null) : Exception(cause)

class PermissionDeniedException(cause: Throwable? = null) : Exception(cause)

class PinNotExistsException(cause: Throwable? = null) : Exception(cause)

class ServerInternalException(cause: Throwable? = null) : Exception(cause)

class WrongPinException(cause: Throwable? = null) : Exception(cause)
