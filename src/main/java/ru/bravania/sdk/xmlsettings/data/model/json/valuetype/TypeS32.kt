/*
 * Parses text, numbers or byte arrays into the S32 type, a signed 32-bit Int, and encodes values
 * as four little-endian bytes.
 */
package ru.bravania.sdk.xmlsettings.data.model.json.valuetype

import java.nio.ByteBuffer
import java.nio.ByteOrder

internal class TypeS32 : Type<Int>(S32, Int::class.java) {
    companion object {
        const val S32 = "S32"
    }

    override fun valueOf(value: String) = value.toInt()

    /**
     * Reads the first four bytes little-endian, so [1, 0, 0, 0] gives 1; fewer than four bytes
     * throw BufferUnderflowException.
     */
    override fun valueOf(value: ByteArray): Int {
        return ByteBuffer.wrap(value)
            .order(ByteOrder.LITTLE_ENDIAN)
            .int
    }

    override fun valueOf(value: Any): Int {
        return when (value) {
            is Number -> value.toInt()
            else -> valueOf(value.toString())
        }
    }

    // Written big-endian, then reversed in place to get little-endian bytes
    override fun toByteArray(typedValue: Any): ByteArray {
        val value = valueOf(typedValue)
        // For 258 the buffer holds [0, 0, 1, 2], and the reversal yields [2, 1, 0, 0].
        return ByteBuffer.allocate(4)
            .putInt(value)
            .order(ByteOrder.LITTLE_ENDIAN)
            .array()
            .also { it.reverse() }
    }
}
