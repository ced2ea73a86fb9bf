package ru.bravania.lib.slnet.exception

import java.io.IOException

/**
 * Base of every SLNet error. It is an [IOException], so interceptors can throw it through OkHttp
 * and callers receive it unwrapped.
 */
open class SlnetException(message: String?, cause: Throwable? = null) : IOException(message, cause)

/**
 * Error reported by the server with a numeric code and its description ("codestring").
 */
open class SlnetCodeException(
    val code: Int,
    val description: String,
    cause: Throwable? = null
) : SlnetException("[$code] $description", cause)

class SlnetDeviceNotFoundException(description: String) : SlnetCodeException(CODE_DEVICE_NOT_FOUND, description)

class SlnetDeviceOfflineException(description: String) : SlnetCodeException(CODE_DEVICE_OFFLINE, description)

class SlnetUnauthenticatedException(code: Int, description: String) : SlnetCodeException(code, description)

class SlnetUnauthorizedException(code: Int, description: String) : SlnetCodeException(code, description)

/**
 * A request that needs the user id was made while none is stored.
 */
class SlnetNoUserIdException : SlnetException("no user id")

/**
 * A value written to the device storage did not read back as written.
 */
class SlnetStorageException(message: String) : SlnetException(message)

/**
 * The call is not available in demo mode.
 */
class SlnetDemoException(val description: String) : SlnetException(description)
