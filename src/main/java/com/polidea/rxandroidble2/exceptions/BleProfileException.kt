package com.polidea.rxandroidble2.exceptions

/**
 * A Bluetooth profile proxy could not be obtained or used.
 */
class BleProfileException : BleException {
    constructor(message: String) : super(message)
    constructor(cause: Throwable) : super(cause)
}
