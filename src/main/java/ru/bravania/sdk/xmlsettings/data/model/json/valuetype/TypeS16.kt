/*
 * Parses text, numbers or byte arrays into the S16 type, a signed 16-bit Short, and encodes values
 * as two little-endian bytes.
 */
package ru.bravania.sdk.xmlsettings.data.model.json.valuetype

import java.nio.ByteBuffer
import java.nio.ByteOrder

internal class TypeS16 : Type<Short>(S16, Short::class.java) {
    companion object {
        const val S16 = "S16"
    }

    override fun valueOf(value: String) = value.toShort()

    /**
     * Reads the first two bytes little-endian, so [0x01, 0x02] gives 513; extra bytes are ignored
     * and shorter arrays throw BufferUnderflowException.
     */
    override fun valueOf(value: ByteArray): Short {
        return ByteBuffer.wrap(value)
            .order(ByteOrder.LITTLE_ENDIAN)
            .short
    }

    /**
     * Numbers are narrowed by keeping their low bits, so Int 65537 becomes 1, while the text
     * "70000" throws NumberFormatException.
     */
    override fun valueOf(value: Any): Short {
        return when (value) {
            is Number -> value.toShort()
            else -> valueOf(value.toString())
        }
    }

    // Written big-endian, then reversed in place to get little-endian bytes
    override fun toByteArray(typedValue: Any): ByteArray {
        val value = valueOf(typedValue)
        return ByteBuffer.allocate(2)
            .putShort(value)
            .order(ByteOrder.LITTLE_ENDIAN)
            .array()
            .also { it.reverse() }
    }
}
