package ru.gardavex.ble.sle.model

/** A message from the unit's control characteristic. */
sealed class SleControl

/** The reply to a command; [data] is the whole reply. */
class SleControlResponse(val data: ByteArray) : SleControl() {
    override fun toString() = "SleControlResponse(${data.contentToString()})"
}

/** The unit's confirmation of an SSLP packet. */
class SleControlConfirmResponse : SleControl() {
    override fun toString() = "SleControlConfirmResponse"
}

data class SleControlError(val error: Throwable) : SleControl()
