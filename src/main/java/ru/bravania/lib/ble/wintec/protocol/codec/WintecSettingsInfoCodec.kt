/*
 * Converts the settings-information body between its packed byte layout and the WintecSettingsInfo
 * V1 and V2 models. decode accepts only parameter 0x01 and passes the body to decodeBody.
 * decodeBody picks the V1 or V2 layout by whether byte 5 is zero, then unpacks nibbles into enum
 * values. encode packs a model into a new BodyEditable by OR-ing nibbles into bytes 0 to 3.
 * Unknown field values decode to UNEXPECTED and are reported through SLog rather than thrown,
 * while UNEXPECTED values encode to fixed fallbacks.
 */
package ru.bravania.lib.ble.wintec.protocol.codec

import ru.bravania.lib.ble.wintec.model.KeylessMode
import ru.bravania.lib.ble.wintec.model.LinkPLMode
import ru.bravania.lib.ble.wintec.model.TxLevelV1
import ru.bravania.lib.ble.wintec.model.TxLevelV2
import ru.bravania.lib.ble.wintec.model.WintecSettingsInfo
import ru.bravania.lib.ble.wintec.model.WintecSettingsInfoV1
import ru.bravania.lib.ble.wintec.model.WintecSettingsInfoV2
import ru.bravania.lib.ble.wintec.protocol.codec.exception.WintecDecodingException
import ru.bravania.lib.ble.wintec.protocol.codec.exception.WintecDecodingParamException
import ru.bravania.lib.ble.wintec.protocol.codec.exception.WintecEncodingException
import ru.bravania.lib.ble.wintec.protocol.model.Body
import ru.bravania.lib.ble.wintec.protocol.model.BodyEditable
import ru.bravania.lib.ble.wintec.protocol.model.WintecPacket
import ru.bravania.lib.ble.wintec.protocol.model.WintecSettingsResponse
import ru.bravania.lib.log.SLog

class WintecSettingsInfoCodec {

    /**
     * Parameter 0x01 carries the settings body. Parameter 0x00 is rejected as unreachable and any
     * other value as unexpected, both with WintecDecodingParamException.
     */
    @Throws(WintecDecodingException::class)
    fun decode(packet: WintecPacket): WintecSettingsResponse =
        with(packet) {
            when (parameter) {
                0x01.toByte() ->
                    WintecSettingsResponse(packet.id, decodeBody(packet.body))
                0x00.toByte() ->
                    throw WintecDecodingParamException("unreachable PARAM_SETTING_REQUEST: cmd=$cmd, parameter=$parameter")
                else ->
                    throw WintecDecodingParamException("unexpected parameter for CMD_SETTING_INFORMATION: cmd=$cmd, parameter=$parameter")
            }
        }

    // byte 1: arm level in the low nibble, disarm level in the high nibble;
    // byte 3 (V2): arm mode in the low nibble, disarm mode in the high nibble
    @Throws(WintecEncodingException::class)
    fun encode(model: WintecSettingsInfo): Body =
        when (model) {
            is WintecSettingsInfoV1 ->
                BodyEditable().apply {
                    // Only mobileCount is OR-ed into byte 0, so encode writes no version nibble.
                    this[0] = (this[0].toInt() or model.mobileCount.toInt()).toByte()
                    this[1] = (this[1].toInt() or encodeTxLevelV1(model.armTxLevel).toInt()).toByte()
                    // The disarm level is shifted into the high nibble. For example, arm MIDDLE
                    // (0x02) and disarm HIGH (0x03) give byte 1 = 0x02 or 0x30 = 0x32.
                    this[1] = (this[1].toInt() or (encodeTxLevelV1(model.disarmTxLevel).toInt() shl 4)).toByte()
                    // The slave tag flag is stored as 1 or 0 in byte 2, matching the decoder's
                    // test on the low nibble.
                    this[2] = (this[2].toInt() or (if (model.isSlaveTagModeEnabled) 1 else 0)).toByte()
                }
            is WintecSettingsInfoV2 ->
                BodyEditable().apply {
                    // Same packing as V1 for bytes 0 to 2, plus keyless modes in byte 3.
                    // linkPLMode and rssiMax are not written, so bytes 4 and 5 are never set by
                    // this branch.
                    this[0] = (this[0].toInt() or model.mobileCount.toInt()).toByte()
                    this[1] = (this[1].toInt() or encodeTxLevelV2(model.armTxLevel).toInt()).toByte()
                    this[1] = (this[1].toInt() or (encodeTxLevelV2(model.disarmTxLevel).toInt() shl 4)).toByte()
                    this[2] = (this[2].toInt() or (if (model.isSlaveTagModeEnabled) 1 else 0)).toByte()
                    this[3] = (this[3].toInt() or encodeMode(model.armMode).toInt()).toByte()
                    // For example, arm KEYLESS_BY_BLE (0x01) and disarm KEYLESS_BY_BOTH (0x03)
                    // give byte 3 = 0x31.
                    this[3] = (this[3].toInt() or (encodeMode(model.disarmMode).toInt() shl 4)).toByte()
                }
        }

