package com.polidea.rxandroidble2.exceptions

/**
 * Creating or removing a bond failed, or the bond moved to an unexpected state.
 */
open class BondException(message: String) : BleException(message)

/**
 * A bond was requested with a device that is bonded already.
 */
class AlreadyBondedException(message: String) : BondException(message)
