package ru.bravania.sdk.trunk.domain.exception

/**
 * No car description was saved for the device.
 */
class TrunkEmptyCarNameException(message: String?) : Exception(message)

/**
 * The link would end before it begins.
 */
class TrunkEndTimeLessThanBeginTimeException(message: String?) : Exception(message)

/**
 * A server error the app has no handling for; reported so it can be looked into.
 */
class TrunkUnexpectedError(message: String?) : Exception(message)
