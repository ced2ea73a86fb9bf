package ru.bravania.lib.ble.wintec.protocol.codec

import ru.bravania.lib.ble.wintec.protocol.model.Body
import ru.bravania.lib.ble.wintec.protocol.model.BodyEditable
import ru.bravania.lib.ble.wintec.protocol.model.WintecPacket

/**
 * Builds outgoing packets. Command bytes are the ones WintecCodecImpl.decode reads; parameter 0x00
 * asks for information, 0x01 carries it, and packets without a parameter of their own send 0xFF.
 */
internal object PacketFactory {

    private const val CMD_ACK: Byte = 0x02
    private const val CMD_ERROR_BLE: Byte = 0x03
    private const val CMD_ERROR_MAIN: Byte = 0x04
    private const val CMD_CAR_STATUS: Byte = 0x20
    private const val CMD_CONTROL: Byte = 0x30
    private const val CMD_SLAVE_TAG_MESSAGE: Byte = 0x31
    private const val CMD_TX_POWER_SETTING: Byte = 0x40
    private const val CMD_PING_PONG: Byte = 0x50
    private const val CMD_SETTING_INFORMATION: Byte = 0x60

    private const val PARAM_REQUEST: Byte = 0x00
    private const val PARAM_INFORMATION: Byte = 0x01
    private const val PARAM_UPDATE: Byte = 0x02

    private const val PARAM_SLAVE_TAG_REQUEST: Byte = 0x00
    private const val PARAM_SLAVE_TAG_RESPONSE: Byte = 0x01

    fun createAck(id: Byte) = WintecPacket(id = id, cmd = CMD_ACK, body = BodyEditable())

    /** A BLE error; the code travels in the parameter byte. */
    fun createError(id: Byte, code: Byte) =
        WintecPacket(id = id, cmd = CMD_ERROR_BLE, parameter = code, body = BodyEditable())

    /** A main unit error; the code travels in the parameter byte. */
    fun createMainError(id: Byte, code: Byte) =
        WintecPacket(id = id, cmd = CMD_ERROR_MAIN, parameter = code, body = BodyEditable())

    fun createCarStatus(id: Byte) =
        WintecPacket(id = id, cmd = CMD_CAR_STATUS, parameter = PARAM_REQUEST, body = BodyEditable())

    /** A control command; its code travels in the parameter byte. */
    fun createControl(id: Byte, cmd: Byte) =
        WintecPacket(id = id, cmd = CMD_CONTROL, parameter = cmd, body = BodyEditable())

    /** The delay, in seconds, is the first body byte. */
    fun createSlaveTagRequest(id: Byte, delay: Long) = WintecPacket(
        id = id,
        cmd = CMD_SLAVE_TAG_MESSAGE,
        parameter = PARAM_SLAVE_TAG_REQUEST,
        body = BodyEditable().apply { this[0] = delay.toByte() }
    )

    fun createSlaveTagResponse(id: Byte) = WintecPacket(
        id = id,
        cmd = CMD_SLAVE_TAG_MESSAGE,
        parameter = PARAM_SLAVE_TAG_RESPONSE,
        body = BodyEditable()
    )

    /** The level is the first body byte. */
    fun createTxPower(id: Byte, txPowerLevel: Byte) = WintecPacket(
        id = id,
        cmd = CMD_TX_POWER_SETTING,
        parameter = PARAM_UPDATE,
        body = BodyEditable().apply { this[0] = txPowerLevel }
    )

    fun createPingPong(id: Byte) = WintecPacket(id = id, cmd = CMD_PING_PONG, body = BodyEditable())

    fun createSettingInfoRequest(id: Byte) =
        WintecPacket(id = id, cmd = CMD_SETTING_INFORMATION, parameter = PARAM_REQUEST, body = BodyEditable())

    fun createSettingInfoResponse(id: Byte, body: Body) =
        WintecPacket(id = id, cmd = CMD_SETTING_INFORMATION, parameter = PARAM_INFORMATION, body = body)

    fun createSettingInfoUpdate(id: Byte, body: Body) =
        WintecPacket(id = id, cmd = CMD_SETTING_INFORMATION, parameter = PARAM_UPDATE, body = body)
}
