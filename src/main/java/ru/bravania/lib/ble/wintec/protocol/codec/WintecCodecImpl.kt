/*
 * Translates between raw WintecPacket frames and typed protocol messages in both directions.
 * decode checks the checksum first, then branches on the command byte, handing status and settings
 * frames to the two sub-codecs held as fields. encode branches on whether the message is an
 * update, a request or a response, then builds the frame through PacketFactory. Error codes and
 * control commands are mapped to and from single bytes by private tables that mirror each other.
 * Control (0x30) and tx power (0x40) frames, which this side only builds, are rejected on decode.
 */
package ru.bravania.lib.ble.wintec.protocol.codec

import ru.bravania.lib.ble.wintec.model.WintecCmd
import ru.bravania.lib.ble.wintec.model.WintecErrorBle
import ru.bravania.lib.ble.wintec.model.WintecErrorMain
import ru.bravania.lib.ble.wintec.model.WintecSettingsInfo
import ru.bravania.lib.ble.wintec.model.WintecSettingsInfoV1
import ru.bravania.lib.ble.wintec.protocol.codec.exception.WintecDecodingChecksumException
import ru.bravania.lib.ble.wintec.protocol.codec.exception.WintecDecodingCmdException
import ru.bravania.lib.ble.wintec.protocol.codec.exception.WintecDecodingException
import ru.bravania.lib.ble.wintec.protocol.codec.exception.WintecDecodingParamException
import ru.bravania.lib.ble.wintec.protocol.codec.exception.WintecEncodingException
import ru.bravania.lib.ble.wintec.protocol.model.WintecAckResponse
import ru.bravania.lib.ble.wintec.protocol.model.WintecBleErrorUpdate
import ru.bravania.lib.ble.wintec.protocol.model.WintecCmdRequest
import ru.bravania.lib.ble.wintec.protocol.model.WintecErrorResponse
import ru.bravania.lib.ble.wintec.protocol.model.WintecGetSettingsRequest
import ru.bravania.lib.ble.wintec.protocol.model.WintecGetStatusRequest
import ru.bravania.lib.ble.wintec.protocol.model.WintecMainErrorResponse
import ru.bravania.lib.ble.wintec.protocol.model.WintecPacket
import ru.bravania.lib.ble.wintec.protocol.model.WintecPingRequest
import ru.bravania.lib.ble.wintec.protocol.model.WintecPongResponse
import ru.bravania.lib.ble.wintec.protocol.model.WintecRequest
import ru.bravania.lib.ble.wintec.protocol.model.WintecResponse
import ru.bravania.lib.ble.wintec.protocol.model.WintecSetSettingsRequest
import ru.bravania.lib.ble.wintec.protocol.model.WintecSettingsResponse
import ru.bravania.lib.ble.wintec.protocol.model.WintecSlaveTagRequest
import ru.bravania.lib.ble.wintec.protocol.model.WintecSlaveTagResponse
import ru.bravania.lib.ble.wintec.protocol.model.WintecStatusResponse
import ru.bravania.lib.ble.wintec.protocol.model.WintecStatusUpdate
import ru.bravania.lib.ble.wintec.protocol.model.WintecTxPowerRequest
import ru.bravania.lib.ble.wintec.protocol.model.WintecTyped
import ru.bravania.lib.ble.wintec.protocol.model.WintecUpdate

/**
 * Holds no state of its own beyond the two sub-codec instances created with it.
 */
class WintecCodecImpl : WintecCodec {

    /**
     * Used in both directions: to decode 0x60 frames, and to build the body of set-settings
     * requests and V1 settings responses.
     */
    private val w5SettingsInfoCodec: WintecSettingsInfoCodec = WintecSettingsInfoCodec()
    /**
     * Used only on decode, for 0x20 frames; status requests, responses and updates are encoded
     * straight through PacketFactory with no body from this codec.
     */
    private val w5StatusCodec: WintecDeviceStatusCodecImpl = WintecDeviceStatusCodecImpl()

