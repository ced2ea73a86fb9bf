package ru.gardavex.ble.sle.codec.exception

/** Bytes from the unit could not be read as a model. */
class SleDecodingException : Exception {
    constructor(message: String) : super(message)
    constructor(cause: Throwable) : super(cause)
    constructor(message: String, cause: Throwable) : super(message, cause)
}

/** The unit sent a VIN that is not valid. */
class SleInvalidVinException(message: String) : Exception(message)
