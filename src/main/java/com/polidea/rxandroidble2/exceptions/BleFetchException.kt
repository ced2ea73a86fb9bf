package com.polidea.rxandroidble2.exceptions

/**
 * Fetching a device's service UUIDs over SDP failed or returned other UUIDs.
 */
class BleFetchException : BleException {
    constructor(message: String) : super(message)
    constructor(cause: Throwable) : super(cause)
}