    /**
     * Inbound 0x50 becomes a WintecPingRequest carrying the packet id. For example, cmd 0x04 with
     * parameter 0x01 yields a WintecMainErrorResponse with BUSY, while cmd 0x30 or 0x40 throws
     * WintecDecodingCmdException.
     */
    @Throws(WintecDecodingException::class)
    override fun decode(packet: WintecPacket): WintecTyped =
        with(packet) {
            // The checksum is checked before the command byte is read, so a corrupted frame always
            // fails with WintecDecodingChecksumException and never with a command or parameter
            // error.
            if (hasValidChecksum().not())
                throw WintecDecodingChecksumException()
            when (cmd) {
                // BLE error
                0x03.toByte() ->
                    WintecErrorResponse(id = id, error = decodeErrorBle(parameter))
                // main unit error
                0x04.toByte() ->
                    WintecMainErrorResponse(id = id, error = decodeErrorMain(parameter))
                // ack
                0x02.toByte() ->
                    WintecAckResponse(id = id)
                // car status
                0x20.toByte() ->
                    w5StatusCodec.decode(packet)
                // control
                0x30.toByte() ->
                    throw WintecDecodingCmdException("unreachable CMD: cmd=$cmd, parameter=$parameter")
                // slave tag message
                0x31.toByte() ->
                    decodeSlaveTag(packet)
                // ping-pong
                0x50.toByte() ->
                    WintecPingRequest(id = id)
                // setting information
                0x60.toByte() ->
                    w5SettingsInfoCodec.decode(packet)
                // tx power setting
                0x40.toByte() ->
                    throw WintecDecodingCmdException("unreachable CMD_TX_POWER_SETTING: cmd=$cmd, parameter=$parameter")
                else ->
                    throw WintecDecodingCmdException("unexpected CMD: cmd=$cmd, parameter=$parameter")
            }
        }

    /**
     * The when has no else, so it compiles only while these three kinds cover every WintecTyped;
     * adding another direct subtype forces a new branch here.
     */
    @Throws(WintecEncodingException::class)
    override fun encode(typed: WintecTyped): WintecPacket =
        when (typed) {
            is WintecUpdate ->
                encodeUpdate(typed)

            is WintecRequest<*> ->
                encodeRequest(typed)

            is WintecResponse ->
                encodeResponse(typed)
        }

    /**
     * Each request variant maps to one PacketFactory builder keyed by the request id. Only
     * set-settings, tx power, control and slave-tag requests carry a payload, and the set-settings
     * payload is packed by the settings codec.
     */
    @Throws(WintecEncodingException::class)
    private fun encodeRequest(request: WintecRequest<*>): WintecPacket =
        when (request) {
            is WintecGetSettingsRequest ->
                PacketFactory.createSettingInfoRequest(request.id)
            is WintecPingRequest ->
                PacketFactory.createPingPong(request.id)
            is WintecGetStatusRequest ->
                PacketFactory.createCarStatus(request.id)
            is WintecSetSettingsRequest ->
                PacketFactory.createSettingInfoUpdate(request.id, w5SettingsInfoCodec.encode(request.settings))
            is WintecTxPowerRequest ->
                PacketFactory.createTxPower(request.id, request.txPowerLevel)
            is WintecCmdRequest ->
                PacketFactory.createControl(request.id, encodeCmd(request.cmd))
            is WintecSlaveTagRequest ->
                PacketFactory.createSlaveTagRequest(request.id, request.delay)
        }

    /**
     * Gives the parameter byte of a control frame, for example START_ENGINE becomes 0x41. There is
     * no decoding counterpart, since inbound 0x30 frames are rejected.
     */
    private fun encodeCmd(cmd: WintecCmd): Byte =
        when (cmd) {
            WintecCmd.ARM -> 0x01
            WintecCmd.DISARM -> 0x09
            WintecCmd.START_ENGINE -> 0x41
            WintecCmd.STOP_ENGINE -> 0x42
        }.toByte()

    /**
     * Branches return early from inside a statement when. Any response that does not return,
     * whether a non-V1 settings response or an unlisted response type, falls through to the single
     * throw at the end.
     */
    @Throws(WintecEncodingException::class)
    private fun encodeResponse(
        response: WintecResponse,
    ): WintecPacket {
        val id: Byte = response.id
        when (response) {
            is WintecStatusResponse ->
                return PacketFactory.createCarStatus(id)
            is WintecPongResponse ->
                return PacketFactory.createPingPong(id)
            is WintecSlaveTagResponse ->
                return PacketFactory.createSlaveTagResponse(id)
            // only V1 settings can be encoded as a response
            is WintecSettingsResponse -> {
                // A WintecSettingsInfoV2 payload takes the empty else and ends in
                // WintecEncodingException, although the settings codec itself can pack V2 bodies.
                when (val settings: WintecSettingsInfo = response.settings) {
                    is WintecSettingsInfoV1 ->
                        return PacketFactory.createSettingInfoResponse(id, w5SettingsInfoCodec.encode(settings))
                    else -> {}
                }
            }
            is WintecErrorResponse ->
                return PacketFactory.createError(id, encodeErrorBle(response.error))
            is WintecAckResponse ->
                return PacketFactory.createAck(id)
            is WintecMainErrorResponse ->
                return PacketFactory.createMainError(id, encodeErrorMain(response.error))
            else -> {}
        }
        throw WintecEncodingException("Unsupported response: $response")
    }

