/*
 * Pins the byte layout of the 20-byte packets in both directions. wintecBytes builds a reference
 * packet by hand. Requests and answers the app sends are encoded and compared against it, and
 * messages from the unit are decoded from such packets. Typed messages are also round-tripped
 * through encode and decode. The last case covers decoding failures for a bad checksum, an unknown
 * command and a known command with an unacceptable parameter.
 */
package ru.bravania.lib.ble.wintec.protocol.codec

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.bravania.lib.ble.wintec.model.KeylessMode
import ru.bravania.lib.ble.wintec.model.LinkPLMode
import ru.bravania.lib.ble.wintec.model.TxLevelV1
import ru.bravania.lib.ble.wintec.model.TxLevelV2
import ru.bravania.lib.ble.wintec.model.WintecCmd
import ru.bravania.lib.ble.wintec.model.WintecDeviceStatusImpl
import ru.bravania.lib.ble.wintec.model.WintecErrorBle
import ru.bravania.lib.ble.wintec.model.WintecErrorMain
import ru.bravania.lib.ble.wintec.model.WintecSettingsInfoV1
import ru.bravania.lib.ble.wintec.model.WintecSettingsInfoV2
import ru.bravania.lib.ble.wintec.protocol.codec.exception.WintecDecodingChecksumException
import ru.bravania.lib.ble.wintec.protocol.codec.exception.WintecDecodingCmdException
import ru.bravania.lib.ble.wintec.protocol.codec.exception.WintecDecodingParamException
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
import ru.bravania.lib.ble.wintec.protocol.model.WintecSetSettingsRequest
import ru.bravania.lib.ble.wintec.protocol.model.WintecSettingsResponse
import ru.bravania.lib.ble.wintec.protocol.model.WintecSlaveTagRequest
import ru.bravania.lib.ble.wintec.protocol.model.WintecSlaveTagResponse
import ru.bravania.lib.ble.wintec.protocol.model.WintecStatusResponse

/** A 20-byte packet: id, cmd, parameter, the body bytes padded to 16, checksum. */
internal fun wintecBytes(id: Int, cmd: Int, parameter: Int, vararg body: Int): ByteArray {
    // Unused positions stay zero, so short bodies are padded to the fixed 20 bytes.
    val bytes = ByteArray(20)
    bytes[0] = id.toByte()
    bytes[1] = cmd.toByte()
    bytes[2] = parameter.toByte()
    // Body bytes start at index 3, so at most 16 fit, indexes 3 to 18.
    body.forEachIndexed { i, b -> bytes[3 + i] = b.toByte() }
    // The checksum slot is still zero here, so it is not part of its own sum; bytes add as signed
    // values and only the low 8 bits are kept. For wintecBytes(8, 0x20, 0x00) the sum is 40, and
    // 0xFF - 40 = 215 is stored as 0xD7.
    bytes[19] = (0xFF - bytes.sum()).toByte()
    return bytes
}

@RunWith(RobolectricTestRunner::class)
class WintecCodecTest {

    private val codec = WintecCodecImpl()

    private fun encode(typed: ru.bravania.lib.ble.wintec.protocol.model.WintecTyped) = codec.encode(typed).toByteArray()

    private fun decode(bytes: ByteArray) = codec.decode(WintecPacket(bytes))

    @Test
    fun `requests the app sends are encoded in the unit's layout`() {
        // The command code goes into the parameter byte under command 0x30, so START_ENGINE and
        // DISARM differ only there and in the checksum.
        assertArrayEquals(wintecBytes(7, 0x30, 0x41), encode(WintecCmdRequest(id = 7, cmd = WintecCmd.START_ENGINE)))
        assertArrayEquals(wintecBytes(7, 0x30, 0x09), encode(WintecCmdRequest(id = 7, cmd = WintecCmd.DISARM)))
        assertArrayEquals(wintecBytes(8, 0x20, 0x00), encode(WintecGetStatusRequest(id = 8)))
        assertArrayEquals(wintecBytes(9, 0x60, 0x00), encode(WintecGetSettingsRequest(id = 9)))
        // arm HIGH in the low nibble, disarm LOW in the high one, slave tag mode on
        val v1 = WintecSettingsInfoV1(0x10, 2, TxLevelV1.HIGH, TxLevelV1.LOW, true)
        // Following the comment above, 0x13 packs HIGH as 3 in the low nibble and LOW as 1 in the
        // high nibble.
        assertArrayEquals(wintecBytes(10, 0x60, 0x02, 0x02, 0x13, 0x01), encode(WintecSetSettingsRequest(id = 10, settings = v1)))
        val v2 = WintecSettingsInfoV2(0x20, 1, TxLevelV2.FARTHEST, TxLevelV2.NEAREST, false,
            KeylessMode.KEYLESS_BY_BLE, KeylessMode.KEYLESS_BY_BOTH, LinkPLMode.ENABLED, -60)
        assertArrayEquals(wintecBytes(11, 0x60, 0x02, 0x01, 0x17, 0x00, 0x31), encode(WintecSetSettingsRequest(id = 11, settings = v2)))
    }