    // a zero rssiMax (byte 5) marks the V1 layout
    @Throws(WintecDecodingException::class)
    private fun decodeBody(body: Body): WintecSettingsInfo {
        // Clears the low nibble, then shifts right by 4; for example, 0x23 becomes 0x20 and then
        // 2. Here the value is only logged.
        val version = ((body[0].toInt() and 0xf.inv()).toByte().toInt() shr 4).toByte()
        val rssiMax = body[5]
        SLog.v("WintecSettingsInfoCodec", "[decode] version: %s, rssiMax: %s", version, rssiMax)
        // The layout choice rests on byte 5 alone; the version nibble is not consulted.
        return if (rssiMax == 0.toByte()) /* V1 */ decodeV1(body) else /* V2 */ decodeV2(body)
    }

    private fun decodeV2(body: Body): WintecSettingsInfoV2 {
        // version in the high nibble, mobile count in the low nibble
        val version = ((body[0].toInt() and 0xf.inv()).toByte().toInt() shr 4).toByte()
        val mobileCount = (body[0].toInt() and 0xf).toByte()
        val armLevel = (body[1].toInt() and 0xf).toByte()
        val disarmLevel = ((body[1].toInt() shr 4) and 0xf).toByte()
        // True only when the low nibble is exactly 1, so 0x01 and 0x11 give true, while 0x03 gives
        // false.
        val isSlaveTagModeEnabled = (body[2].toInt() and 0xf).toByte() == 1.toByte()
        val armMode = (body[3].toInt() and 0xf).toByte()
        val disarmMode = ((body[3].toInt() shr 4) and 0xf).toByte()
        // Takes bits 2 and 3 of byte 4. For example, 0x04 gives 1 (ENABLED), while 0x0C gives 3,
        // which decodes as UNEXPECTED.
        val linkPLMode = ((body[4].toInt() and 0xf) shr 2).toByte()
        // Kept as a raw byte; decodeBody only routes here when it is nonzero.
        val rssiMax = body[5]
        return WintecSettingsInfoV2(
            version = version,
            mobileCount = mobileCount,
            armTxLevel = decodeTxLevelV2(armLevel),
            disarmTxLevel = decodeTxLevelV2(disarmLevel),
            isSlaveTagModeEnabled = isSlaveTagModeEnabled,
            armMode = decodeMode(armMode),
            disarmMode = decodeMode(disarmMode),
            linkPLMode = decodeLinkPLMode(linkPLMode),
            rssiMax = rssiMax,
        )
    }

    /**
     * Reports an unknown value and returns UNEXPECTED instead of throwing, so one odd field still
     * yields a whole settings model.
     */
    private fun decodeLinkPLMode(
        mode: Byte,
    ): LinkPLMode =
        when (mode) {
            0x00.toByte() -> LinkPLMode.DISABLED
            0x01.toByte() -> LinkPLMode.ENABLED
            else -> LinkPLMode.UNEXPECTED.also {
                SLog.report(IllegalStateException("[WintecSettingsInfoCodec.decodeLinkPLMode] unexpected link PL mode: $mode"))
            }
        }

    /**
     * A nibble can hold 0 to 15, but only 0 to 3 are known; 4 to 15 decode to UNEXPECTED and are
     * reported.
     */
    private fun decodeMode(mode: Byte): KeylessMode =
        when (mode) {
            0x00.toByte() -> KeylessMode.OFF
            0x01.toByte() -> KeylessMode.KEYLESS_BY_BLE
            0x02.toByte() -> KeylessMode.KEYLESS_BY_SENSOR
            0x03.toByte() -> KeylessMode.KEYLESS_BY_BOTH
            else -> KeylessMode.UNEXPECTED.also {
                SLog.report(IllegalStateException("[WintecSettingsInfoCodec.decodeMode] unexpected keyless mode: $mode"))
            }
        }

