/*
 * Decodes a VIN packet into an SleVinImpl when its validity flag is set and its 17 ASCII
 * characters pass the pattern check. Otherwise it reports an SleInvalidVinException and returns
 * SleVinEmpty. isVinData tests the packet's type byte, which decode itself does not check.
 */
package ru.gardavex.ble.sle.codec

import kotlin.text.Charsets

import ru.gardavex.ble.sle.codec.exception.SleDecodingException
import ru.gardavex.ble.sle.codec.exception.SleInvalidVinException
import ru.gardavex.ble.sle.model.SleVin
import ru.gardavex.ble.sle.model.SleVinEmpty
import ru.gardavex.ble.sle.model.SleVinImpl
import ru.bravania.lib.log.SLog

private const val TYPE_VIN: Byte = 0x29
private const val VIN_VALID: Byte = 0x01

private const val IDX_TYPE = 0
private const val VIN_START_INDEX = 1
private const val VIN_END_INDEX = 18

private const val VIN_NUMBER_PATTERN = "^[A-Z0-9]{17}$"

private const val TAG = "VinCodec"

object VinCodec {

    @Throws(SleDecodingException::class)
    fun decode(data: ByteArray?): SleVin {
        try {
            SLog.v(TAG, "[decode] data: %s", data)
            // This exception is thrown inside the try, so it is caught below and wrapped in a
            // second SleDecodingException.
            if (data == null) throw SleDecodingException("[decode] data must not be null")

            // After the type byte is dropped, index 0 holds the validity flag and indices 1 until
            // 18 hold the 17 VIN bytes. Input shorter than 19 bytes therefore throws and is
            // wrapped below.
            val packet = data.copyOfRange(VIN_START_INDEX, data.size)

            val isValid = packet.first()
            val vin = String(packet.copyOfRange(VIN_START_INDEX, VIN_END_INDEX), Charsets.US_ASCII)

            return when {
                isVinValid(isValid, vin) -> SleVinImpl(vin).also {
                    SLog.v(TAG, "[decode] success: %s", it)
                }
                else -> {
                    SLog.report(SleInvalidVinException("VinCodec.decode($vin)"))
                    SleVinEmpty
                }
            }
        } catch (t: Throwable) {
            SLog.e(TAG, "[decode] failed: %s", t)
            throw SleDecodingException("[VinCodec.decode] failed", t)
        }
    }

    private fun isVinValid(vinExists: Byte, vin: String): Boolean {
        // Rejects a VIN made of seventeen '0' characters, which the pattern alone would accept.
        val allZero = vin.all { it == '0'  }
        return vinExists == VIN_VALID
            && vin.isNotEmpty()
            && vin matches VIN_NUMBER_PATTERN.toRegex()
            && !allZero
    }

    fun isVinData(data: ByteArray?) = data?.size?.let {
        it != 0 && data[IDX_TYPE] == TYPE_VIN
    } ?: false
}
