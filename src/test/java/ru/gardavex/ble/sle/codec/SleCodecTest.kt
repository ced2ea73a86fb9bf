/*
 * Checks StatusCodec, ControlCodec and SSLPCodec by decoding packets spelled out byte by byte and
 * comparing the results with the expected models. A status packet starts with a type byte that
 * picks the model; the tests here use 0x20, 0x21, 0x22, 0x24, 0x29 and 0x2A. A truncated, unknown
 * or null status packet comes back as an SleError that wraps the cause. A control reply decodes to
 * a response, a confirmation or an SleControlError. The SSLP tests cut raw block lists into one
 * slice per variable, then patch written values back into a block's data.
 */
package ru.gardavex.ble.sle.codec

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.gardavex.ble.sle.codec.exception.SleDecodingException
import ru.gardavex.ble.sle.exception.SleCmdFailedException
import ru.gardavex.ble.sle.exception.SleCmdWrongResponseLenException
import ru.gardavex.ble.sle.model.BlockValues
import ru.gardavex.ble.sle.model.ExtDevicesEmpty
import ru.gardavex.ble.sle.model.ExtDevicesState
import ru.gardavex.ble.sle.model.Fuel
import ru.gardavex.ble.sle.model.FuelEmpty
import ru.gardavex.ble.sle.model.FuelImpl
import ru.gardavex.ble.sle.model.InputVariables
import ru.gardavex.ble.sle.model.MileageEmpty
import ru.gardavex.ble.sle.model.MileageImpl
import ru.gardavex.ble.sle.model.MotorHoursEmpty
import ru.gardavex.ble.sle.model.MotorHoursImpl
import ru.gardavex.ble.sle.model.AddressType
import ru.gardavex.ble.sle.model.ReedFlags
import ru.gardavex.ble.sle.model.SleCarData
import ru.gardavex.ble.sle.model.SleControlConfirmResponse
import ru.gardavex.ble.sle.model.SleControlError
import ru.gardavex.ble.sle.model.SleControlResponse
import ru.gardavex.ble.sle.model.SleDeviceState
import ru.gardavex.ble.sle.model.SleDeviceStatus
import ru.gardavex.ble.sle.model.SleEngineStatus
import ru.gardavex.ble.sle.model.SleError
import ru.gardavex.ble.sle.model.SleTelemetry
import ru.gardavex.ble.sle.model.SleVinEmpty
import ru.gardavex.ble.sle.model.SleVinImpl
import ru.gardavex.ble.sle.model.Variable

/** Bytes written by hand from the codecs' field tables; multi-byte fields little-endian. */
@RunWith(RobolectricTestRunner::class)
class SleCodecTest {

    /**
     * Lets bytes above 127 be written as plain Ints: toByte keeps the low eight bits, so 0xFF
     * becomes -1.
     */
    private fun bytes(vararg values: Int) = values.map { it.toByte() }.toByteArray()

    /**
     * Spread with * into the packets below, so every decoded timestamp is expected to be 1000.
     */
    private val timestamp = intArrayOf(0xE8, 0x03, 0, 0) // 1000

    @Test
    fun `alarm state decodes every field from its offset and bit`() {
        // Fourteen bytes: ten bytes of flags and states, then the four timestamp bytes. The 0x20
        // type byte and the optional trailing 0x03 are added on the next line.
        val body = bytes(0x02, 0x12, 0x01, 0x08, 0x80, 0x01, 0x02, 0x00, 0x01, 0x40, *timestamp)
        val status = StatusCodec.decode(bytes(0x20) + body + bytes(0x03)) as SleDeviceStatus
        assertTrue(status.sensors.isShockHigh && !status.sensors.isShockLow)
        assertTrue(status.perim.isDoors && status.perim.isHood && !status.perim.isTrunk)
        assertTrue(status.flag.isEngRunning && status.flag.isLowSimBalance && status.flag.isLights && !status.flag.isEngBlocked)
        assertEquals(listOf<Byte>(1, 2, 0), listOf(status.guardState, status.engineState, status.webastoState))
        assertTrue(status.sensAlarm.isShockLow && status.perimAlarm.isTrunk)
        // The trailing 0x03 sets bits 0 and 1, so only the first two of the six device flags are
        // true.
        assertEquals(ExtDevicesState(true, true, false, false, false, false), status.extDevicesState)
        assertEquals(1000, status.timestamp)

        // the external devices byte is optional, the timestamp is not
        assertEquals(ExtDevicesEmpty, (StatusCodec.decode(bytes(0x20) + body) as SleDeviceStatus).extDevicesState)
        // copyOf(12) keeps only two of the four timestamp bytes, and that is enough to make
        // decoding fail.
        assertTrue((StatusCodec.decode(bytes(0x20) + body.copyOf(12)) as SleError).error is SleDecodingException)
    }

