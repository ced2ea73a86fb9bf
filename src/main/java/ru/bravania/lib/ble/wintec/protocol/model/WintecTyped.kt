package ru.bravania.lib.ble.wintec.protocol.model

import kotlin.random.Random
import ru.bravania.lib.ble.wintec.model.WintecCmd
import ru.bravania.lib.ble.wintec.model.WintecDeviceStatus
import ru.bravania.lib.ble.wintec.model.WintecErrorBle
import ru.bravania.lib.ble.wintec.model.WintecErrorMain
import ru.bravania.lib.ble.wintec.model.WintecSettingsInfo
import ru.bravania.lib.std.kotlin.nextByte

/**
 * A message exchanged with the unit. [id] pairs a response with its request; a new request takes a
 * random one.
 */
sealed interface WintecTyped {
    val id: Byte
}

/** A message that expects a response of type [T]. */
sealed class WintecRequest<T : WintecResponse> : WintecTyped

sealed class WintecResponse : WintecTyped

/** A message nobody asked for, such as a status change. */
sealed class WintecUpdate : WintecTyped

// region requests

data class WintecCmdRequest(
    override val id: Byte = Random.nextByte(),
    val cmd: WintecCmd
) : WintecRequest<WintecStatusResponse>()

data class WintecGetStatusRequest(override val id: Byte = Random.nextByte()) : WintecRequest<WintecStatusResponse>()

data class WintecGetSettingsRequest(override val id: Byte = Random.nextByte()) : WintecRequest<WintecSettingsResponse>()

data class WintecSetSettingsRequest(
    override val id: Byte = Random.nextByte(),
    val settings: WintecSettingsInfo
) : WintecRequest<WintecSettingsResponse>()

data class WintecTxPowerRequest(
    override val id: Byte = Random.nextByte(),
    val txPowerLevel: Byte
) : WintecRequest<WintecAckResponse>()

/** Sent by the unit; answered with [WintecPongResponse]. */
data class WintecPingRequest(override val id: Byte = Random.nextByte()) : WintecRequest<WintecPongResponse>()

/**
 * Sent by the unit; answered with [WintecSlaveTagResponse] after [delay] seconds. On the wire the
 * delay is one unsigned byte.
 */
data class WintecSlaveTagRequest(
    override val id: Byte,
    val delay: Long
) : WintecRequest<WintecSlaveTagResponse>() {
    constructor(id: Byte, delay: Byte) : this(id, delay.toLong() and 0xFF)
}

// endregion

// region responses

data class WintecAckResponse(override val id: Byte) : WintecResponse()

data class WintecPongResponse(override val id: Byte) : WintecResponse()

data class WintecSlaveTagResponse(override val id: Byte) : WintecResponse()

data class WintecStatusResponse(override val id: Byte, val status: WintecDeviceStatus) : WintecResponse()

data class WintecSettingsResponse(override val id: Byte, val settings: WintecSettingsInfo) : WintecResponse()

data class WintecErrorResponse(override val id: Byte, val error: WintecErrorBle) : WintecResponse()

data class WintecMainErrorResponse(override val id: Byte, val error: WintecErrorMain) : WintecResponse()

// endregion

// region updates

data class WintecStatusUpdate(override val id: Byte, val status: WintecDeviceStatus) : WintecUpdate()

data class WintecBleErrorUpdate(override val id: Byte, val error: WintecErrorBle) : WintecUpdate()

data class WintecMainErrorUpdate(override val id: Byte, val error: WintecErrorMain) : WintecUpdate()

// endregion
