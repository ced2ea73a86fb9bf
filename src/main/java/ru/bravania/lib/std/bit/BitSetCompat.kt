package ru.bravania.lib.std.bit

import java.util.BitSet

object BitSetCompat {

    /**
     * Same layout as [BitSet.valueOf]: bit n is bit (n % 8) of byte n / 8, lowest bit first.
     */
    fun valueOf(bytes: ByteArray): BitSet {
        val bits = BitSet(bytes.size * 8)
        for (index in 0 until bytes.size * 8) {
            if (bytes[index / 8].toInt() shr (index % 8) and 1 == 1) {
                bits.set(index)
            }
        }
        return bits
    }
}
