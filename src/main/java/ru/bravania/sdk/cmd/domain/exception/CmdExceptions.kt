/*
 * Errors of command sending: local failures under CmdLocalException, a validation timeout, and
 * remote device failures. Each remote failure carries an SmsFallback that can be used to send the
 * command by SMS instead.
 */
package ru.bravania.sdk.cmd.domain.exception

abstract class CmdLocalException(cause: Throwable? = null) : Exception(cause)

class CmdLocalCallUnsupportedException(val phone: String) : CmdLocalException()

/**
 * The task asked for SMS; the command was not sent otherwise.
 */
class CmdSmsForcedException(val fallback: SmsFallback = SmsFallbackEmpty) : Exception()

/**
 * timeLeft is in milliseconds, as the message states.
 */
class CmdValidationTimeoutException(val cmdKey: String, val timeLeft: Long) :
    Exception("cmd '$cmdKey' is available in $timeLeft ms")

class CmdRemoteDeviceErrorException(val fallback: SmsFallback) : Exception()

class CmdRemoteDeviceOfflineException(val fallback: SmsFallback) : Exception()

class CmdRemoteDeviceTimeoutException(val fallback: SmsFallback, val timeout: Long) : Exception()

class CmdRemoteNoDataException(val fallback: SmsFallback) : Exception()

/**
 * status holds the value that none of the known cases matched.
 */
class CmdRemoteUnexpectedStatusException(val fallback: SmsFallback, val status: Int) : Exception()