    /**
     * A status update is answered with a car status frame and a BLE error update with an ack, both
     * reusing the update id. Every other update throws WintecEncodingException.
     */
    @Throws(WintecEncodingException::class)
    private fun encodeUpdate(
        update: WintecUpdate,
    ): WintecPacket {
        val id: Byte = update.id
        return when (update) {
            is WintecStatusUpdate ->
                PacketFactory.createCarStatus(id)
            // a BLE error update is acknowledged
            is WintecBleErrorUpdate ->
                PacketFactory.createAck(id)
            else ->
                throw WintecEncodingException("Unsupported update: $update")
        }
    }

    /**
     * Only parameter 0x00 is decoded, as a slave tag request whose delay is the first body byte.
     * Parameter 0x01 is rejected as unreachable, and any other value as unexpected.
     */
    @Throws(WintecDecodingParamException::class)
    private fun decodeSlaveTag(packet: WintecPacket): WintecSlaveTagRequest =
        with(packet) {
            when (parameter) {
                0x00.toByte() -> WintecSlaveTagRequest(id, body.first())
                0x01.toByte() -> throw WintecDecodingParamException("unreachable PARAM_SLAVE_TAG_REQUEST: cmd=$cmd, parameter=$parameter")
                else -> throw WintecDecodingParamException("unexpected parameter for CMD_SLAVE_TAG_MESSAGE: cmd=$cmd, parameter=$parameter")
            }
        }

    /**
     * Three codes are accepted: 0x00, 0x01 and 0xFF, the last written as (-1).toByte(). Anything
     * else throws.
     */
    @Throws(WintecDecodingCmdException::class)
    private fun decodeErrorMain(errorCode: Byte): WintecErrorMain =
        when (errorCode) {
            0x00.toByte() -> WintecErrorMain.UNKNOWN
            0x01.toByte() -> WintecErrorMain.BUSY
            (-1).toByte() -> WintecErrorMain.REJECT
            else -> throw WintecDecodingCmdException("unexpected main errorCode: $errorCode")
        }

    /**
     * Inverse of decodeErrorMain, so encoding and then decoding any WintecErrorMain returns the
     * same value. REJECT goes out as 0xFF.
     */
    private fun encodeErrorMain(
        error: WintecErrorMain,
    ): Byte =
        when (error) {
            WintecErrorMain.UNKNOWN -> 0x00
            WintecErrorMain.BUSY -> 0x01
            WintecErrorMain.REJECT -> -1
        }.toByte()

    /**
     * Codes 0x00 to 0x06 map in order onto the seven constants, for example 0x05 becomes TX_POWER.
     * Any other code, such as 0x07, throws.
     */
    @Throws(WintecDecodingCmdException::class)
    private fun decodeErrorBle(errorCode: Byte): WintecErrorBle =
        when (errorCode) {
            0x00.toByte() -> WintecErrorBle.RESERVE
            0x01.toByte() -> WintecErrorBle.CHECKSUM
            0x02.toByte() -> WintecErrorBle.FORMAT
            0x03.toByte() -> WintecErrorBle.LOGIN_PWD
            0x04.toByte() -> WintecErrorBle.RANDOM_NUMBER
            0x05.toByte() -> WintecErrorBle.TX_POWER
            0x06.toByte() -> WintecErrorBle.PROGRAM_DATA
            else -> throw WintecDecodingCmdException("unexpected errorCode: $errorCode")
        }

    /**
     * Mirror of decodeErrorBle. This when is exhaustive, so a new WintecErrorBle constant must be
     * added here, but the decode table will not force a matching branch.
     */
    private fun encodeErrorBle(
        error: WintecErrorBle,
    ): Byte =
        when (error) {
            WintecErrorBle.RESERVE -> 0x00
            WintecErrorBle.CHECKSUM -> 0x01
            WintecErrorBle.FORMAT -> 0x02
            WintecErrorBle.LOGIN_PWD -> 0x03
            WintecErrorBle.RANDOM_NUMBER -> 0x04
            WintecErrorBle.TX_POWER -> 0x05
            WintecErrorBle.PROGRAM_DATA -> 0x06
        }.toByte()
}
