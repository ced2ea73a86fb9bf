package ru.bravania.lib.ble.wintec.protocol.codec.exception

/** A received packet could not be turned into a typed message. */
open class WintecDecodingException(message: String) : Exception(message)

/** The packet's bytes do not add up to 0xFF. */
class WintecDecodingChecksumException : WintecDecodingException("Invalid checksum")

/** The command byte or a code carried in the packet is not known. */
class WintecDecodingCmdException(message: String) : WintecDecodingException(message)

/** The parameter byte is not valid for the packet's command. */
class WintecDecodingParamException(message: String) : WintecDecodingException(message)

/** A typed message has no packet form. */
class WintecEncodingException(message: String) : Exception(message)