    @Test
    fun `answers to the unit's requests are encoded with the request id`() {
        // Each answer carries the id passed in, which is the id of the unit's request it answers.
        assertArrayEquals(wintecBytes(0x55, 0x50, 0xFF), encode(WintecPongResponse(0x55)))
        assertArrayEquals(wintecBytes(0x56, 0x31, 0x01), encode(WintecSlaveTagResponse(0x56)))
        assertArrayEquals(wintecBytes(0x57, 0x02, 0xFF), encode(WintecBleErrorUpdate(0x57, WintecErrorBle.CHECKSUM)))
    }

    @Test
    fun `messages from the unit are decoded from hand-built packets`() {
        // arm + running, door, shock high
        val status = decode(wintecBytes(3, 0x20, 0x01, 0b0001_0010, 0b0000_0001, 0b0000_0010)) as WintecStatusResponse
        // The id comes back as a Byte, so it is compared with 3.toByte().
        assertEquals(3.toByte(), status.id)
        assertEquals(
            WintecDeviceStatusImpl(alarm = false, arm = true, valet = false, hood = false, door = true, trunk = false,
                ign = false, hBrake = false, pBrake = false, hijack = false, running = true, sksL = false,
                sksH = true, tilt = false, rStart = false),
            status.status
        )
        assertEquals(WintecPingRequest(0x21), decode(wintecBytes(0x21, 0x50, 0xFF)))
        // the delay byte is unsigned
        assertEquals(WintecSlaveTagRequest(0x22, 200L), decode(wintecBytes(0x22, 0x31, 0x00, 200)))
        // Commands 0x02, 0x03 and 0x04 decode to an acknowledgement, a BLE error with its code in
        // the parameter byte, and a WintecErrorMain error.
        assertEquals(WintecAckResponse(0x23), decode(wintecBytes(0x23, 0x02, 0xFF)))
        assertEquals(WintecErrorResponse(0x24, WintecErrorBle.TX_POWER), decode(wintecBytes(0x24, 0x03, 0x05)))
        assertEquals(WintecMainErrorResponse(0x25, WintecErrorMain.REJECT), decode(wintecBytes(0x25, 0x04, 0xFF)))
    }

    @Test
    fun `settings decode as V1 when rssiMax is zero and as V2 otherwise`() {
        // 0x13 splits into 1 and 3, and 0x21 into arm LOW (low nibble 1) and disarm MIDDLE (high
        // nibble 2), matching the encoder's nibble order.
        val v1 = decode(wintecBytes(1, 0x60, 0x01, 0x13, 0x21, 0x01, 0, 0, 0)) as WintecSettingsResponse
        assertEquals(WintecSettingsInfoV1(1, 3, TxLevelV1.LOW, TxLevelV1.MIDDLE, true), v1.settings)
        // 0xC4 is read signed: 196 - 256 = -60, the last settings value.
        val v2 = decode(wintecBytes(1, 0x60, 0x01, 0x22, 0x74, 0x00, 0x20, 0x04, 0xC4)) as WintecSettingsResponse
        assertEquals(
            WintecSettingsInfoV2(2, 2, TxLevelV2.DEFAULT, TxLevelV2.FARTHEST, false, KeylessMode.OFF,
                KeylessMode.KEYLESS_BY_SENSOR, LinkPLMode.ENABLED, (-60).toByte()),
            v2.settings
        )
    }

    @Test
    fun `round trips keep settings, slave tag delay and both kinds of error`() {
        val settings = WintecSettingsInfoV1(0, 4, TxLevelV1.MIDDLE, TxLevelV1.HIGH, false)
        for (typed in listOf(
            WintecSettingsResponse(5, settings),
            WintecSlaveTagRequest(6, 255L),
            WintecErrorResponse(7, WintecErrorBle.PROGRAM_DATA),
            WintecMainErrorResponse(8, WintecErrorMain.BUSY),
        )) {
            // decode(encode(x)) must equal x; a delay of 255 checks the unsigned delay byte at its
            // top value.
            assertEquals(typed, codec.decode(codec.encode(typed)))
        }
    }

    @Test
    fun `corrupt or unknown packets fail to decode`() {
        // A body byte changed after the checksum was computed makes the sum wrong.
        val corrupt = wintecBytes(1, 0x20, 0x01).also { it[5] = 1 }
        assertThrows(WintecDecodingChecksumException::class.java) { decode(corrupt) }
        assertThrows(WintecDecodingCmdException::class.java) { decode(wintecBytes(1, 0x77, 0x00)) }
        // An error code that 0x03 does not know raises the command exception, while bad parameters
        // for 0x60 and 0x20 raise the parameter one.
        assertThrows(WintecDecodingCmdException::class.java) { decode(wintecBytes(1, 0x03, 0x09)) }
        assertThrows(WintecDecodingParamException::class.java) { decode(wintecBytes(1, 0x60, 0x00)) }
        assertThrows(WintecDecodingParamException::class.java) { decode(wintecBytes(1, 0x20, 0x05)) }
        // hasValidChecksum can be asked directly, without decoding.
        assertTrue(WintecPacket(wintecBytes(1, 0x20, 0x01)).hasValidChecksum())
    }
}