    /**
     * In the engine packet, 0x84, 0x03 and 0x58, 0x02 read little-endian give 900 and 600.
     */
    @Test
    fun `telemetry, engine, car data and second state packets decode`() {
        // 0x10, 0x27 read little-endian give 10000. 0xFF, 0xFF give 65535 rather than -1, so this
        // two-byte field is decoded unsigned.
        assertEquals(
            SleTelemetry(90, 35, 125, 2, 1, 65535, 10000, 1000L),
            StatusCodec.decode(bytes(0x21, 90, 0xFF, 0xFF, 35, 125, 2, 0x10, 0x27, 0, 0, *timestamp, 1))
        )
        // without the optional webasto fields
        assertEquals(
            SleEngineStatus(2, 0, 85, 900, 600, 3, 0, false, 1000L),
            StatusCodec.decode(bytes(0x22, 85, 0x84, 0x03, 0x58, 0x02, 3, 2, 0, 0, 0, *timestamp))
        )
        // The second car data case goes the other way: value fields of 0xFF decode to the Empty
        // objects. A packet cut before the motor hours and timestamp still decodes, with a
        // timestamp of 0.
        assertEquals(
            SleCarData(FuelImpl(100, Fuel.Units.LITERS), MileageImpl(1000), MotorHoursImpl(120), 1000L),
            StatusCodec.decode(bytes(0x24, 0x64, 0x20, 0x10, 0x27, 0x00, 120, 0, 0, 0, 0, *timestamp))
        )
        // no values, no motor hours and no timestamp
        assertEquals(
            SleCarData(FuelEmpty, MileageEmpty, MotorHoursEmpty, 0L),
            StatusCodec.decode(bytes(0x24, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF))
        )
        // 0x81 sets bits 0 and 7, the first and last of the eight ReedFlags. The 0x2C, 0x01 after
        // the timestamp give 300.
        assertEquals(
            SleDeviceState(1, 2, ReedFlags(true, false, false, false, false, false, false, true), 1000, 300),
            StatusCodec.decode(bytes(0x2A, 1, 2, 0x81, 0, 0, 0, 0, 0, 0, 0, *timestamp, 0x2C, 0x01))
        )
    }

    @Test
    fun `vin, unknown and missing packets`() {
        // Seventeen ASCII characters follow the type byte and a second byte, which must be 1 for a
        // VIN to be reported.
        val vin = "XTA21099012345678".toByteArray()
        assertEquals(SleVinImpl("XTA21099012345678"), StatusCodec.decode(bytes(0x29, 0x01) + vin))
        assertEquals(SleVinEmpty, StatusCodec.decode(bytes(0x29, 0x00) + vin))
        // Even with that byte set to 1, seventeen '0' characters decode to SleVinEmpty.
        assertEquals(SleVinEmpty, StatusCodec.decode(bytes(0x29, 0x01) + ByteArray(17) { '0'.code.toByte() }))
        // An unknown type byte such as 0x99, and a null packet, both give an SleError instead of
        // throwing.
        assertTrue((StatusCodec.decode(bytes(0x99, 1)) as SleError).error is SleDecodingException)
        assertTrue(StatusCodec.decode(null) is SleError)
    }

