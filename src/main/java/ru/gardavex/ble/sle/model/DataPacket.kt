/*
 * Builds the bytes written to the unit: Builder appends fields to one stream in call order, and
 * build() wraps a copy of them.
 */
package ru.gardavex.ble.sle.model

import java.io.ByteArrayOutputStream
import ru.bravania.lib.std.kotlin.toHexString

/** Bytes written to one of the unit's characteristics. */
class DataPacket private constructor(val data: ByteArray) {

    override fun toString() = "DataPacket(${data.toHexString()})"

    /** Appends fields in order; multi-byte values go little-endian. */
    class Builder {
        private val out = ByteArrayOutputStream()

        fun putByte(value: Byte) = apply { out.write(value.toInt()) }

        fun putShortLE(value: Short) = apply {
            out.write(value.toInt())
            // write() keeps only the low eight bits, so 0x1234 goes out as 0x34, then 0x12.
            out.write(value.toInt() shr 8)
        }

        fun putIntLE(value: Int) = apply {
            // Shifts of 0, 8, 16 and 24 give the four bytes, lowest first.
            for (shift in 0 until 32 step 8) out.write(value shr shift)
        }

        fun putArray(value: ByteArray) = apply { out.write(value) }

        fun build() = DataPacket(out.toByteArray())
    }
}
