/*
 * Parses text, numbers or byte arrays into the U16 type, an unsigned 16-bit value, and encodes it
 * as two little-endian bytes through Short bits.
 */
package ru.bravania.sdk.xmlsettings.data.model.json.valuetype

import java.nio.ByteBuffer
import java.nio.ByteOrder

@OptIn(ExperimentalUnsignedTypes::class)
internal class TypeU16 : Type<UShort>(U16, UShort::class.java) {
    companion object {
        const val U16 = "U16"
    }

    override fun valueOf(value: String) = value.toUShort()

    /**
     * The signed bits are reinterpreted, so [0xFF, 0xFF] reads as -1 and becomes 65535.
     */
    override fun valueOf(value: ByteArray): UShort {
        return ByteBuffer.wrap(value)
            .order(ByteOrder.LITTLE_ENDIAN)
            .short
            .toUShort()
    }

    /**
     * Numbers go through Long and keep their low 16 bits, so -1 becomes 65535, yet the text "-1"
     * throws NumberFormatException.
     */
    override fun valueOf(value: Any): UShort {
        return when (value) {
            is Number -> value.toLong().toUShort()
            else -> valueOf(value.toString())
        }
    }

    // Written big-endian, then reversed in place to get little-endian bytes
    override fun toByteArray(typedValue: Any): ByteArray {
        val value = valueOf(typedValue)
        return ByteBuffer
            .allocate(2)
            .putShort(value.toShort())
            .order(ByteOrder.LITTLE_ENDIAN)
            .array()
            .also { it.reverse() }
    }
}