    /**
     * Reads only bytes 0 to 2; all later bytes are ignored for the V1 layout.
     */
    private fun decodeV1(body: Body): WintecSettingsInfoV1 {
        // version in the high nibble, mobile count in the low nibble
        val version = ((body[0].toInt() and 0xf.inv()).toByte().toInt() shr 4).toByte()
        val mobileCount = (body[0].toInt() and 0xf).toByte()
        val armLevel = (body[1].toInt() and 0xf).toByte()
        val disarmLevel = ((body[1].toInt() shr 4) and 0xf).toByte()
        val isSlaveTagModeEnabled = (body[2].toInt() and 0xf).toByte() == 1.toByte()
        return WintecSettingsInfoV1(
            version = version,
            mobileCount = mobileCount,
            armTxLevel = decodeTxLevelV1(armLevel),
            disarmTxLevel = decodeTxLevelV1(disarmLevel),
            isSlaveTagModeEnabled = isSlaveTagModeEnabled,
        )
    }

    /**
     * Four levels, 0 to 3. Nibble values 4 to 15 become UNEXPECTED and are reported.
     */
    private fun decodeTxLevelV1(txLevel: Byte): TxLevelV1 =
        when (txLevel) {
            0x00.toByte() -> TxLevelV1.OFF
            0x01.toByte() -> TxLevelV1.LOW
            0x02.toByte() -> TxLevelV1.MIDDLE
            0x03.toByte() -> TxLevelV1.HIGH
            else -> TxLevelV1.UNEXPECTED.also {
                SLog.report(IllegalStateException("[WintecSettingsInfoCodec.decodeTxLevelV1] unexpected txLevel: $txLevel"))
            }
        }

    /**
     * UNEXPECTED encodes as 0x00, the same as OFF, so an unknown level read from a device is
     * written back as OFF.
     */
    private fun encodeTxLevelV1(
        txLevel: TxLevelV1,
    ): Byte =
        when (txLevel) {
            TxLevelV1.OFF -> 0x00
            TxLevelV1.LOW -> 0x01
            TxLevelV1.MIDDLE -> 0x02
            TxLevelV1.HIGH -> 0x03
            TxLevelV1.UNEXPECTED -> 0x00
        }.toByte()

    /**
     * Eight levels, 0 to 7, ordered from nearest to farthest after OFF. Values 8 to 15 become
     * UNEXPECTED and are reported.
     */
    private fun decodeTxLevelV2(txLevel: Byte): TxLevelV2 =
        when (txLevel) {
            0x00.toByte() -> TxLevelV2.OFF
            0x01.toByte() -> TxLevelV2.NEAREST
            0x02.toByte() -> TxLevelV2.EVEN_NEARER
            0x03.toByte() -> TxLevelV2.NEARER
            0x04.toByte() -> TxLevelV2.DEFAULT
            0x05.toByte() -> TxLevelV2.FARTHER
            0x06.toByte() -> TxLevelV2.EVEN_FARTHER
            0x07.toByte() -> TxLevelV2.FARTHEST
            else -> TxLevelV2.UNEXPECTED.also {
                SLog.report(IllegalStateException("[WintecSettingsInfoCodec.decodeTxLevelV2] unexpected txLevel: $txLevel"))
            }
        }

    /**
     * UNEXPECTED encodes as 0x04, the same byte as DEFAULT.
     */
    private fun encodeTxLevelV2(
        txLevel: TxLevelV2,
    ): Byte =
        when (txLevel) {
            TxLevelV2.OFF -> 0x00
            TxLevelV2.NEAREST -> 0x01
            TxLevelV2.EVEN_NEARER -> 0x02
            TxLevelV2.NEARER -> 0x03
            TxLevelV2.DEFAULT -> 0x04
            TxLevelV2.FARTHER -> 0x05
            TxLevelV2.EVEN_FARTHER -> 0x06
            TxLevelV2.FARTHEST -> 0x07
            TxLevelV2.UNEXPECTED -> 0x04
        }.toByte()

    /**
     * OFF and UNEXPECTED both reach the else and encode as 0x00, as would any KeylessMode constant
     * not listed here.
     */
    private fun encodeMode(
        mode: KeylessMode,
    ): Byte =
        when (mode) {
            KeylessMode.KEYLESS_BY_BLE -> 0x01
            KeylessMode.KEYLESS_BY_SENSOR -> 0x02
            KeylessMode.KEYLESS_BY_BOTH -> 0x03
            else -> 0x00
        }.toByte()

}
