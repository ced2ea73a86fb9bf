/*
 * Turns a raw advertisement into a ScanRecord: parseFromBytes walks the AD structures once, and
 * chunkedUuids slices each UUID list into fixed-width pieces that parseUuid widens to full UUIDs.
 * The raw bytes are kept as given, next to the parsed values.
 */
package ru.bravania.lib.ble.common.scan

import android.os.ParcelUuid
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.UUID

/**
 * Advertisement data parsed from its AD structures: length byte, type byte, then length - 1 data
 * bytes each. Service UUIDs come from the 16, 32 and 128-bit lists (little-endian), the TX power
 * level from type 0x0A.
 */
class ScanRecord private constructor(
    val serviceUuids: List<ParcelUuid>?,
    val txPowerLevel: Int,
    val bytes: ByteArray
) {

    override fun toString(): String =
        "ScanRecord(serviceUuids=$serviceUuids, txPowerLevel=$txPowerLevel)"

    companion object {
        private const val TYPE_UUID16_PARTIAL = 0x02
        private const val TYPE_UUID16 = 0x03
        private const val TYPE_UUID32_PARTIAL = 0x04
        private const val TYPE_UUID32 = 0x05
        private const val TYPE_UUID128_PARTIAL = 0x06
        private const val TYPE_UUID128 = 0x07
        private const val TYPE_TX_POWER_LEVEL = 0x0A

        private const val BASE_MSB = 0x0000000000001000L
        private const val BASE_LSB = -0x7FFFFF7FA064CB05L // 8000-00805F9B34FB

        /**
         * Parsing stops at a zero length byte or at a structure running past the end.
         */
        @JvmStatic
        fun parseFromBytes(scanRecord: ByteArray): ScanRecord {
            val uuids = mutableListOf<ParcelUuid>()
            // Stays Int.MIN_VALUE unless a type 0x0A structure with at least one data byte is
            // found; a later one overwrites an earlier one.
            var txPower = Int.MIN_VALUE
            var pos = 0
            while (pos < scanRecord.size) {
                val length = scanRecord[pos].toInt() and 0xFF
                // pos + length is the index of the structure's last byte, so it must be below
                // size; with size 10, pos 6 and length 4 the structure would end at index 10, and
                // parsing stops.
                if (length == 0 || pos + length >= scanRecord.size) break
                val type = scanRecord[pos + 1].toInt() and 0xFF
                // Leaves out the length and type bytes; for length 3 at pos 0 it holds bytes 2 and
                // 3, and for length 1 it is empty.
                val data = scanRecord.copyOfRange(pos + 2, pos + 1 + length)
                when (type) {
                    TYPE_UUID16_PARTIAL, TYPE_UUID16 -> data.chunkedUuids(2, uuids)
                    TYPE_UUID32_PARTIAL, TYPE_UUID32 -> data.chunkedUuids(4, uuids)
                    TYPE_UUID128_PARTIAL, TYPE_UUID128 -> data.chunkedUuids(16, uuids)
                    // The byte is signed, so 0xF4 reads as -12.
                    TYPE_TX_POWER_LEVEL -> if (data.isNotEmpty()) txPower = data[0].toInt()
                }
                pos += length + 1
            }
            // serviceUuids is null, not an empty list, when no UUID is found.
            return ScanRecord(uuids.takeIf { it.isNotEmpty() }, txPower, scanRecord)
        }

        private fun ByteArray.chunkedUuids(size: Int, into: MutableList<ParcelUuid>) {
            var i = 0
            // Trailing bytes shorter than size are dropped; a 5-byte 16-bit list gives two UUIDs.
            while (i + size <= this.size) {
                into.add(ParcelUuid(parseUuid(copyOfRange(i, i + size))))
                i += size
            }
        }

        private fun parseUuid(bytes: ByteArray): UUID {
            val buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN)
            return when (bytes.size) {
                // The mask stops sign extension, and the value lands in bits 32..47; bytes 0x0F
                // 0x18 read as 0x180F and give 0000180F-0000-1000-8000-00805F9B34FB.
                2 -> UUID(BASE_MSB or ((buffer.short.toLong() and 0xFFFF) shl 32), BASE_LSB)
                4 -> UUID(BASE_MSB or ((buffer.int.toLong() and 0xFFFFFFFFL) shl 32), BASE_LSB)
                else -> {
                    // All 16 bytes are little-endian, so the first eight read are the low half.
                    val lsb = buffer.long
                    val msb = buffer.long
                    UUID(msb, lsb)
                }
            }
        }
    }
}
