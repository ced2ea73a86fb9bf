/*
 * Reads little-endian values from a byte array at a fixed offset and length. Each reader first
 * checks that offset plus length fits within the array and throws IndexOutOfBoundsException if it
 * does not. It then wraps that slice in a ByteBuffer and reads a byte, short, int or bit set from
 * the slice's start.
 */
package ru.gardavex.ble.sle.model

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.BitSet

// Wrapper for easier extraction of data
data class Data(val offset: Int, val length: Int) {

    fun toBitSet(src: ByteArray): BitSet {
        if (!inBoundsOf(src)) {
            throw IndexOutOfBoundsException("[toBitSet] $offset & $length are out of ${src.size}")
        }

        // Bit 0 is the lowest bit of the first byte, so the single byte 0x05 sets bits 0 and 2.
        return BitSet.valueOf(ByteBuffer.wrap(src, offset, length).order(ByteOrder.LITTLE_ENDIAN))
    }

    fun toByte(src: ByteArray): Byte {
        if (!inBoundsOf(src)) {
            throw IndexOutOfBoundsException("[toByte] $offset & $length are out of ${src.size}")
        }

        return ByteBuffer.wrap(src, offset, length).order(ByteOrder.LITTLE_ENDIAN).get()
    }

    fun toShort(src: ByteArray): Short {
        if (!inBoundsOf(src)) {
            throw IndexOutOfBoundsException("[toShort] $offset & $length are out of ${src.size}")
        }

        // A length below 2 makes the buffer read throw BufferUnderflowException; bytes 0x34 0x12
        // give 0x1234.
        return ByteBuffer.wrap(src, offset, length).order(ByteOrder.LITTLE_ENDIAN).short
    }

    fun toInt(src: ByteArray): Int {
        if (!inBoundsOf(src)) {
            throw IndexOutOfBoundsException("[toInt] $offset & $length are out of ${src.size}")
        }

        return ByteBuffer.wrap(src, offset, length).order(ByteOrder.LITTLE_ENDIAN).int
    }

    fun toUnsignedInt(src: ByteArray): UInt {
        if (!inBoundsOf(src)) {
            throw IndexOutOfBoundsException("[toLong] $offset & $length are out of ${src.size}")
        }

        // The signed int bits are reinterpreted, so bytes FF FF FF FF give 4294967295 rather than
        // -1.
        return ByteBuffer.wrap(src, offset, length).order(ByteOrder.LITTLE_ENDIAN).int.toUInt()
    }

    private fun inBoundsOf(array: ByteArray): Boolean {
        return offset + length <= array.size
    }
}
