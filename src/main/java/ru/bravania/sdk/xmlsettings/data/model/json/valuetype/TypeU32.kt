/*
 * Parses text, numbers or byte arrays into the U32 type, an unsigned 32-bit value, and encodes it
 * as four little-endian bytes through Int bits.
 */
package ru.bravania.sdk.xmlsettings.data.model.json.valuetype

import java.nio.ByteBuffer
import java.nio.ByteOrder

@OptIn(ExperimentalUnsignedTypes::class)
internal class TypeU32 : Type<UInt>(U32, UInt::class.java) {
    companion object {
        const val U32 = "U32"
    }

    override fun valueOf(value: String) = value.toUInt()

    override fun valueOf(value: ByteArray): UInt {
        return ByteBuffer.wrap(value)
            .order(ByteOrder.LITTLE_ENDIAN)
            .int
            .toUInt()
    }

    /**
     * Going through Long keeps the low 32 bits, so 4294967296L becomes 0 and -1 becomes
     * 4294967295.
     */
    override fun valueOf(value: Any): UInt {
        return when (value) {
            is Number -> value.toLong().toUInt()
            else -> valueOf(value.toString())
        }
    }

    // Written big-endian, then reversed in place to get little-endian bytes
    override fun toByteArray(typedValue: Any): ByteArray {
        val value = valueOf(typedValue)
        // toInt keeps the bits, so 4294967295 is written as -1 and comes out as [0xFF, 0xFF, 0xFF,
        // 0xFF].
        return ByteBuffer
            .allocate(4)
            .putInt(value.toInt())
            .order(ByteOrder.LITTLE_ENDIAN)
            .array()
            .also { it.reverse() }
    }
}