    @Test
    fun `control replies decode to a response, a confirmation or an error`() {
        // A well-formed three-byte reply keeps all of its bytes as the response data, the type
        // byte included.
        assertArrayEquals(bytes(0x21, 0, 0), (ControlCodec.decode(bytes(0x21, 0, 0)) as SleControlResponse).data)
        // A nonzero byte after the type turns the reply into SleCmdFailedException. That byte
        // becomes its error and the next byte its line.
        val failed = (ControlCodec.decode(bytes(0x21, 5, 2)) as SleControlError).error as SleCmdFailedException
        assertEquals(listOf<Byte>(5, 2), listOf(failed.error, failed.line))
        // A fourth byte makes the length wrong, even though the status byte is 0.
        assertTrue((ControlCodec.decode(bytes(0x21, 0, 0, 0)) as SleControlError).error is SleCmdWrongResponseLenException)
        // Type 0x65 gives a confirmation instead of a plain response.
        assertTrue(ControlCodec.decode(bytes(0x65, 0, 1, 0x12)) is SleControlConfirmResponse)
        // Unlike StatusCodec, a null reply is wrapped as SleControlError, with
        // SleDecodingException as its cause.
        assertTrue((ControlCodec.decode(null) as SleControlError).error is SleDecodingException)
    }

    @Test
    fun `SSLP blocks map to variables and written values merge into their block`() {
        // address and size pick bytes inside the block's data: here offsets 1 and 2 of a 4-byte
        // block.
        val variable = Variable(block = 5, blockSize = 4, address = 1, region = 2, size = 2)
        // one block, short addresses: region 2, block 5, 4 bytes
        val short = bytes(1, 0, 2, 5, 4, 10, 20, 30, 40)
        // From the data 10, 20, 30, 40, the variable at offset 1 with size 2 gets 20, 30.
        assertArrayEquals(bytes(20, 30), SSLPCodec.mapVariables(short, InputVariables(variables = listOf(variable))).get(variable) as ByteArray)
        // long addresses: block and size take two bytes, high byte first
        val long = Variable(block = 300, blockSize = 2, address = 0, region = 1, size = 2)
        // 0x01, 0x2C read high byte first is 300, and 0x00, 0x02 is a size of 2. The two data
        // bytes 7 and 8 follow.
        val raw = bytes(1, 1, 1, 0x01, 0x2C, 0x00, 0x02, 7, 8)
        val block = SSLPCodec.mapBlock(raw, InputVariables(AddressType.LONG_ADDRESS, listOf(long))).single()
        assertEquals(listOf(300, 1, 2), listOf(block.id, block.regionId, block.size))
        assertArrayEquals(bytes(7, 8), block.data)

        // Writing 0xAA, 0xBB for the variable overwrites offsets 1 and 2 of block 5 and keeps the
        // other bytes, giving 10, 0xAA, 0xBB, 40.
        val merged = SSLPCodec.mergeBlockValues(listOf(BlockValues(5, 2, 4, bytes(10, 20, 30, 40))), mapOf(variable to bytes(0xAA, 0xBB)))
        assertArrayEquals(bytes(10, 0xAA, 0xBB, 40), merged.single().data)
    }

    @Test
    fun `a short-addressed block of 128 bytes or more is read whole`() {
        val variable = Variable(block = 5, blockSize = 130, address = 128, region = 2, size = 2)
        // The size byte 130 is -126 as a signed Byte, so only an unsigned read takes all 130 data
        // bytes. The variable at offset 128 then gets the last two, 7 and 8.
        val raw = bytes(1, 0, 2, 5, 130) + ByteArray(128) + bytes(7, 8)
        val input = InputVariables(variables = listOf(variable))
        assertArrayEquals(bytes(7, 8), SSLPCodec.mapVariables(raw, input).get(variable) as ByteArray)
        assertEquals(130, SSLPCodec.mapBlock(raw, input).single().data.size)
    }
}
