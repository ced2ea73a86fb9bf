package ru.gardavex.ble.sle.exception

import ru.gardavex.ble.sle.state.OnHoldReason

/** There is no ready connection to the unit. */
class SleDisconnectedException : IllegalStateException("Device is disconnected")

/** The unit at [address] is not bonded. */
class SleUnpairedException(val address: String) : IllegalStateException("Device is not paired: $address")

/** The unit does not offer the HID service. */
class SleNotHidException : IllegalStateException("Device is not a HID device")

/** Bluetooth or location is not usable, as [reason] says. */
class SleNotReadyException(val reason: OnHoldReason) : IllegalStateException("Bluetooth is not ready: $reason")

/** A failure nobody expected at [where]. */
class SleUnexpectedException(where: String, cause: Throwable) : RuntimeException("[$where] failed: $cause", cause)

/** The unit refused a command: [error] is its error code, [line] the reply's third byte. */
class SleCmdFailedException(val error: Byte, val line: Byte) :
    RuntimeException("Command failed: error=$error, line=$line")

/** The reply belongs to another command. */
class SleCmdUnexpectedException(message: String) : RuntimeException(message)

/** The reply does not have the length of a command reply. */
class SleCmdWrongResponseLenException(message: String) : RuntimeException(message)
